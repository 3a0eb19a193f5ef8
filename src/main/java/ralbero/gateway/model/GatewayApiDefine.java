/*
 * JPA row for one routable API with a string UUID key and plain columns; in the tests a client
 * granted this API gets ROLE_ plus role among its authorities.
 */
package ralbero.gateway.model;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

import org.hibernate.annotations.GenericGenerator;

/**
 * An API definition: requests on path are routed to url, for clients granted role.
 */
@Entity
public class GatewayApiDefine {

    /**
     * Null on a new object; Hibernate fills a random UUID string (uuid2) on first save.
     */
    @Id
    @GeneratedValue(generator = "uuid")
    @GenericGenerator(name = "uuid", strategy = "uuid2")
    private String id;
    private String path;
    private String url;
    private String role;
    /**
     * 1 for active; the disable action sets 0 and keeps the row.
     */
    private Integer enabled;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public Integer getEnabled() {
        return enabled;
    }

    public void setEnabled(Integer enabled) {
        this.enabled = enabled;
    }
}
