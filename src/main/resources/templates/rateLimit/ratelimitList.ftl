<#import "../common/plan.ftl" as plan>
<@plan.list title="限流方案列表" plans=rateLimits base="/gateway-admin/rateLimit"/>
