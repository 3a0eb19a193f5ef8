/*
 * Runs the full application against a MariaDB test database, with ChannelServiceStub on port 18002
 * and the statistics job every 500 ms. Before each test, cleanUp empties all five tables and
 * confirms that a subscription to every Redis channel is live, so whatever the code under test
 * publishes lands in messages. Subclasses drive pages with page, form and postAndFollow, seed rows
 * with apiDefine, plan and client, and check publications with awaitMessages.
 */
package ralbero.apiGateway.admin;

import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.data.redis.listener.PatternTopic;
import org.springframework.data.redis.listener.RedisMessageListenerContainer;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import ralbero.channel.stub.ChannelServiceStub;
import ralbero.gateway.model.GatewayApiDefine;
import ralbero.gateway.model.GatewayOauthClientDetails;
import ralbero.gateway.model.GatewayRateLimit;
import ralbero.gateway.repository.GatewayApiDefineDao;
import ralbero.gateway.repository.GatewayClientConfigRelationDao;
import ralbero.gateway.repository.GatewayClientTrafficStatisticDao;
import ralbero.gateway.repository.GatewayOauthClientDetailsDao;
import ralbero.gateway.repository.GatewayRateLimitDao;

/**
 * The whole app on a test database, with the channel stand-in (channels 1 to 4) on its own port
 * and every Redis message recorded as "channel|body".
 */
@RunWith(SpringRunner.class)
@SpringBootTest(properties = {
        "spring.datasource.url=jdbc:mariadb://localhost:3306/gateway_test?createDatabaseIfNotExist=true",
        "motan.channel.address=localhost:18002",
        "gateway.statistic.interval=500"})
@AutoConfigureMockMvc
public abstract class AppTestBase {

    // Static and thread-safe: the Redis listener thread appends while tests read, and the list
    // outlives each test instance.
    protected static final List<String> messages = new CopyOnWriteArrayList<>();
    // Created once per JVM on the first cleanUp and never stopped, so later test classes reuse it.
    private static RedisMessageListenerContainer listener;
    private static boolean channelServiceStarted;

    @Autowired
    protected MockMvc mvc;
    @Autowired
    protected StringRedisTemplate redis;
    @Autowired
    protected GatewayApiDefineDao apiDefineDao;
    @Autowired
    protected GatewayRateLimitDao rateLimitDao;
    @Autowired
    protected GatewayOauthClientDetailsDao clientDao;
    @Autowired
    protected GatewayClientConfigRelationDao relationDao;
    @Autowired
    protected GatewayClientTrafficStatisticDao statisticDao;

    // Synchronized with the flag so ChannelServiceStub starts only once per JVM, although each
    // subclass runs this @BeforeClass; it runs before Spring prepares the first test instance.
    @BeforeClass
    public static synchronized void startChannelService() throws Exception {
        if (!channelServiceStarted) {
            // The port must match motan.channel.address above.
            ChannelServiceStub.main(new String[]{"18002"});
            channelServiceStarted = true;
        }
    }

    @Before
    public void cleanUp() throws Exception {
        // Every table is emptied before each test, so rows from other tests never leak in.
        relationDao.deleteAll();
        apiDefineDao.deleteAll();
        rateLimitDao.deleteAll();
        clientDao.deleteAll();
        statisticDao.deleteAll();
        synchronized (AppTestBase.class) {
            // Built under the class lock so concurrent first calls create only one container.
            if (listener == null) {
                listener = new RedisMessageListenerContainer();
                listener.setConnectionFactory(redis.getConnectionFactory());
                // PatternTopic * subscribes to every channel; each message is recorded as
                // channel|body, both parts decoded as UTF-8.
                listener.addMessageListener((message, pattern) -> messages.add(
                        new String(message.getChannel(), StandardCharsets.UTF_8) + "|"
                                + new String(message.getBody(), StandardCharsets.UTF_8)), new PatternTopic("*"));
                // Initialises the container, which start relies on.
                listener.afterPropertiesSet();
                listener.start();
            }
        }
        // the subscription is made in the background: wait until it hears a probe
        while (!messages.contains("probe|probe")) {
            // Re-sent each round because a probe sent before the subscription is active is lost.
            redis.convertAndSend("probe", "probe");
            Thread.sleep(50);
        }
        // Drops the probes and any message left from the previous test.
        messages.clear();
    }

    /** Waits up to 5 s until all of these messages have come, in any order. */
    protected void awaitMessages(String... expected) throws InterruptedException {
        // containsAll ignores order and extra messages, and one recorded message satisfies a
        // repeated expectation.
        for (int i = 0; i < 100 && !messages.containsAll(Arrays.asList(expected)); i++) {
            Thread.sleep(50);
        }
        assertTrue("expected " + Arrays.toString(expected) + " in " + messages,
                messages.containsAll(Arrays.asList(expected)));
    }

    /** GETs a page, expecting 200, and returns its text. */
    protected String page(String url) throws Exception {
        return mvc.perform(get(url)).andExpect(status().isOk()).andReturn().getResponse().getContentAsString();
    }

    /** POSTs a form, expects a redirect, and returns the page it leads to, which must answer 200. */
    protected String postAndFollow(MockHttpServletRequestBuilder form) throws Exception {
        // The redirect target is then fetched with page, which also demands 200.
        String target = mvc.perform(form).andExpect(status().is3xxRedirection())
                .andReturn().getResponse().getRedirectedUrl();
        return page(target);
    }

    // Builds a POST whose parameters come as name, value pairs; an odd count throws
    // ArrayIndexOutOfBoundsException on the last name.
    protected static MockHttpServletRequestBuilder form(String url, String... namesAndValues) {
        MockHttpServletRequestBuilder builder = post(url);
        for (int i = 0; i < namesAndValues.length; i += 2) {
            builder.param(namesAndValues[i], namesAndValues[i + 1]);
        }
        return builder;
    }

    protected GatewayApiDefine apiDefine(String path, String role) {
        GatewayApiDefine api = new GatewayApiDefine();
        api.setPath(path);
        api.setUrl("http://backend" + path);
        api.setRole(role);
        api.setEnabled(1);
        return apiDefineDao.save(api);
    }

    // Saves a plan of the given type allowing 10 requests per 60 s and returns it with its id.
    protected GatewayRateLimit plan(int type, String name) {
        GatewayRateLimit plan = new GatewayRateLimit();
        plan.setType(type);
        plan.setName(name);
        plan.setLimitCount(10L);
        plan.setTimeUnit(60L);
        return rateLimitDao.save(plan);
    }

    // Saves a client with a fixed secret and the given channel id; clientId is the key, so reusing
    // one overwrites that client.
    protected GatewayOauthClientDetails client(String clientId, String channel) {
        GatewayOauthClientDetails client = new GatewayOauthClientDetails();
        client.setClientId(clientId);
        client.setClientSecret("secret");
        client.setChannel(channel);
        return clientDao.save(client);
    }
}
