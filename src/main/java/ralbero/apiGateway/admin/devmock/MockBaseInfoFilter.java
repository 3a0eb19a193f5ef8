/*
 * A development filter that, on each request, builds a fixed two-level admin menu and a
 * placeholder AdminUser, stores both as request attributes and then passes the request down the
 * chain. Each menu group has only a name and its children. Each child link is the shared path
 * prefix plus a module page, and every child targets main.ftl. Because it extends
 * OncePerRequestFilter, it runs at most once per request dispatch, and Spring Boot registers it as
 * a servlet filter because it is a @Component bean.
 */
package ralbero.apiGateway.admin.devmock;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Component;
import org.springframework.web.filter.OncePerRequestFilter;

import ralbero.admin.sso.AdminMenu;
import ralbero.admin.sso.AdminUser;
import ralbero.apiGateway.admin.config.Constants;

/**
 * @Description : 开发环境下，模拟系统配置的过滤器
 */
@Component
public class MockBaseInfoFilter extends OncePerRequestFilter {

    /**
     * Has no side effects beyond the two request attributes; the whole menu tree is hard-coded
     * here.
     */
    @Override
    protected void doFilterInternal(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse, FilterChain filterChain) throws ServletException, IOException {
        // Built anew for every request, so no menu objects are shared between requests or threads.
        List<AdminMenu> menus = new ArrayList<>() ;

        AdminMenu interMenu = new AdminMenu() ;
        interMenu.setName("接口管理");

        List<AdminMenu> interChildMenu = new ArrayList<>();

        AdminMenu childMenu_1 = new AdminMenu();
        childMenu_1.setName("接口列表");
        // With the prefix /gateway-admin, this yields /gateway-admin/apiDefine/list.html; changing
        // the prefix in Constants moves every link at once.
        childMenu_1.setUrl(Constants.BUSINESS_PERFIX_PATH + "/apiDefine/list.html");
        // Each child entry in this filter sets the same target, main.ftl.
        childMenu_1.setTarget("main.ftl");
        interChildMenu.add(childMenu_1);

        AdminMenu childMenu_2 = new AdminMenu();
        childMenu_2.setName("新增接口");
        childMenu_2.setUrl(Constants.BUSINESS_PERFIX_PATH + "/apiDefine/edit.html");
        childMenu_2.setTarget("main.ftl");
        interChildMenu.add(childMenu_2);

        // Children are attached only after the list is filled. The group entry itself gets no URL
        // or target.
        interMenu.setChilds(interChildMenu);
        menus.add(interMenu) ;

        // Same shape as the interface group: a named parent with a list page and an edit page
        // beneath it.
        AdminMenu rateLimitMenu = new AdminMenu() ;
        rateLimitMenu.setName("限流管理");
        List<AdminMenu> rateLimitChildMenu = new ArrayList<>();

        AdminMenu childMenu_3 = new AdminMenu();
        childMenu_3.setName("限流方案列表");
        childMenu_3.setUrl(Constants.BUSINESS_PERFIX_PATH + "/rateLimit/list.html");
        childMenu_3.setTarget("main.ftl");
        rateLimitChildMenu.add(childMenu_3);

        AdminMenu childMenu_4 = new AdminMenu();
        childMenu_4.setName("新增限流方案");
        childMenu_4.setUrl(Constants.BUSINESS_PERFIX_PATH + "/rateLimit/edit.html");
        childMenu_4.setTarget("main.ftl");
        rateLimitChildMenu.add(childMenu_4);

        rateLimitMenu.setChilds(rateLimitChildMenu);
        menus.add(rateLimitMenu) ;

        // Quota group, following the same list-plus-edit pattern for the timesLimit pages.
        AdminMenu timesLimitMenu = new AdminMenu() ;
        timesLimitMenu.setName("配额管理");
        List<AdminMenu> timesLimitChildMenu = new ArrayList<>();

        AdminMenu childMenu_5 = new AdminMenu();
        childMenu_5.setName("配额方案列表");
        childMenu_5.setUrl(Constants.BUSINESS_PERFIX_PATH + "/timesLimit/list.html");
        childMenu_5.setTarget("main.ftl");
        timesLimitChildMenu.add(childMenu_5);

        AdminMenu childMenu_6 = new AdminMenu();
        childMenu_6.setName("新增配额方案");
        childMenu_6.setUrl(Constants.BUSINESS_PERFIX_PATH + "/timesLimit/edit.html");
        childMenu_6.setTarget("main.ftl");
        timesLimitChildMenu.add(childMenu_6);

        timesLimitMenu.setChilds(timesLimitChildMenu);
        menus.add(timesLimitMenu) ;

        // User group, again one list page and one edit page.
        AdminMenu userMenu = new AdminMenu() ;
        userMenu.setName("用户管理");
        List<AdminMenu> userChildMenu = new ArrayList<>();

        AdminMenu childMenu_7 = new AdminMenu();
        childMenu_7.setName("用户列表");
        childMenu_7.setUrl(Constants.BUSINESS_PERFIX_PATH + "/user/list.html");
        childMenu_7.setTarget("main.ftl");
        userChildMenu.add(childMenu_7);

        AdminMenu childMenu_8 = new AdminMenu();
        childMenu_8.setName("新增用户");
        childMenu_8.setUrl(Constants.BUSINESS_PERFIX_PATH + "/user/edit.html");
        childMenu_8.setTarget("main.ftl");
        userChildMenu.add(childMenu_8);

        userMenu.setChilds(userChildMenu);
        menus.add(userMenu) ;

        AdminMenu gatewayMenu = new AdminMenu() ;
        gatewayMenu.setName("网关配置");
        List<AdminMenu> gatewayChildMenu = new ArrayList<>();

        // The only group with a single child, and the child repeats the group's name.
        AdminMenu childMenu_9 = new AdminMenu();
        childMenu_9.setName("网关配置");
        childMenu_9.setUrl(Constants.BUSINESS_PERFIX_PATH + "/gatewayConfig/list.html");
        childMenu_9.setTarget("main.ftl");
        gatewayChildMenu.add(childMenu_9);

        gatewayMenu.setChilds(gatewayChildMenu);
        menus.add(gatewayMenu) ;

        // Downstream code must read these values under the attribute names adminMenus and user.
        httpServletRequest.setAttribute("adminMenus", menus);
        // Only the username is set; every other field keeps its default.
        AdminUser user = new AdminUser() ;
        user.setUsername("测试用户");
        httpServletRequest.setAttribute("user", user);
        // The chain continues only after both attributes are set, so later filters and controllers
        // can see them; without this call the request would stop here.
        filterChain.doFilter(httpServletRequest, httpServletResponse);
    }
}
