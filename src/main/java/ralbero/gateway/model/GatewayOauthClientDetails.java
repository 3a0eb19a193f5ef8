/*
 * JPA row for one client, keyed by its clientId.
 */
package ralbero.gateway.model;

import javax.persistence.Entity;
import javax.persistence.Id;

/**
 * An OAuth client; channel holds the id of a channel of the channel service.
 */
@Entity
public class GatewayOauthClientDetails {

    /**
     * Assigned by the caller, not generated, so saving an object whose id is already stored
     * overwrites that row.
     */
    @Id
    private String clientId;
    private String clientSecret;
    /**
     * Comma-separated roles rebuilt from the client's grants, for example ROLE_a,ROLE_b after
     * granting APIs with roles a and b.
     */
    private String authorities;
    private String channel;

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }

    public String getAuthorities() {
        return authorities;
    }

    public void setAuthorities(String authorities) {
        this.authorities = authorities;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
