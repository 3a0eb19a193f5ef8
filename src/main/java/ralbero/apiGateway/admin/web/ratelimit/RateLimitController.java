/*
 * Admin pages that list, load for editing and save gateway rate-limit records of type 1, with
 * storage handled by RateLimitService. Saving forces the type, persists the record, then redirects
 * back to the list.
 */
package ralbero.apiGateway.admin.web.ratelimit;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

import ralbero.apiGateway.admin.web.ratelimit.service.RateLimitService;
import ralbero.gateway.model.GatewayRateLimit;
import ralbero.utils.Lang;

@Controller
@RequestMapping("/gateway-admin/rateLimit")
public class RateLimitController {

    @Autowired
    RateLimitService rateLimitService;

    @RequestMapping("/list.html")
    public String list(Map model){
        List<GatewayRateLimit> rateLimits = rateLimitService.findAll();
        model.put("rateLimits",rateLimits);
        return "rateLimit/ratelimitList";
    }

    @RequestMapping("/edit.html")
    public String edit(String id,Map model){
        // An empty id puts no record in the model, so the edit view opens as a blank form for a
        // new entry.
        if(!Lang.isEmpty(id)){
            GatewayRateLimit rateLimit = rateLimitService.findOne(id);
            model.put("rateLimit",rateLimit);
        }
        return "rateLimit/ratelimitEdit";
    }

    @RequestMapping("/saveRateLimit.do")
    public String saveRateLimit(GatewayRateLimit rateLimit){
        // Type 1 is what the list query filters on, so forcing it keeps every saved entry visible
        // on list.html.
        rateLimit.setType(1);
        rateLimitService.save(rateLimit);
        return "redirect:/gateway-admin/rateLimit/list.html";
    }
}
