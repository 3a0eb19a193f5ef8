/*
 * Persists traffic statistic rows by String id using only the inherited JpaRepository methods.
 */
package ralbero.gateway.repository;

import org.springframework.data.jpa.repository.JpaRepository;

import ralbero.gateway.model.GatewayClientTrafficStatistic;

public interface GatewayClientTrafficStatisticDao extends JpaRepository<GatewayClientTrafficStatistic, String> {
}
