// Stand-in for the channel service's channel model; the real service is another program.
package ralbero.channel.model;

import java.io.Serializable;

public class ChannelChannel implements Serializable {

    private String id;
    private String channelName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }
}
