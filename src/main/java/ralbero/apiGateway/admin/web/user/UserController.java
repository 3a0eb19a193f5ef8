/*
 * Admin pages for OAuth client records: a list with an optional client-id search, an edit form
 * that offers channels, and a save action. Channel data comes from a remote ChannelApi over Motan,
 * while client records go through UserService. The list view receives both the raw entities and
 * DTOs whose channel field is replaced with the channel name.
 */
package ralbero.apiGateway.admin.web.user;

import com.weibo.api.motan.config.springsupport.annotation.MotanReferer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

import ralbero.apiGateway.admin.web.user.service.UserService;
import ralbero.apiGateway.admin.web.user.vo.UserDTO;
import ralbero.channel.api.ChannelApi;
import ralbero.channel.model.ChannelChannel;
import ralbero.gateway.model.GatewayOauthClientDetails;
import ralbero.utils.Lang;

@Controller
@RequestMapping("/gateway-admin/user")
public class UserController {

    @Autowired
    UserService userService;

    @MotanReferer
    ChannelApi channelApi;

    @RequestMapping("/list.html")
    public String list(String clientId,Map model){
        List<GatewayOauthClientDetails> users = null;
        // An empty search returns every client; otherwise the term is wrapped in %, so "abc"
        // matches any client id that contains abc.
        if(Lang.isEmpty(clientId)){
            users = userService.findAll();
        }else {
            users = userService.findByClientIdLike("%"+clientId+"%");
        }
        List<UserDTO> userDTOs = new ArrayList<>();
        for(int i = 0 ;i<users.size() ;i++){
            UserDTO userDTO = new UserDTO();
            // Each DTO starts as a property copy of the entity, so its channel holds the channel
            // id until the lookup below replaces it with the name; when the channel service finds
            // nothing, the id stays.
            BeanUtils.copyProperties(users.get(i),userDTO);
            ChannelChannel channel =   channelApi.getChannelById(userDTO.getChannel());
            if(!Lang.isEmpty(channel)){
                userDTO.setChannel(channel.getChannelName());
            }
            userDTOs.add(userDTO);
        }
        model.put("users",users);
        model.put("userDTOs",userDTOs);
        return "user/userList";
    }

    @RequestMapping("/edit.html")
    public String edit(String id,Map model){
        List<ChannelChannel> channelChannelList = channelApi.getChannelList();
        List<GatewayOauthClientDetails> users = userService.findAll();
        // Drops channels whose id equals some client's channel value, so the list offers
        // channels not yet assigned.
        for(int i=0;i < users.size();i++){
            for (int j=0;j<channelChannelList.size();j++){
               if(channelChannelList.get(j).getId().equals(users.get(i).getChannel())){
                   channelChannelList.remove(j);
               }
            }
        }
        // For a new client (empty id), only the filtered channel list goes to the view.
        if(!Lang.isEmpty(id)){
            GatewayOauthClientDetails user = userService.findOne(id);
            model.put("usertemp",user);
            // A client that is not found skips the channel lookup, so no call is made with a null
            // user.
            ChannelChannel channel =   Lang.isEmpty(user) ? null : channelApi.getChannelById(user.getChannel());
            // When editing, the client's own channel, if the channel service knows it, is named and
            // added back so it stays selectable.
            if(!Lang.isEmpty(channel)){
                model.put("channelName",channel.getChannelName());
                channelChannelList.add(channel);
            }
        }

        model.put("channelChannelList",channelChannelList);
        return "user/userEdit";
    }

    @RequestMapping("/saveUser.do")
    public String saveUser(String id,UserDTO userDTO){
        // A non-empty id means an update: the existing entity, loaded by the DTO's client id, is
        // overwritten with the form's properties; otherwise a fresh entity is built from them.
        if(!Lang.isEmpty(id)){
            GatewayOauthClientDetails userEntity = userService.findOne(userDTO.getClientId());
            BeanUtils.copyProperties(userDTO,userEntity);
            userService.save(userEntity);
        }else {
            GatewayOauthClientDetails userEntity = new GatewayOauthClientDetails();
            BeanUtils.copyProperties(userDTO,userEntity);
            userService.save(userEntity);
        }
        return "redirect:/gateway-admin/user/list.html";
    }
}
