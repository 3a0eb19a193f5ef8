<#import "../common/plan.ftl" as plan>
<@plan.list title="配额方案列表" plans=timesLimits base="/gateway-admin/timesLimit"/>
