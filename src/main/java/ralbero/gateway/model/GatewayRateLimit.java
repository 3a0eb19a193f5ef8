/*
 * JPA row for one limit plan with a UUID key; grants point at it by id, and its type decides which
 * of a grant's two plan slots it fills.
 */
package ralbero.gateway.model;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

import org.hibernate.annotations.GenericGenerator;

/**
 * A plan of at most limitCount requests in timeUnit seconds; type 1 is a rate limit, 2 a quota.
 */
@Entity
public class GatewayRateLimit {

    @Id
    @GeneratedValue(generator = "uuid")
    @GenericGenerator(name = "uuid", strategy = "uuid2")
    private String id;
    /**
     * Integer, so it may be null; GatewayRateLimitDao.findByType filters on it.
     */
    private Integer type;
    private String name;
    /**
     * With timeUnit 60, limitCount 10 allows 10 requests in each 60-second span.
     */
    private Long limitCount;
    private Long timeUnit;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getLimitCount() {
        return limitCount;
    }

    public void setLimitCount(Long limitCount) {
        this.limitCount = limitCount;
    }

    public Long getTimeUnit() {
        return timeUnit;
    }

    public void setTimeUnit(Long timeUnit) {
        this.timeUnit = timeUnit;
    }
}
