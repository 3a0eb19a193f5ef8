// Stand-in for the channel service's API; the real service is another program.
package ralbero.channel.api;

import java.util.List;

import ralbero.channel.model.ChannelChannel;

public interface ChannelApi {

    List<ChannelChannel> getChannelList();

    /** The channel with that id, or null when there is none. */
    ChannelChannel getChannelById(String id);
}
