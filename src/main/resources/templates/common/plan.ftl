<#-- Rate-limit and quota plans share one form: at most limitCount requests in timeUnit seconds. -->
<#import "layout.ftl" as layout>
<#macro list title plans base>
<@layout.page title=title>
<table border="1">
    <tr><th>名称</th><th>请求数</th><th>时间(秒)</th><th>操作</th></tr>
    <#list plans as plan>
    <tr>
        <td>${plan.name!}</td><td>${plan.limitCount!}</td><td>${plan.timeUnit!}</td>
        <td><a href="${base}/edit.html?id=${plan.id}">编辑</a></td>
    </tr>
    </#list>
</table>
</@layout.page>
</#macro>
<#macro edit title plan action>
<@layout.page title=title>
<form method="post" action="${action}">
    <#if plan.id??><input type="hidden" name="id" value="${plan.id}"></#if>
    <p>名称 <input name="name" value="${plan.name!}"></p>
    <p>请求数 <input name="limitCount" value="${plan.limitCount!}"></p>
    <p>时间(秒) <input name="timeUnit" value="${plan.timeUnit!}"></p>
    <button type="submit">保存</button>
</form>
</@layout.page>
</#macro>
