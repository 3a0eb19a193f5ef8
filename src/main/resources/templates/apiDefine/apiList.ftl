<#import "../common/layout.ftl" as layout>
<@layout.page title="接口列表">
<table border="1">
    <tr><th>路径</th><th>目标地址</th><th>角色</th><th>启用</th><th>操作</th></tr>
    <#list gatewayApiDefines as api>
    <tr>
        <td>${api.path!}</td><td>${api.url!}</td><td>${api.role!}</td><td>${((api.enabled!0) == 1)?then("是", "否")}</td>
        <td><a href="/gateway-admin/apiDefine/edit.html?id=${api.id}">编辑</a>
            <a href="/gateway-admin/apiDefine/disable?id=${api.id}">禁用</a></td>
    </tr>
    </#list>
</table>
</@layout.page>
