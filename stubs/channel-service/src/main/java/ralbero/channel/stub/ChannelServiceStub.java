// Stand-in for the channel service: exports ChannelApi over Motan on a loopback port,
// answering from the channels in channels.txt (one "id=name" a line; other lines are skipped).
package ralbero.channel.stub;

import com.weibo.api.motan.config.ProtocolConfig;
import com.weibo.api.motan.config.RegistryConfig;
import com.weibo.api.motan.config.ServiceConfig;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import ralbero.channel.api.ChannelApi;
import ralbero.channel.model.ChannelChannel;

public class ChannelServiceStub implements ChannelApi {

    private final List<ChannelChannel> channels = new ArrayList<>();

    public ChannelServiceStub() throws IOException {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                ChannelServiceStub.class.getResourceAsStream("/channels.txt"), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                int eq = line.indexOf('=');
                if (eq > 0) {
                    ChannelChannel channel = new ChannelChannel();
                    channel.setId(line.substring(0, eq).trim());
                    channel.setChannelName(line.substring(eq + 1).trim());
                    channels.add(channel);
                }
            }
        }
    }

    @Override
    public List<ChannelChannel> getChannelList() {
        return new ArrayList<>(channels);
    }

    @Override
    public ChannelChannel getChannelById(String id) {
        for (ChannelChannel channel : channels) {
            if (channel.getId().equals(id)) {
                return channel;
            }
        }
        return null;
    }

    /** Exports on the port given as the first argument, 8002 without one. */
    public static void main(String[] args) throws IOException {
        ProtocolConfig protocol = new ProtocolConfig();
        protocol.setId("motan");
        protocol.setName("motan");
        RegistryConfig registry = new RegistryConfig();
        registry.setRegProtocol("local");
        ServiceConfig<ChannelApi> service = new ServiceConfig<>();
        service.setInterface(ChannelApi.class);
        service.setRef(new ChannelServiceStub());
        service.setProtocol(protocol);
        service.setRegistry(registry);
        service.setExport("motan:" + (args.length > 0 ? args[0] : "8002"));
        service.export();
    }
}
