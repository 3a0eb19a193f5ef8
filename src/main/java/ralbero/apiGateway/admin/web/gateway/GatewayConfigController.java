/*
 * Serves the page that grants clients access to APIs. It lists every client and every channel, and
 * for a chosen clientId it adds that client's per-API configuration built by
 * ClientConfigRelationService. Channel names come from a remote ChannelApi reference injected
 * through Motan. Removing or publishing a configuration delegates to the service and then
 * redirects back to the list page for the same client, with clientId carried as an encoded query
 * parameter.
 */
package ralbero.apiGateway.admin.web.gateway;

import com.weibo.api.motan.config.springsupport.annotation.MotanReferer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.util.UriComponentsBuilder;

import ralbero.apiGateway.admin.web.gateway.service.ClientConfigRelationService;
import ralbero.apiGateway.admin.web.user.service.UserService;
import ralbero.channel.api.ChannelApi;
import ralbero.channel.model.ChannelChannel;
import ralbero.gateway.model.GatewayClientConfigRelation;
import ralbero.gateway.model.GatewayOauthClientDetails;
import ralbero.gateway.vo.GatewayClientConfigVO;
import ralbero.utils.Lang;

/**
 * 分配接口访问许可
 */
@Controller
@RequestMapping("/gateway-admin/gatewayConfig")
public class GatewayConfigController{

    @Autowired
    ClientConfigRelationService clientConfigRelationService;
    @Autowired
    UserService userService;

    @MotanReferer
    ChannelApi channelApi;

    @RequestMapping("/list.html")
    public String list(String clientId,Map model){
        List<GatewayOauthClientDetails> users = userService.findAll();
        model.put("users", users);
        List<ChannelChannel> channels = channelApi.getChannelList();
        // Maps channel id to channel name; if the channel list repeats an id, the later name wins.
        Map<String,String> channelMap = new HashMap<>();
        for(ChannelChannel channel:channels){
            channelMap.put(channel.getId(),channel.getChannelName());
        }

        // With no clientId, the page shows only the client list and the channel map.
        if(!Lang.isEmpty(clientId)) {
            GatewayClientConfigVO configvo = clientConfigRelationService.getClientConfigVO(clientId);
            model.put("configvo", configvo);
            model.put("clientId", clientId);
            // The client's channel id is turned into a name through the channel list. An id the
            // channel service does not return gives a null name, and so does an unknown client.
            if(!Lang.isEmpty(configvo.getUser())){
                model.put("clientChannelName",channelMap.get(configvo.getUser().getChannel()));
            }
        }
        model.put("channelMap",channelMap);
        return "configure/gateway";
    }

    @RequestMapping("/disable.do")
    public String disable(String id,String clientId){
        // An id that matches no configuration changes nothing, and the redirect still happens.
        clientConfigRelationService.removeByConfigId(id);
        return listRedirect(clientId);
    }

    @RequestMapping("/publishConfig.do")
    public String publishConfig(GatewayClientConfigRelation gatewayClientConfigRelation){
        clientConfigRelationService.save(gatewayClientConfigRelation);
        return listRedirect(gatewayClientConfigRelation.getClientId());
    }

    private String listRedirect(String clientId){
        // String.valueOf turns a null clientId into the text "null" instead of dropping the
        // parameter, and encode() percent-escapes the value, e.g. "a b" becomes clientId=a%20b.
        return "redirect:" + UriComponentsBuilder.fromPath("/gateway-admin/gatewayConfig/list.html")
                .queryParam("clientId", String.valueOf(clientId))
                .build().encode().toUriString();
    }
}
