/*
 * One row of a client's configuration view: an API definition, the two plans attached to it,
 * whether the client is granted it, and the id of the grant row.
 */
package ralbero.gateway.vo;

import ralbero.gateway.model.GatewayApiDefine;
import ralbero.gateway.model.GatewayRateLimit;

public class GatewayApiDefineAndRateLimitVO {

    private GatewayApiDefine gatewayApiDefine;
    private GatewayRateLimit gatewayRateLimit;
    /**
     * Holds the type-2 quota plan, although it shares the GatewayRateLimit type with the field
     * above.
     */
    private GatewayRateLimit gatewayTimesLimit;
    /**
     * Primitive, so it reads false unless set.
     */
    private boolean enabled;
    /**
     * Id of the GatewayClientConfigRelation row; the disable action takes it as its id parameter.
     */
    private String configId;

    public GatewayApiDefine getGatewayApiDefine() {
        return gatewayApiDefine;
    }

    public void setGatewayApiDefine(GatewayApiDefine gatewayApiDefine) {
        this.gatewayApiDefine = gatewayApiDefine;
    }

    public GatewayRateLimit getGatewayRateLimit() {
        return gatewayRateLimit;
    }

    public void setGatewayRateLimit(GatewayRateLimit gatewayRateLimit) {
        this.gatewayRateLimit = gatewayRateLimit;
    }

    public GatewayRateLimit getGatewayTimesLimit() {
        return gatewayTimesLimit;
    }

    public void setGatewayTimesLimit(GatewayRateLimit gatewayTimesLimit) {
        this.gatewayTimesLimit = gatewayTimesLimit;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getConfigId() {
        return configId;
    }

    public void setConfigId(String configId) {
        this.configId = configId;
    }
}
