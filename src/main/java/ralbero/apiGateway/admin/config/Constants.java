/*
 * Holds the URL prefix that admin page links are built on.
 */
package ralbero.apiGateway.admin.config;

public class Constants {
    public static final String BUSINESS_PERFIX_PATH = "/gateway-admin";
}
