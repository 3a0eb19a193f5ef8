/*
 * JPA row joining a client to one API definition and two plans by plain string ids, with no mapped
 * associations, so nothing here checks that the ids exist. A client can hold several rows, one per
 * API in the tests.
 */
package ralbero.gateway.model;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

import org.hibernate.annotations.GenericGenerator;

/**
 * Grants a client an API definition under a rate-limit and a quota plan.
 */
@Entity
public class GatewayClientConfigRelation {

    @Id
    @GeneratedValue(generator = "uuid")
    @GenericGenerator(name = "uuid", strategy = "uuid2")
    private String id;
    /**
     * Same value as GatewayOauthClientDetails.clientId; the DAO's findByClientId filters on this
     * column.
     */
    private String clientId;
    private String apiDefineId;
    /**
     * Points at a type-1 plan, while timeLimitId below points at a type-2 plan, as the config page
     * posts them.
     */
    private String rateLimitId;
    private String timeLimitId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getApiDefineId() {
        return apiDefineId;
    }

    public void setApiDefineId(String apiDefineId) {
        this.apiDefineId = apiDefineId;
    }

    public String getRateLimitId() {
        return rateLimitId;
    }

    public void setRateLimitId(String rateLimitId) {
        this.rateLimitId = rateLimitId;
    }

    public String getTimeLimitId() {
        return timeLimitId;
    }

    public void setTimeLimitId(String timeLimitId) {
        this.timeLimitId = timeLimitId;
    }
}
