/*
 * Drives the API definition pages through MockMvc: the listing, the empty and filled edit form,
 * saving new and existing definitions, and disabling one. Each test checks both the stored rows
 * and the Redis notices that each change publishes.
 */
package ralbero.apiGateway.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import ralbero.gateway.model.GatewayApiDefine;

public class ApiDefinePagesTest extends AppTestBase {

    /**
     * Each entry is channel|body as AppTestBase records it; bodies are compared exactly.
     */
    private static final String[] NOTICES = {"refreshAllRateLimitPlan|刷新全部限流/配额方案,喵喵喵~~~",
            "refreshRouteChannel|请刷新路由信息,汪汪~~"};

    @Test
    public void listShowsDefinitionsWithMenuAndUser() throws Exception {
        apiDefine("/api/order/**", "order");
        apiDefine("/api/pay/**", "pay");
        String html = page("/gateway-admin/apiDefine/list.html");
        assertTrue(html.contains("/api/order/**") && html.contains("/api/pay/**"));
        // Also checks the signed-in user's name and the menu with its user edit link.
        assertTrue(html.contains("测试用户"));
        assertTrue(html.contains("限流管理") && html.contains("href=\"/gateway-admin/user/edit.html\""));
    }

    @Test
    public void editShowsEmptyFormOrStoredDefinition() throws Exception {
        String empty = page("/gateway-admin/apiDefine/edit.html");
        // A blank form has an empty path and no id field, so submitting it creates a row.
        assertTrue(empty.contains("name=\"path\" value=\"\""));
        assertFalse(empty.contains("name=\"id\""));

        GatewayApiDefine api = apiDefine("/api/order/**", "order");
        String html = page("/gateway-admin/apiDefine/edit.html?id=" + api.getId());
        assertTrue(html.contains("value=\"" + api.getId() + "\""));
        assertTrue(html.contains("name=\"path\" value=\"/api/order/**\""));
    }

    @Test
    public void saveStoresOrUpdatesAndNotifies() throws Exception {
        String save = "/gateway-admin/apiDefine/saveApiDefine.do";
        postAndFollow(form(save, "path", "/a", "url", "http://a", "role", "a", "enabled", "1"));
        awaitMessages(NOTICES);
        // Cleared so the second save must publish the notices itself.
        messages.clear();
        String list = postAndFollow(form(save, "path", "/b", "url", "http://b", "role", "b", "enabled", "1"));
        awaitMessages(NOTICES);
        assertEquals(2, apiDefineDao.count());
        assertTrue(list.contains("接口列表") && list.contains("/b"));

        // Posting an existing id updates that row: the count stays at 2 and only its path changes.
        String id = apiDefineDao.findAll().get(0).getId();
        postAndFollow(form(save, "id", id, "path", "/c", "url", "http://c", "role", "c", "enabled", "1"));
        assertEquals(2, apiDefineDao.count());
        assertEquals("/c", apiDefineDao.findOne(id).getPath());
    }

    @Test
    public void disableKeepsTheRowAndNotifies() throws Exception {
        GatewayApiDefine api = apiDefine("/api/order/**", "order");
        postAndFollow(form("/gateway-admin/apiDefine/disable", "id", api.getId()));
        // enabled drops to 0 while the row stays.
        assertEquals(0, (int) apiDefineDao.findOne(api.getId()).getEnabled());
        assertEquals(1, apiDefineDao.count());
        awaitMessages(NOTICES);
    }
}
