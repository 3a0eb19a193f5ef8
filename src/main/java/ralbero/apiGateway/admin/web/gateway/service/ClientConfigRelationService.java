/*
 * Keeps each client's per-API configuration records and the authorities string derived from them
 * in step. getClientConfigVO joins the client, all rate-limit plans and all API definitions into
 * one view object, marking the APIs that the client has a configuration for. Saving or removing a
 * configuration writes the record and publishes a Redis message for the rate-limit modules. It
 * then rebuilds the client's authorities from every remaining configuration and publishes a
 * refresh with the clientId. The rebuild reads the full relation list each time, so it reflects
 * the write that came just before it.
 */
package ralbero.apiGateway.admin.web.gateway.service;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Service;

import ralbero.gateway.model.GatewayApiDefine;
import ralbero.gateway.model.GatewayClientConfigRelation;
import ralbero.gateway.model.GatewayOauthClientDetails;
import ralbero.gateway.model.GatewayRateLimit;
import ralbero.gateway.repository.GatewayApiDefineDao;
import ralbero.gateway.repository.GatewayClientConfigRelationDao;
import ralbero.gateway.repository.GatewayOauthClientDetailsDao;
import ralbero.gateway.repository.GatewayRateLimitDao;
import ralbero.gateway.vo.GatewayApiDefineAndRateLimitVO;
import ralbero.gateway.vo.GatewayClientConfigVO;
import ralbero.utils.Lang;

/********
 * 分配接口访问许可service
 */
@Service
public class ClientConfigRelationService {

    @Autowired
    GatewayOauthClientDetailsDao clientDetailsDao;
    @Autowired
    GatewayApiDefineDao gatewayApiDefineDao;
    @Autowired
    GatewayRateLimitDao gatewayRateLimitDao;
    @Autowired
    GatewayClientConfigRelationDao clientConfigRelationDao;
    @Autowired
    StringRedisTemplate redisTemplate;

    /**
     * 构建所有配置VO
     * @param clientId
     * @return
     */
    public GatewayClientConfigVO getClientConfigVO(String clientId){
        GatewayClientConfigVO gatewayClientConfigVO = new GatewayClientConfigVO();
        GatewayOauthClientDetails clientDetails = clientDetailsDao.findOne(clientId);
        // For an unknown clientId the user is null, which the controller checks before reading the
        // channel.
        gatewayClientConfigVO.setUser(clientDetails);
        //取得所有的限流/配额方案,按类型分开
        List<GatewayRateLimit> allGatewayRateLimits = gatewayRateLimitDao.findAll();
        List<GatewayRateLimit> gatewayRateLimits = new ArrayList<>();
        List<GatewayRateLimit> gatewayTimesLimits = new ArrayList<>();
        for(GatewayRateLimit allGatewayRateLimit:allGatewayRateLimits){
            // Type 1 plans go to the rate-limit list and any other type goes to the quota list, so
            // each relation field is matched only against plans of its own kind.
            if(allGatewayRateLimit.getType()==1){
                gatewayRateLimits.add(allGatewayRateLimit);
            }else {
                gatewayTimesLimits.add(allGatewayRateLimit);
            }
        }
        // The view gets the full, unsplit plan list; the two split lists are only used for
        // matching below.
        gatewayClientConfigVO.setGatewayRateLimits(allGatewayRateLimits);
        //组装接口+配置的VO
        //1.取得该用户下所有配置(ClientConfigRelation)
        List<GatewayClientConfigRelation> clientConfigRelations = clientConfigRelationDao.findByClientId(clientId);
        Map<String,GatewayClientConfigRelation> clientConfigRelationMap = new HashMap<>();
        for(GatewayClientConfigRelation clientConfigRelation:clientConfigRelations){
            // Keyed by API definition id; if the client has two relations for the same API, the
            // later one in the query result wins.
            clientConfigRelationMap.put(clientConfigRelation.getApiDefineId(), clientConfigRelation);
        }
        List<GatewayApiDefineAndRateLimitVO> gatewayApiDefineAndRateLimitVOs = new ArrayList<>();
        gatewayClientConfigVO.setGatewayApiDefineAndRateLimitVOs(gatewayApiDefineAndRateLimitVOs);
        //2.取出所有的接口定义 // 将方案ID和方案对应进来
        List<GatewayApiDefine> apiDefines = gatewayApiDefineDao.findAll();
        // Every API definition gets an entry whether configured or not; one with no relation keeps
        // no plans, no configId and an unset enabled flag.
        for(GatewayApiDefine apiDefine:apiDefines) {
            GatewayApiDefineAndRateLimitVO apiDefineAndRateLimitVO =  new GatewayApiDefineAndRateLimitVO();
            apiDefineAndRateLimitVO.setGatewayApiDefine(apiDefine);
            GatewayClientConfigRelation clientConfigRelation = clientConfigRelationMap.get(apiDefine.getId());
            if (!Lang.isEmpty(clientConfigRelation)) {
                for (GatewayRateLimit rateLimit : gatewayRateLimits) {
                    // A relation whose rateLimitId names a plan of another type leaves the rate
                    // limit unset, e.g. rateLimitId "7" when plan 7 has type 2.
                    if (rateLimit.getId().equals(clientConfigRelation.getRateLimitId())) {
                        apiDefineAndRateLimitVO.setGatewayRateLimit(rateLimit);
                        break;
                    }
                }
                for (GatewayRateLimit timesLimit : gatewayTimesLimits) {
                    if (timesLimit.getId().equals(clientConfigRelation.getTimeLimitId())) {
                        apiDefineAndRateLimitVO.setGatewayTimesLimit(timesLimit);
                        break;
                    }
                }
                apiDefineAndRateLimitVO.setEnabled(true);
                // configId is the relation id, the same value that removeByConfigId expects.
                apiDefineAndRateLimitVO.setConfigId(clientConfigRelation.getId());
            }
            gatewayApiDefineAndRateLimitVOs.add(apiDefineAndRateLimitVO);
        }
        return gatewayClientConfigVO;
    }

