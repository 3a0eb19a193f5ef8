/*
 * JPA row with a UUID key recording one counted period of one client's calls to one url; the
 * scheduled statistics run writes these rows from Redis counters.
 */
package ralbero.gateway.model;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

import org.hibernate.annotations.GenericGenerator;

/**
 * How often a client called url in one period of timeUnit seconds starting at visitDate.
 */
@Entity
public class GatewayClientTrafficStatistic {

    @Id
    @GeneratedValue(generator = "uuid")
    @GenericGenerator(name = "uuid", strategy = "uuid2")
    private String id;
    private String url;
    private String clientId;
    /**
     * Start of the period: a counter for period 5 with unit 60 gives 5 × 60 = 300 s, stored as
     * 300000 ms after the epoch.
     */
    private Date visitDate;
    /**
     * Period length in seconds, 60 or 3600 in the tests.
     */
    private Long timeUnit;
    /**
     * The counter's value, for example 7.
     */
    private Long visitCount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public Date getVisitDate() {
        return visitDate;
    }

    public void setVisitDate(Date visitDate) {
        this.visitDate = visitDate;
    }

    public Long getTimeUnit() {
        return timeUnit;
    }

    public void setTimeUnit(Long timeUnit) {
        this.timeUnit = timeUnit;
    }

    public Long getVisitCount() {
        return visitCount;
    }

    public void setVisitCount(Long visitCount) {
        this.visitCount = visitCount;
    }
}
