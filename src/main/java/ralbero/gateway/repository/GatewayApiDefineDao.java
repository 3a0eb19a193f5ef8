/*
 * Stores and loads GatewayApiDefine rows by String id through inherited JpaRepository calls.
 */
package ralbero.gateway.repository;

import org.springframework.data.jpa.repository.JpaRepository;

import ralbero.gateway.model.GatewayApiDefine;

public interface GatewayApiDefineDao extends JpaRepository<GatewayApiDefine, String> {
}
