/*
 * Plan repository; findByType returns the plans of one type, such as 1 for rate limits or 2 for
 * quotas.
 */
package ralbero.gateway.repository;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;

import ralbero.gateway.model.GatewayRateLimit;

public interface GatewayRateLimitDao extends JpaRepository<GatewayRateLimit, String> {

    List<GatewayRateLimit> findByType(Integer type);
}
