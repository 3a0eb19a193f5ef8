/*
 * Supplies the application's DataSource as a Druid connection pool.
 */
package ralbero.config;

import com.alibaba.druid.pool.DruidDataSource;

import javax.sql.DataSource;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * A Druid pool on the spring.datasource settings.
 */
@Configuration
public class DruidConfig {

    @Bean
    @ConfigurationProperties("spring.datasource")
    public DataSource dataSource() {
        // Returned empty; Spring then binds the spring.datasource properties onto it, such as the
        // url the tests override.
        return new DruidDataSource();
    }
}
