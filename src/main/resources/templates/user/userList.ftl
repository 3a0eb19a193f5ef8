<#import "../common/layout.ftl" as layout>
<@layout.page title="用户列表">
<form action="/gateway-admin/user/list.html">clientId <input name="clientId"> <button type="submit">查询</button></form>
<table border="1">
    <tr><th>clientId</th><th>渠道</th><th>操作</th></tr>
    <#list userDTOs as u>
    <tr>
        <td>${u.clientId}</td><td>${u.channel!}</td>
        <td><a href="/gateway-admin/user/edit.html?id=${u.clientId?url}">编辑</a></td>
    </tr>
    </#list>
</table>
</@layout.page>
