/*
 * Serves the admin pages for API definitions: listing them all, showing the edit form, saving a
 * submitted definition and disabling one. Both saving and disabling go through
 * ApiDefineService.save, which also broadcasts refresh messages, and then redirect to the list
 * page so it shows the change.
 */
package ralbero.apiGateway.admin.web.apidefine;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

import ralbero.apiGateway.admin.web.apidefine.service.ApiDefineService;
import ralbero.gateway.model.GatewayApiDefine;
import ralbero.utils.Lang;

//接口定义管理
@Controller
@RequestMapping("/gateway-admin/apiDefine")
public class ApiDefineController{

    @Autowired
    ApiDefineService apiDefineService;

    @RequestMapping("/list.html")
    public String list(Map model){
        List<GatewayApiDefine> gatewayApiDefines = apiDefineService.findAll();
        model.put("gatewayApiDefines", gatewayApiDefines);
        return "apiDefine/apiList";
    }

    @RequestMapping("/edit.html")
    public String edit(String id,Map model){
        // An empty or missing id puts nothing in the model, so the same edit view is returned with
        // no definition in it.
        if (!Lang.isEmpty(id)) {
            GatewayApiDefine gatewayApiDefine= apiDefineService.findOne(id);
            model.put("gatewayApiDefine", gatewayApiDefine);
        }
        return "apiDefine/apiEdit";
    }

    @RequestMapping("/saveApiDefine.do")
    public String saveApiDefine(GatewayApiDefine gatewayApiDefine){
        apiDefineService.save(gatewayApiDefine);
        return "redirect:/gateway-admin/apiDefine/list.html";
    }

    @RequestMapping("/disable")
    public String disable(String id){
        GatewayApiDefine one = apiDefineService.findOne(id);
        // Disabling only sets enabled to 0 and saves the whole record, which also fires the
        // service's refresh broadcasts.
        one.setEnabled(0);
        apiDefineService.save(one);
        return "redirect:/gateway-admin/apiDefine/list.html";
    }
}
