/*
 * Boots the Spring application from this class, then, once startup has returned, switches on the
 * Motan switcher feature.configserver.heartbeat.
 */
package ralbero.apiGateway.admin;

import com.weibo.api.motan.util.MotanSwitcherUtil;

import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.builder.SpringApplicationBuilder;

/**
 * 网关管理后台
 */
@SpringBootApplication
public class GateWayAdminApp {

    public static void main(String[] args) {
        new SpringApplicationBuilder(GateWayAdminApp.class).run(args);
        MotanSwitcherUtil.setSwitcherValue("feature.configserver.heartbeat", true);

    }
}
