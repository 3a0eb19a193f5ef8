/*
 * Exercises the gateway config page, where a client is chosen and its grants are listed. It also
 * covers publishConfig.do and disable.do, which add or remove a grant, rebuild the client's
 * authorities and publish Redis notices, and the JSON test endpoint that dumps one client's
 * configuration.
 */
package ralbero.apiGateway.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.springframework.boot.json.JacksonJsonParser;

import ralbero.gateway.model.GatewayApiDefine;
import ralbero.gateway.model.GatewayRateLimit;

public class GatewayConfigPagesTest extends AppTestBase {

    private static final String PAGE = "/gateway-admin/gatewayConfig/list.html";

    /**
     * Grants api to the client under a rate plan and a quota plan, then returns the page the
     * redirect leads to.
     */
    private String grant(String clientId, GatewayApiDefine api, GatewayRateLimit rate, GatewayRateLimit quota)
            throws Exception {
        return postAndFollow(form("/gateway-admin/gatewayConfig/publishConfig.do", "clientId", clientId,
                "apiDefineId", api.getId(), "rateLimitId", rate.getId(), "timeLimitId", quota.getId()));
    }

    /**
     * Id of the first grant row for api; throws NoSuchElementException if there is none.
     */
    private String configIdOf(GatewayApiDefine api) {
        return relationDao.findAll().stream().filter(r -> r.getApiDefineId().equals(api.getId()))
                .findFirst().get().getId();
    }

    @Test
    public void pageListsClientsAndTheChosenClientsGrants() throws Exception {
        client("shop-app", "2");
        GatewayApiDefine order = apiDefine("/api/order/**", "order");
        apiDefine("/api/pay/**", "pay");
        String clients = page(PAGE);
        // Each client is listed as a link followed by the name the channel service gives its
        // channel id.
        assertTrue(clients.contains("?clientId=shop-app\">shop-app</a> 合作渠道A"));
        // With no client chosen, no API rows appear.
        assertFalse(clients.contains("/api/order/**"));
        // An unknown clientId still lists the clients but shows no rows.
        String unknown = page(PAGE + "?clientId=no-such-app");
        assertTrue(unknown.contains("shop-app</a>") && !unknown.contains("/api/order/**"));

        String html = grant("shop-app", order, plan(1, "每秒10次"), plan(2, "每天1000次"));
        assertTrue(html.contains("shop-app（合作渠道A）"));
        // The granted API shows its flag and both plan names, the other API a different flag; the
        // strings must match the template's whitespace exactly.
        assertTrue(html.contains("<td>/api/order/**</td><td>order</td>\n        <td>是</td><td>每秒10次</td><td>每天1000次</td>"));
        assertTrue(html.contains("<td>/api/pay/**</td><td>pay</td>\n        <td>否</td>"));
    }

    @Test
    public void publishStoresRelationAndRebuildsAuthorities() throws Exception {
        client("shop-app", "1");
        GatewayRateLimit rate = plan(1, "rate");
        GatewayRateLimit quota = plan(2, "quota");
        grant("shop-app", apiDefine("/a", "a"), rate, quota);
        // Cleared so the message checks below see only the second grant.
        messages.clear();
        GatewayApiDefine b = apiDefine("/b", "b");
        grant("shop-app", b, rate, quota);

        assertEquals(2, relationDao.findByClientId("shop-app").size());
        // Compared as a set, so the order in which the roles are joined does not matter.
        assertEquals(new HashSet<>(Arrays.asList("ROLE_a", "ROLE_b")),
                new HashSet<>(Arrays.asList(clientDao.findOne("shop-app").getAuthorities().split(","))));
        String configId = configIdOf(b);
        awaitMessages("publishRateLimitPlan|" + configId, "refreshMetaSourceChannel|shop-app");
        // The plan is published before the client's role refresh.
        assertTrue(messages.indexOf("publishRateLimitPlan|" + configId)
                < messages.indexOf("refreshMetaSourceChannel|shop-app"));
    }

    @Test
    public void disableRemovesTheGrantAndItsRole() throws Exception {
        client("shop-app", "1");
        GatewayRateLimit rate = plan(1, "rate");
        GatewayRateLimit quota = plan(2, "quota");
        GatewayApiDefine a = apiDefine("/a", "a");
        grant("shop-app", a, rate, quota);
        grant("shop-app", apiDefine("/b", "b"), rate, quota);
        String configId = configIdOf(a);

        // An unknown grant id: the status is not checked, only that both rows survive.
        mvc.perform(form("/gateway-admin/gatewayConfig/disable.do", "id", "no-such-id", "clientId", "shop-app"));
        assertEquals(2, relationDao.count());

        String html = postAndFollow(form("/gateway-admin/gatewayConfig/disable.do", "id", configId, "clientId", "shop-app"));
        // The page after the redirect shows the client again, with channel 1's name.
        assertTrue(html.contains("shop-app（官方渠道）"));
        assertEquals(1, relationDao.count());
        assertEquals("ROLE_b", clientDao.findOne("shop-app").getAuthorities());
        // The notice body is clientId:apiDefineId, here shop-app followed by the id of /a.
        awaitMessages("disableRateLimitPlan|shop-app:" + a.getId());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void testEndpointAnswersClient2Config() throws Exception {
        client("client_2", "3");
        grant("client_2", apiDefine("/a", "a"), plan(1, "rate"), plan(2, "quota"));
        // The endpoint takes no parameters and answers client_2's configuration, the client set up
        // here.
        Map<String, Object> config = new JacksonJsonParser().parseMap(page("/test/getClientConfigVO"));
        assertEquals("client_2", ((Map<String, Object>) config.get("user")).get("clientId"));
        Map<String, Object> row = ((List<Map<String, Object>>) config.get("gatewayApiDefineAndRateLimitVOs")).get(0);
        // The row is granted and carries the rate plan under gatewayRateLimit and the quota under
        // gatewayTimesLimit.
        assertEquals(true, row.get("enabled"));
        assertEquals("rate", ((Map<String, Object>) row.get("gatewayRateLimit")).get("name"));
        assertEquals("quota", ((Map<String, Object>) row.get("gatewayTimesLimit")).get("name"));
    }
}
