/*
 * REST endpoints under /test. One returns a map holding the current time. The other returns the
 * client config view for a fixed client id through ClientConfigRelationService.
 */
package ralbero.apiGateway.admin.web;

import com.google.common.collect.Maps;

import java.util.Date;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import ralbero.apiGateway.admin.web.gateway.service.ClientConfigRelationService;
import ralbero.gateway.vo.GatewayClientConfigVO;

@RestController
@RequestMapping("test")
public class TestController {

    @Autowired
    ClientConfigRelationService clientConfigRelationService ;

    @RequestMapping("/info")
    public Object test () {
        // A raw map that Spring MVC serializes; its only value is the server time when the request
        // is handled.
        Map map = Maps.newHashMap() ;
        map.put("xxx", new Date());
        return map ;
    }


    @RequestMapping("/getClientConfigVO")
    public GatewayClientConfigVO getClientConfigVO() {
        // Because the client id is fixed, every call returns the same client's config.
        return clientConfigRelationService.getClientConfigVO("client_2") ;
    }

}
