/*
 * Reads and writes type 1 GatewayRateLimit records through the DAO, and after each save publishes
 * a Redis message so subscribers can reload their rate-limit plans.
 */
package ralbero.apiGateway.admin.web.ratelimit.service;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Service;

import ralbero.gateway.model.GatewayRateLimit;
import ralbero.gateway.repository.GatewayRateLimitDao;

@Service
public class RateLimitService {

    @Autowired
    GatewayRateLimitDao rateLimitDao;
    @Autowired
    StringRedisTemplate redisTemplate;

    public List<GatewayRateLimit> findAll(){
        return rateLimitDao.findByType(1);
    }

    public  GatewayRateLimit findOne(String id) {
        return  rateLimitDao.findOne(id);
    }

    public  void save(GatewayRateLimit gatewayRateLimit){
        rateLimitDao.save(gatewayRateLimit);
        // The message is sent only after the DAO save returns, so a subscriber that reloads sees
        // the stored record; if save throws, nothing is published.
        redisTemplate.convertAndSend("refreshAllRateLimitPlan", "refreshAllRateLimitPlan 喵喵喵~~~");
    }
}
