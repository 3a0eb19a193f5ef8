<#import "../common/plan.ftl" as plan>
<@plan.edit title="限流方案" plan=rateLimit!{} action="/gateway-admin/rateLimit/saveRateLimit.do"/>
