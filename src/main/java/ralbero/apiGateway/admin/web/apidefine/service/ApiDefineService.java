/*
 * Wraps the API definition repository, and on each save publishes messages on two Redis channels
 * that tell other gateway modules to rebuild rate-limit/quota plans and route information.
 */
package ralbero.apiGateway.admin.web.apidefine.service;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Service;

import ralbero.gateway.model.GatewayApiDefine;
import ralbero.gateway.repository.GatewayApiDefineDao;

@Service
public class ApiDefineService {

    @Autowired
    GatewayApiDefineDao gatewayApiDefineDao;
    @Autowired
    StringRedisTemplate redisTemplate;

    public List<GatewayApiDefine> findAll(){
        return gatewayApiDefineDao.findAll();
    }

    public GatewayApiDefine findOne(String id){
        return gatewayApiDefineDao.findOne(id);
    }

    public void save(GatewayApiDefine gatewayApiDefine){
        // The record is saved before either message is published, so a subscriber that reloads on
        // the message reads the saved definition.
        gatewayApiDefineDao.save(gatewayApiDefine);
        //通知流量控制和额度控制模块构建数据
        redisTemplate.convertAndSend("refreshAllRateLimitPlan", "刷新全部限流/配额方案,喵喵喵~~~");
        //通知路由模块构建路由信息
        redisTemplate.convertAndSend("refreshRouteChannel","请刷新路由信息,汪汪~~");
    }
}
