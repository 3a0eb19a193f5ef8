/*
 * Tests the user admin pages for stored clients. The list maps channel ids to names and filters by
 * client id. The edit form offers only channels no other client holds, plus the client's own.
 * Unknown channels or ids still render, and saving inserts or updates while keeping authorities.
 * Each test seeds clients with client(id, channel) and checks the rendered HTML by substring.
 */
package ralbero.apiGateway.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import ralbero.gateway.model.GatewayOauthClientDetails;

/** The channel stand-in serves 1 官方渠道, 2 合作渠道A, 3 合作渠道B and 4 应用市场. */
public class UserPagesTest extends AppTestBase {

    @Test
    public void listShowsChannelNamesAndFilters() throws Exception {
        client("shop-app", "2");
        client("old-app", "99");
        String all = page("/gateway-admin/user/list.html");
        assertTrue(all.contains("<td>shop-app</td><td>合作渠道A</td>"));
        // Channel 99 has no name, so the list falls back to showing the raw id.
        assertTrue(all.contains("<td>old-app</td><td>99</td>"));

        String filtered = page("/gateway-admin/user/list.html?clientId=shop");
        assertTrue(filtered.contains("shop-app"));
        assertFalse(filtered.contains("old-app"));
    }

    @Test
    public void editOffersOnlyFreeChannelsAndTheClientsOwnOnce() throws Exception {
        client("shop-app", "2");
        client("bank-app", "3");
        String fresh = page("/gateway-admin/user/edit.html");
        assertTrue(fresh.contains("官方渠道") && fresh.contains("应用市场"));
        // Channels 2 and 3 are held by the seeded clients, so a new client is offered only 1 and
        // 4.
        assertFalse(fresh.contains("合作渠道A") || fresh.contains("合作渠道B"));

        String edit = page("/gateway-admin/user/edit.html?id=shop-app");
        // Splitting with limit -1 keeps trailing empty pieces, so the number of pieces minus one
        // counts occurrences. Exactly one option 2 means shop-app's own channel appears without a
        // duplicate.
        assertEquals(1, edit.split("<option value=\"2\"", -1).length - 1);
        assertFalse(edit.contains("<option value=\"3\""));
    }

    @Test
    public void editRendersForClientsWithoutAKnownChannel() throws Exception {
        client("old-app", "99");
        String edit = page("/gateway-admin/user/edit.html?id=old-app");
        assertTrue(edit.contains("当前渠道：</p>"));
        // The only client holds the unknown channel 99, so all four channels count as free.
        assertEquals(4, edit.split("<option ", -1).length - 1);

        client("late-app", null);
        assertTrue(page("/gateway-admin/user/edit.html?id=late-app").contains("value=\"late-app\" readonly"));
        assertTrue(page("/gateway-admin/user/edit.html?id=no-such-app").contains("新增用户"));
    }

    @Test
    public void saveStoresOrUpdatesAndKeepsAuthorities() throws Exception {
        String save = "/gateway-admin/user/saveUser.do";
        String list = postAndFollow(form(save, "clientId", "shop-app", "clientSecret", "s1", "channel", "1"));
        assertTrue(list.contains("<td>shop-app</td><td>官方渠道</td>"));
        GatewayOauthClientDetails stored = clientDao.findOne("shop-app");
        // Authorities are set through the DAO because the save form sends none; the update below
        // must leave them unchanged.
        stored.setAuthorities("ROLE_order");
        clientDao.save(stored);

        postAndFollow(form(save, "id", "shop-app", "clientId", "shop-app", "clientSecret", "s2", "channel", "4"));
        GatewayOauthClientDetails updated = clientDao.findOne("shop-app");
        assertEquals("s2", updated.getClientSecret());
        assertEquals("4", updated.getChannel());
        assertEquals("ROLE_order", updated.getAuthorities());
        // A single row shows that the post carrying an id updated shop-app rather than adding a
        // second client.
        assertEquals(1, clientDao.count());
    }
}
