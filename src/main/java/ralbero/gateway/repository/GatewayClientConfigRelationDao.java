/*
 * Repository for client grants; beyond the inherited calls, findByClientId returns all of one
 * client's grants, or an empty list if there are none.
 */
package ralbero.gateway.repository;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;

import ralbero.gateway.model.GatewayClientConfigRelation;

public interface GatewayClientConfigRelationDao extends JpaRepository<GatewayClientConfigRelation, String> {

    List<GatewayClientConfigRelation> findByClientId(String clientId);
}
