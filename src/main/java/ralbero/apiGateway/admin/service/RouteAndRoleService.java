/*
 * Publishes notices on two Redis pub/sub channels, one asking for routes to be refreshed and one
 * asking for permission data to be refreshed.
 */
package ralbero.apiGateway.admin.service;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Service;

/**
 * @Description : 刷新网关路由信息和验权信息
 */
@Service
public class RouteAndRoleService {

    public final static Logger logger = LoggerFactory.getLogger(RouteAndRoleService.class) ;

    @Autowired
    StringRedisTemplate redisTemplate ;

    /**
     * Only clients subscribed to refreshRouteChannel receive the message.
     */
    public void refreshRoute() {
        redisTemplate.convertAndSend("refreshRouteChannel", "请刷新路由信息,喵~~");
    }

    /**
     * Same mechanism on refreshMetaSourceChannel.
     */
    public void refreshMetaSource() {
        redisTemplate.convertAndSend("refreshMetaSourceChannel", "请刷新权限信息,汪汪~~");
    }


}
