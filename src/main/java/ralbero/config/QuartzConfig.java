/*
 * Chains three beans: a job detail that calls a method on another bean looked up by name, a
 * repeating trigger for that job, and a scheduler that holds the trigger. Spring passes each
 * product into the next by type.
 */
package ralbero.config;

import org.quartz.JobDetail;
import org.quartz.Trigger;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.scheduling.quartz.MethodInvokingJobDetailFactoryBean;
import org.springframework.scheduling.quartz.SchedulerFactoryBean;
import org.springframework.scheduling.quartz.SimpleTriggerFactoryBean;

/**
 * Runs clientTrafficStatisticRunner.run() every gateway.statistic.interval milliseconds.
 */
@Configuration
public class QuartzConfig {

    @Bean
    public MethodInvokingJobDetailFactoryBean trafficStatisticJob() {
        MethodInvokingJobDetailFactoryBean job = new MethodInvokingJobDetailFactoryBean();
        // Resolved by bean name when the job runs, so the target bean must be named
        // clientTrafficStatisticRunner and offer a run method taking no arguments.
        job.setTargetBeanName("clientTrafficStatisticRunner");
        job.setTargetMethod("run");
        // A firing that comes while the previous run is still going waits instead of overlapping
        // it.
        job.setConcurrent(false);
        return job;
    }

    @Bean
    public SimpleTriggerFactoryBean trafficStatisticTrigger(JobDetail trafficStatisticJob,
                                                            @Value("${gateway.statistic.interval}") long interval) {
        SimpleTriggerFactoryBean trigger = new SimpleTriggerFactoryBean();
        trigger.setJobDetail(trafficStatisticJob);
        // No repeat count is set, so the trigger repeats indefinitely; with the tests' 500 ms the
        // job runs twice a second.
        trigger.setRepeatInterval(interval);
        return trigger;
    }

    @Bean
    public SchedulerFactoryBean schedulerFactoryBean(Trigger trafficStatisticTrigger) {
        SchedulerFactoryBean scheduler = new SchedulerFactoryBean();
        scheduler.setTriggers(trafficStatisticTrigger);
        return scheduler;
    }
}
