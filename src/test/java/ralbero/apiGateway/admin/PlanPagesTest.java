/*
 * Rate-limit and quota plan pages are checked by one routine. It seeds a plan of the opposite type
 * and posts a save whose form claims that opposite type. It then confirms the new plan was stored
 * under the page's own type, the followed list hides the seeded plan, and the edit page refills
 * the saved fields.
 */
package ralbero.apiGateway.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import ralbero.gateway.model.GatewayRateLimit;

public class PlanPagesTest extends AppTestBase {

    @Test
    public void rateLimitPlansAreTypeOne() throws Exception {
        checkPlans("/gateway-admin/rateLimit", "saveRateLimit.do", 1, 2);
    }

    @Test
    public void quotaPlansAreTypeTwo() throws Exception {
        checkPlans("/gateway-admin/timesLimit", "saveTimesLimit.do", 2, 1);
    }

    /** A save forces the page's type whatever the form sends; its list shows no plan of the other type. */
    private void checkPlans(String base, String save, int type, int otherType) throws Exception {
        plan(otherType, "other");
        String list = postAndFollow(form(base + "/" + save, "name", "mine", "limitCount", "100",
                "timeUnit", "60", "type", String.valueOf(otherType)));
        awaitMessages("refreshAllRateLimitPlan|refreshAllRateLimitPlan 喵喵喵~~~");
        GatewayRateLimit saved = rateLimitDao.findByType(type).get(0);
        assertEquals("mine", saved.getName());
        // The seeded plan is still the only one of the other type, so the save ignored the type
        // field the form sent.
        assertEquals(1, rateLimitDao.findByType(otherType).size());
        assertTrue(list.contains("mine") && list.contains("<td>100</td>"));
        assertFalse(list.contains("other"));

        String edit = page(base + "/edit.html?id=" + saved.getId());
        assertTrue(edit.contains("name=\"name\" value=\"mine\"") && edit.contains("name=\"timeUnit\" value=\"60\""));
    }
}
