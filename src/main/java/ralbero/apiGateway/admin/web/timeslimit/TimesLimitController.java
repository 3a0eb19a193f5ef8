/*
 * Admin pages for times-limit records, which are GatewayRateLimit entries of type 2 kept in the
 * same entity as the type 1 rate limits. They list the records, load one for editing, and save
 * through TimesLimitService before redirecting to the list.
 */
package ralbero.apiGateway.admin.web.timeslimit;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

import ralbero.apiGateway.admin.web.timeslimit.service.TimesLimitService;
import ralbero.gateway.model.GatewayRateLimit;
import ralbero.utils.Lang;

@Controller
@RequestMapping("/gateway-admin/timesLimit")
public class TimesLimitController {

    @Autowired
    TimesLimitService timesLimitService;

    @RequestMapping("/list.html")
    public String list(Map model){
        List<GatewayRateLimit> timesLimit = timesLimitService.findAll();
        model.put("timesLimits",timesLimit);
        return "timesLimit/timeslimitList";
    }

    @RequestMapping("/edit.html")
    public String edit(String id,Map model){
        // An empty id leaves the model without a record, giving a blank form for a new entry.
        if(!Lang.isEmpty(id)){
            GatewayRateLimit timesLimit = timesLimitService.findOne(id);
            model.put("timesLimit",timesLimit);
        }
        return "timesLimit/timeslimitEdit";
    }

    @RequestMapping("/saveTimesLimit.do")
    public String saveTimesLimit(GatewayRateLimit rateLimit){
        // Type 2 separates these from rate limits that share the same entity, and it is the value
        // the list query filters on.
        rateLimit.setType(2);
        timesLimitService.save(rateLimit);
        return "redirect:/gateway-admin/timesLimit/list.html";
    }

}
