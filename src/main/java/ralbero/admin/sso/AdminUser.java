/*
 * Holds a single username value behind a getter and setter, with nothing else.
 */
package ralbero.admin.sso;

public class AdminUser {

    private String username;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
