/*
 * Client repository keyed by clientId; findByClientIdLike runs a SQL LIKE with the argument as
 * given, so callers supply any % wildcards.
 */
package ralbero.gateway.repository;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;

import ralbero.gateway.model.GatewayOauthClientDetails;

public interface GatewayOauthClientDetailsDao extends JpaRepository<GatewayOauthClientDetails, String> {

    List<GatewayOauthClientDetails> findByClientIdLike(String clientId);
}
