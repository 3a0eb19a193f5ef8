/*
 * Reads and saves type 2 GatewayRateLimit records through the same DAO the rate-limit service
 * uses, and publishes on the same Redis channel after each save.
 */
package ralbero.apiGateway.admin.web.timeslimit.service;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Service;

import ralbero.gateway.model.GatewayRateLimit;
import ralbero.gateway.repository.GatewayRateLimitDao;

@Service
public class TimesLimitService {

    @Autowired
    GatewayRateLimitDao rateLimitDao;
    @Autowired
    StringRedisTemplate redisTemplate;

    public List<GatewayRateLimit> findAll(){
        return rateLimitDao.findByType(2);
    }

    public  GatewayRateLimit findOne(String id) {
        return  rateLimitDao.findOne(id);
    }

    public   void save(GatewayRateLimit gatewayRateLimit){
        rateLimitDao.save(gatewayRateLimit);
        // Because this channel is shared with RateLimitService, a subscriber gets the same notice
        // whichever kind of limit changed.
        redisTemplate.convertAndSend("refreshAllRateLimitPlan", "refreshAllRateLimitPlan 喵喵喵~~~");
    }
}
