/*
 * A thin service over GatewayOauthClientDetailsDao that the admin controller uses to list, search,
 * load and save OAuth client records, passing each call straight through.
 */
package ralbero.apiGateway.admin.web.user.service;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import ralbero.gateway.model.GatewayOauthClientDetails;
import ralbero.gateway.repository.GatewayOauthClientDetailsDao;

@Service
public class UserService {

    @Autowired
    GatewayOauthClientDetailsDao gatewayOauthClientDetailsDao;

    public List<GatewayOauthClientDetails> findAll() {
        return gatewayOauthClientDetailsDao.findAll();
    }

    /**
     * The argument is used as a LIKE pattern exactly as given, and the caller adds the %
     * wildcards, so a bare value matches only an identical client id.
     */
    public List<GatewayOauthClientDetails> findByClientIdLike(String clientId) {
        return gatewayOauthClientDetailsDao.findByClientIdLike(clientId);
    }


    public  GatewayOauthClientDetails findOne(String id) {
        return  gatewayOauthClientDetailsDao.findOne(id);
    }

    public   void save(GatewayOauthClientDetails gatewayOauthClientDetails){
        gatewayOauthClientDetailsDao.save(gatewayOauthClientDetails);
    }
}
