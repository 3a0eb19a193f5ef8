/*
 * Checks the info endpoint, the scheduled conversion of Redis counters into statistic rows, and
 * the two refresh publications.
 */
package ralbero.apiGateway.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.json.JacksonJsonParser;

import ralbero.apiGateway.admin.schedule.ClientTrafficStatisticRunner;
import ralbero.apiGateway.admin.service.RouteAndRoleService;
import ralbero.gateway.model.GatewayClientTrafficStatistic;

public class AppTest extends AppTestBase {

    @Autowired
    ClientTrafficStatisticRunner statisticRunner;
    @Autowired
    RouteAndRoleService routeAndRoleService;

    @Test
    public void infoAnswersTheCurrentTime() throws Exception {
        // The endpoint answers JSON whose xxx key holds a millisecond time within a minute of now.
        Map<String, Object> info = new JacksonJsonParser().parseMap(page("/test/info"));
        long time = ((Number) info.get("xxx")).longValue();
        assertTrue(Math.abs(System.currentTimeMillis() - time) < 60000);
    }

    @Test
    public void scheduledRunTurnsCountersIntoStatistics() throws Exception {
        // Counter keys read rateLimiter:<url>?clientId=..&period=..&unit=.., and the value is the
        // count.
        redis.opsForValue().set("rateLimiter:/api/order?clientId=c1&period=5&unit=60", "7");
        redis.opsForValue().set("rateLimiter:/api/pay?clientId=c2&period=2&unit=3600", "3");
        // Polls up to 100 × 100 ms = 10 s for the job, which fires every 500 ms here, to write
        // both rows.
        for (int i = 0; i < 100 && statisticDao.count() < 2; i++) {
            Thread.sleep(100);
        }
        assertEquals(2, statisticDao.count());
        GatewayClientTrafficStatistic order = statisticDao.findAll().stream()
                .filter(s -> s.getClientId().equals("c1")).findFirst().get();
        assertEquals("/api/order", order.getUrl());
        assertEquals(60L, (long) order.getTimeUnit());
        assertEquals(7L, (long) order.getVisitCount());
        // period × unit × 1000 = 5 × 60 × 1000.
        assertEquals(300000L, order.getVisitDate().getTime());
        // Consumed counters are deleted.
        assertTrue(redis.keys("rateLimiter:*").isEmpty());

        // A direct run right after finds no keys and adds no rows.
        statisticRunner.run();
        assertEquals(2, statisticDao.count());
    }

    @Test
    public void refreshesPublishOnTheirChannels() throws Exception {
        routeAndRoleService.refreshRoute();
        routeAndRoleService.refreshMetaSource();
        // Each refresh publishes on its own channel.
        awaitMessages("refreshRouteChannel|请刷新路由信息,喵~~", "refreshMetaSourceChannel|请刷新权限信息,汪汪~~");
    }
}
