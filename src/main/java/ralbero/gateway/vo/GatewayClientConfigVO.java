/*
 * Groups a client with its per-API rows for the config page and the JSON test endpoint, where
 * Jackson emits the fields under the keys user, gatewayRateLimits and
 * gatewayApiDefineAndRateLimitVOs.
 */
package ralbero.gateway.vo;

import java.util.List;

import ralbero.gateway.model.GatewayOauthClientDetails;
import ralbero.gateway.model.GatewayRateLimit;

/**
 * A client with every API definition and whether, and under which plans, it is granted.
 */
public class GatewayClientConfigVO {

    private GatewayOauthClientDetails user;
    /**
     * Kept as given; no filtering by plan type happens here.
     */
    private List<GatewayRateLimit> gatewayRateLimits;
    /**
     * Held and returned as the same list reference, so changes through the getter reach this
     * object.
     */
    private List<GatewayApiDefineAndRateLimitVO> gatewayApiDefineAndRateLimitVOs;

    public GatewayOauthClientDetails getUser() {
        return user;
    }

    public void setUser(GatewayOauthClientDetails user) {
        this.user = user;
    }

    public List<GatewayRateLimit> getGatewayRateLimits() {
        return gatewayRateLimits;
    }

    public void setGatewayRateLimits(List<GatewayRateLimit> gatewayRateLimits) {
        this.gatewayRateLimits = gatewayRateLimits;
    }

    public List<GatewayApiDefineAndRateLimitVO> getGatewayApiDefineAndRateLimitVOs() {
        return gatewayApiDefineAndRateLimitVOs;
    }

    public void setGatewayApiDefineAndRateLimitVOs(List<GatewayApiDefineAndRateLimitVO> gatewayApiDefineAndRateLimitVOs) {
        this.gatewayApiDefineAndRateLimitVOs = gatewayApiDefineAndRateLimitVOs;
    }
}
