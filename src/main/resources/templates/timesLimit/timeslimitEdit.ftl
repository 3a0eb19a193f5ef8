<#import "../common/plan.ftl" as plan>
<@plan.edit title="配额方案" plan=timesLimit!{} action="/gateway-admin/timesLimit/saveTimesLimit.do"/>
