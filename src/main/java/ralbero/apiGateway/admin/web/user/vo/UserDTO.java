package ralbero.apiGateway.admin.web.user.vo;

/**
 * The client fields of the user pages; authorities are left out, as the gateway config sets them.
 */
public class UserDTO {

    private String clientId;
    private String clientSecret;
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

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
