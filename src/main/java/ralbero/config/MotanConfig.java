/*
 * Wires Motan RPC clients: an annotation scanner, a default motan protocol, a registry that
 * connects directly to one configured address, and default referer settings. The referer finds the
 * protocol and the registry by bean-name strings, not by injection.
 */
package ralbero.config;

import com.weibo.api.motan.config.springsupport.AnnotationBean;
import com.weibo.api.motan.config.springsupport.BasicRefererConfigBean;
import com.weibo.api.motan.config.springsupport.ProtocolConfigBean;
import com.weibo.api.motan.config.springsupport.RegistryConfigBean;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * Injects @MotanReferer fields, reaching the channel service directly at motan.channel.address.
 */
@Configuration
public class MotanConfig {

    @Bean
    public static AnnotationBean motanAnnotationBean() {
        AnnotationBean annotationBean = new AnnotationBean();
        // only the app's own beans; the whole context holds JDK proxies it cannot inspect
        annotationBean.setPackage("ralbero.apiGateway.admin");
        return annotationBean;
    }

    @Bean(name = "motan")
    public ProtocolConfigBean motanProtocol() {
        ProtocolConfigBean protocol = new ProtocolConfigBean();
        protocol.setName("motan");
        protocol.setDefault(true);
        return protocol;
    }

    @Bean(name = "channelRegistry")
    public RegistryConfigBean channelRegistry(@Value("${motan.channel.address}") String address) {
        RegistryConfigBean registry = new RegistryConfigBean();
        // direct means no discovery service: calls go straight to the address, such as
        // localhost:18002 in the tests.
        registry.setRegProtocol("direct");
        registry.setAddress(address);
        return registry;
    }

    @Bean
    public BasicRefererConfigBean motanBasicReferer(@Value("${motan.referer.request-timeout}") int requestTimeout) {
        BasicRefererConfigBean referer = new BasicRefererConfigBean();
        referer.setProtocol("motan");
        // These strings must equal the bean names given above; renaming either bean without
        // changing them leaves the referer without its protocol or registry.
        referer.setRegistry("channelRegistry");
        referer.setRequestTimeout(requestTimeout);
        // Default, so referers that name no basic referer config fall back to this one.
        referer.setDefault(true);
        return referer;
    }
}
