/*
 * Spring configuration for the admin app. It imports the shared Druid, FreeMarker, Motan, Quartz
 * and Spring MVC configuration classes. It also limits JPA entity scanning and repository scanning
 * to the gateway and SSO packages listed.
 */
package ralbero.apiGateway.admin.config;

import org.springframework.boot.autoconfigure.ImportAutoConfiguration;
import org.springframework.boot.autoconfigure.domain.EntityScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.jpa.repository.config.EnableJpaRepositories;

import ralbero.config.DruidConfig;
import ralbero.config.FreeMarkerConfig;
import ralbero.config.MotanConfig;
import ralbero.config.QuartzConfig;
import ralbero.config.SpringMvcConfig;
import ralbero.utils.springsecurity.SecuritySqlProperties;

@Configuration
@ImportAutoConfiguration({
        DruidConfig.class,
        FreeMarkerConfig.class,
        MotanConfig.class,
        QuartzConfig.class,
        SpringMvcConfig.class
})
@EntityScan(basePackages = {"ralbero.gateway.model", "ralbero.admin.sso"})
@EnableJpaRepositories(basePackages = {"ralbero.gateway.repository", "ralbero.admin.sso.repository", })
public class AutoImportConfig {

    // Returns a fresh default SecuritySqlProperties on each call.
    SecuritySqlProperties securitySqlProperties() {
        return new SecuritySqlProperties() ;
    }

}
