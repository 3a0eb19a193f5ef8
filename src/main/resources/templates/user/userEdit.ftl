<#import "../common/layout.ftl" as layout>
<#assign u = usertemp!{}>
<@layout.page title=u.clientId???then("编辑用户", "新增用户")>
<form method="post" action="/gateway-admin/user/saveUser.do">
    <#if u.clientId??>
    <input type="hidden" name="id" value="${u.clientId}">
    <p>当前渠道：${channelName!}</p>
    </#if>
    <p>clientId <input name="clientId" value="${u.clientId!}"<#if u.clientId??> readonly</#if>></p>
    <p>clientSecret <input name="clientSecret" value="${u.clientSecret!}"></p>
    <p>渠道 <select name="channel">
        <#list channelChannelList as c>
        <option value="${c.id}"<#if c.id == u.channel!""> selected</#if>>${c.channelName}</option>
        </#list>
    </select></p>
    <button type="submit">保存</button>
</form>
</@layout.page>
