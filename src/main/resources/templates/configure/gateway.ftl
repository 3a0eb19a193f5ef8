<#import "../common/layout.ftl" as layout>
<@layout.page title="网关配置">
<ul>
<#list users as u>
    <li><a href="/gateway-admin/gatewayConfig/list.html?clientId=${u.clientId?url}">${u.clientId}</a> ${(channelMap[u.channel])!}</li>
</#list>
</ul>
<#if (configvo.user)??>
<h2>${clientId}（${clientChannelName!}）</h2>
<table border="1">
    <tr><th>接口</th><th>角色</th><th>已授权</th><th>限流方案</th><th>配额方案</th><th>操作</th></tr>
    <#list configvo.gatewayApiDefineAndRateLimitVOs as vo>
    <tr>
        <td>${vo.gatewayApiDefine.path!}</td><td>${vo.gatewayApiDefine.role!}</td>
        <#if vo.enabled>
        <td>是</td><td>${(vo.gatewayRateLimit.name)!}</td><td>${(vo.gatewayTimesLimit.name)!}</td>
        <td><a href="/gateway-admin/gatewayConfig/disable.do?id=${vo.configId}&clientId=${clientId?url}">取消授权</a></td>
        <#else>
        <td>否</td>
        <td colspan="3">
            <form method="post" action="/gateway-admin/gatewayConfig/publishConfig.do">
                <input type="hidden" name="clientId" value="${clientId}">
                <input type="hidden" name="apiDefineId" value="${vo.gatewayApiDefine.id}">
                限流 <select name="rateLimitId"><#list configvo.gatewayRateLimits as p><#if p.type == 1><option value="${p.id}">${p.name!}</option></#if></#list></select>
                配额 <select name="timeLimitId"><#list configvo.gatewayRateLimits as p><#if p.type == 2><option value="${p.id}">${p.name!}</option></#if></#list></select>
                <button type="submit">授权</button>
            </form>
        </td>
        </#if>
    </tr>
    </#list>
</table>
</#if>
</@layout.page>