    /*************************************************************************************
     * 删除配置关系,通过redis主题通知各个订阅模块(key为 clientId:apiDefineId)
     * 然后重新组装该客户的authorities,将clientDetails 保存
     * @param configId 删除的配置关系id
     ************************************************************************************/
    public void removeByConfigId(String configId){
        GatewayClientConfigRelation config = clientConfigRelationDao.findOne(configId);
        // An unknown configId deletes nothing and sends no message.
        if (!Lang.isEmpty(config)){
            // The key is built from the record loaded before deletion, e.g. client "c1" and API
            // "api9" give "c1:api9".
            String key = config.getClientId() + ":" +config.getApiDefineId();
            clientConfigRelationDao.delete(configId);
            redisTemplate.convertAndSend("disableRateLimitPlan", key);
            // Authorities are rebuilt after the delete, so the removed API's role drops out of the
            // client's list.
            resetClientAuthorities(config.getClientId());
        }
    }

    /**********************************************************************************
     * 保存配置Vo,并通知流量控制和额度控制模块recache数据,通知鉴权模块聚合数据
     * @param gatewayClientConfigRelation 配置对象
     ***************************************************************************************/
    public void save(GatewayClientConfigRelation gatewayClientConfigRelation){
        GatewayClientConfigRelation result = clientConfigRelationDao.save(gatewayClientConfigRelation);
        // The id is read from the returned entity, so a newly inserted relation's id is the one
        // published.
        redisTemplate.convertAndSend("publishRateLimitPlan", result.getId());
        resetClientAuthorities(gatewayClientConfigRelation.getClientId());
    }

    /**********************************************************************************
     * 获取客户下所有配置关系,然后翻译apiDefineId为apiDefineRole,然后
     * 将所有的role收集在一起,保存到ClientDetails,更新了ClientDetails之后,通知刷新
     * @param clientId 客户id
     */
    private void resetClientAuthorities(String clientId){
        //重新将有效配置取出来，授权变化了，配额方案也变哈的
        //1.获取客户下面所有的对接信息
        List<GatewayClientConfigRelation> clientConfigRelations = clientConfigRelationDao.findByClientId(clientId);
        //2.获取所有的apiDefine进来
        List<GatewayApiDefine> apiDefines = gatewayApiDefineDao.findAll();
        // Maps API definition id to its role name, so each relation can be turned into a role.
        Map<String,String> apiDefineMap = new HashMap<>();
        for(GatewayApiDefine apiDefine:apiDefines){
            apiDefineMap.put(apiDefine.getId(),apiDefine.getRole());
        }
        //循环对接配置将权限设置给客户
        StringBuffer authorities = new StringBuffer();
        // Roles are joined with commas, e.g. relations to APIs with roles "order" and "user" give
        // "ROLE_order,ROLE_user"; a client with no relations gets an empty string.
        for(int i =0;i<clientConfigRelations.size();i++){
            String role = apiDefineMap.get(clientConfigRelations.get(i).getApiDefineId());
            if(i==0) {
                authorities.append("ROLE_").append(role);
            }else{
                authorities.append(",ROLE_").append(role);
            }
        }
        //将角色设置给客户
        GatewayOauthClientDetails user = clientDetailsDao.findOne(clientId);
        // The new string replaces the previous authorities entirely rather than merging with them.
        user.setAuthorities(authorities.toString());
        clientDetailsDao.save(user);
        //通知数据源有改动
        redisTemplate.convertAndSend("refreshMetaSourceChannel", clientId);
    }
}
