<#-- Every page: the menu tree and user that MockBaseInfoFilter puts on the request, then the page's own content. -->
<#macro page title>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>${title} - 网关管理后台</title></head>
<body>
<div>当前用户：${(user.username)!}</div>
<ul>
<#list adminMenus![] as menu>
    <li>${menu.name}
        <ul>
        <#list menu.childs![] as child>
            <li><a href="${child.url}">${child.name}</a></li>
        </#list>
        </ul>
    </li>
</#list>
</ul>
<h1>${title}</h1>
<#nested>
</body>
</html>
</#macro>
