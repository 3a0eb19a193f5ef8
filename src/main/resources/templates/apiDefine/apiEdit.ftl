<#import "../common/layout.ftl" as layout>
<#assign api = gatewayApiDefine!{}>
<@layout.page title=api.id???then("编辑接口", "新增接口")>
<form method="post" action="/gateway-admin/apiDefine/saveApiDefine.do">
    <#if api.id??><input type="hidden" name="id" value="${api.id}"></#if>
    <p>路径 <input name="path" value="${api.path!}"></p>
    <p>目标地址 <input name="url" value="${api.url!}"></p>
    <p>角色 <input name="role" value="${api.role!}"></p>
    <p>启用 <select name="enabled">
        <option value="1">是</option>
        <option value="0"<#if (api.enabled!1) == 0> selected</#if>>否</option>
    </select></p>
    <button type="submit">保存</button>
</form>
</@layout.page>
