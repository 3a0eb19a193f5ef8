/*
 * Moves per-client visit counters from Redis into the database. It reads every key matching
 * rateLimiter:* and parses the URL, client id, time unit and visit date from the key's text by
 * position. It saves one statistic row per key, with the counter's value as the visit count, and
 * finally deletes the keys it read.
 */
package ralbero.apiGateway.admin.schedule;

import java.util.Date;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Service;

import ralbero.gateway.model.GatewayClientTrafficStatistic;
import ralbero.gateway.repository.GatewayClientTrafficStatisticDao;

@Service
public class ClientTrafficStatisticRunner  {

    @Autowired
    StringRedisTemplate stringRedisTemplate ;

    @Autowired
    GatewayClientTrafficStatisticDao gatewayClientTrafficStatisticDao ;

    final static Logger logger = LoggerFactory.getLogger(ClientTrafficStatisticRunner.class) ;


    public void run() {
        logger.info("ClientTrafficStatisticRunner is run");
        // Uses a KEYS pattern match, so the set holds whatever counters exist at this moment.
        Set<String> keys = stringRedisTemplate.keys("rateLimiter:*") ;
        for (String key : keys) {
            Long visitCount = Long.valueOf(stringRedisTemplate.boundValueOps(key).get()) ;
            String keySplit = key.split(":")[1] ;
            // Splits on & or ?. For example, rateLimiter:/api/a?clientId=c1&p=5&t=60 gives
            // [/api/a, clientId=c1, p=5, t=60], and only each part's position matters.
            String[] multiValues = keySplit.split("&|(\\?)") ;

            GatewayClientTrafficStatistic gatewayClientTrafficStatistic = new GatewayClientTrafficStatistic() ;
            gatewayClientTrafficStatistic.setUrl(multiValues[0]);
            gatewayClientTrafficStatistic.setClientId(multiValues[1].split("=")[1]);
            // The third value times the fourth (the time unit) gives seconds since the epoch, and
            // 1000 converts that to milliseconds. For example, 5 and 60 give 300 s, which is
            // 300000 ms.
            gatewayClientTrafficStatistic.setVisitDate(new Date(1000 * Long.valueOf(multiValues[3].split("=")[1]) * Long.valueOf(multiValues[2].split("=")[1])));
            gatewayClientTrafficStatistic.setTimeUnit(Long.valueOf(multiValues[3].split("=")[1]));
            gatewayClientTrafficStatistic.setVisitCount(visitCount);

            gatewayClientTrafficStatisticDao.save(gatewayClientTrafficStatistic) ;

        }

        // Removes exactly the key set collected at the start, after all rows are saved.
        stringRedisTemplate.delete(keys) ;
    }

}
