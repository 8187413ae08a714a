/*
 * Declares the Retrofit contract for the app's backend. Each suspend method maps one relative path
 * to an HTTP call and returns the reply wrapped in BaseResponse. Arguments travel in one of three
 * ways: GET methods put them in the query string, methods marked FormUrlEncoded send them as form
 * fields, and the other POST methods either take nothing or serialize a single body object with
 * the converter of the Retrofit instance that builds this interface. The paths have no leading
 * slash, so they resolve beneath the base URL's path. The interface holds no state of its own.
 */
package com.melnobex.qifo.net

import com.lanberia.base.bean.SimpleBean
import com.lanberia.base.bean.UserInfo
import com.lanberia.common.net.data.BaseResponse
import com.melnobex.qifo.model.AuthorModel
import com.melnobex.qifo.model.CdnUrlBean
import com.melnobex.qifo.model.ChatMessage
import com.melnobex.qifo.model.CreateOrderBean
import com.melnobex.qifo.model.CreateRoomResultBean
import com.melnobex.qifo.model.DiamondBean
import com.melnobex.qifo.model.DiamondTotal
import com.melnobex.qifo.model.DoubleCardBean
import com.melnobex.qifo.model.EntryPackageBean
import com.melnobex.qifo.model.EventBean
import com.melnobex.qifo.model.FeedbackBean
import com.melnobex.qifo.model.GiftBean
import com.melnobex.qifo.model.HomeTab
import com.melnobex.qifo.model.IntimacyConfigData
import com.melnobex.qifo.model.IntimacyRuleBean
import com.melnobex.qifo.model.IntimacyStageBean
import com.melnobex.qifo.model.InviteBean
import com.melnobex.qifo.model.InviteRuleBean
import com.melnobex.qifo.model.MemoryBookBean
import com.melnobex.qifo.model.MemoryHomeBean
import com.melnobex.qifo.model.MemoryPayResponseBean
import com.melnobex.qifo.model.MemoryTipResponseBean
import com.melnobex.qifo.model.MsgDetailBean
import com.melnobex.qifo.model.MsgItemBean
import com.melnobex.qifo.model.OneKeyInviteBean
import com.melnobex.qifo.model.OrdersInfoBean
import com.melnobex.qifo.model.OrdersPayBean
import com.melnobex.qifo.model.PayTypeBean
import com.melnobex.qifo.model.PayWechatBean
import com.melnobex.qifo.model.RoleConfig
import com.melnobex.qifo.model.RoleRankLabelBean
import com.melnobex.qifo.model.ScriptBean
import com.melnobex.qifo.model.ScriptCustomBean
import com.melnobex.qifo.model.ScriptModelBean
import com.melnobex.qifo.model.ScriptModelQuestionBean
import com.melnobex.qifo.model.ScriptPackageBean
import com.melnobex.qifo.model.ScriptSaveModel
import com.melnobex.qifo.model.ScriptUserInfoBean
import com.melnobex.qifo.model.SignDayTotalBean
import com.melnobex.qifo.model.SimulatorBean
import com.melnobex.qifo.model.SimulatorChatBean
import com.melnobex.qifo.model.SimulatorPlayerDetailBean
import com.melnobex.qifo.model.SpecialModeBean
import com.melnobex.qifo.model.TimeTravelScriptBean
import com.melnobex.qifo.model.UserInfoUpdateBean
import com.melnobex.qifo.model.VersionData
import com.melnobex.qifo.model.VipPackageAllBean

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Every method is suspend and returns the body type directly. A call therefore suspends until the
 * response is parsed, throws HttpException on a non-2xx status, and throws IOException on network
 * failure. A 2xx reply is simply converted, so whatever success signal BaseResponse carries is not
 * checked here.
 */
interface QifoApiService {

    @GET("version/index")
    suspend fun fetchVersion() : BaseResponse<VersionData>

    /**
     * The SimpleBean is sent as the request body, not as form fields, so its shape on the wire
     * depends on the converter.
     */
    @POST("sendMailCode")
    suspend fun sendMailCode(@Body params: SimpleBean) : BaseResponse<Any>

    /**
     * Both values go out form-encoded. When email or code is null, Retrofit drops that field
     * instead of sending an empty value.
     */
    @FormUrlEncoded
    @POST("mail/login")
    suspend fun loginByMail(
        @Field("email") email: String?,
        @Field("code") code: String?
    ) : BaseResponse<UserInfo>

    @FormUrlEncoded
    @POST("mobileVerify/login")
    suspend fun loginByMobile(
        @Field("mobile") phone: String?,
        @Field("code") code: String?
    ) : BaseResponse<UserInfo>

    /**
     * A POST with no body and no parameters, so nothing in this method identifies the caller.
     */
    @POST("device/login")
    suspend fun loginByDevice() : BaseResponse<UserInfo>

    @GET("home/getQa")
    suspend fun fetchQuestions() : BaseResponse<List<ScriptModelQuestionBean>>

    /**
     * Because page defaults to null, the page key is left out of the query. pageSize has no
     * default and is always sent, and the Kotlin name type goes out as category. For example,
     * fetchRoles(pageSize = 20, type = null) requests home/getRole?pageSize=20.
     */
    @GET("home/getRole")
    suspend fun fetchRoles(
        @Query("page") page: Int? = null,
        @Query("pageSize") pageSize: Int,
        @Query("category") type: String?
    ) : BaseResponse<List<ScriptBean>>

    @GET("home/getRecommend")
    suspend fun fetchRecommendRoles(
        @Query("page") page: Int? = null,
        @Query("pageSize") pageSize: Int
    ) : BaseResponse<List<ScriptBean>>

    @GET("home/indexCategory")
    suspend fun fetchHomeTabs() : BaseResponse<List<HomeTab>>


    /**
     * Same paging rule as fetchRecommendRoles: with page omitted, only pageSize reaches the query
     * string.
     */
    @GET("home/getGroupRole")
    suspend fun fetchGroupRoles(
        @Query("page") page: Int? = null,
        @Query("pageSize") pageSize: Int
    ) : BaseResponse<List<ScriptBean>>

    @GET("ai/msgListPackage")
    suspend fun fetchMsgListPackages() : BaseResponse<List<ScriptPackageBean>>

    /**
     * Sends the whole ScriptUserInfoBean as the body and receives the same type back.
     */
    @POST("member/setRole")
    suspend fun setMemberRole(@Body bean: ScriptUserInfoBean) : BaseResponse<ScriptUserInfoBean>

    // 关注快聊
    @FormUrlEncoded
    @POST("member/roleFollow")
    suspend fun followRole(@Field("role_id") roleId: String?, @Field("status") status: String?) : BaseResponse<Any>

    /**
     * Unlike most paged lists here, page and pageSize travel in the form body rather than the
     * query string. A null page is dropped, so searchRolesV2("cat", pageSize = 10) posts
     * keyword=cat&pageSize=10.
     */
    @FormUrlEncoded
    @POST("home/searchRole2")
    suspend fun searchRolesV2(@Field("keyword") keyword: String?,
                              @Field("page") page: Int? = null,
                              @Field("pageSize") pageSize: Int
                            ) : BaseResponse<List<ScriptBean>>

    /**
     * Has the same fields and return type as searchRolesV2 but posts to home/searchRole, so
     * switching between them needs no change in response handling.
     */
    @FormUrlEncoded
    @POST("home/searchRole")
    suspend fun searchRoles(@Field("keyword") keyword: String?,
                            @Field("page") page: Int? = null,
                            @Field("pageSize") pageSize: Int
    ) : BaseResponse<List<ScriptBean>>


    /**
     * Both paging values default to null, so calling it with no arguments sends a bare GET without
     * query parameters.
     */
    @GET("member/followList")
    suspend fun fetchFollowList(
        @Query("page") page: Int? = null,
        @Query("pageSize") pageSize: Int? = null
    ) : BaseResponse<List<ScriptBean>>


    @GET("ai/getRoleConfig")
    suspend fun fetchRoleConfig() : BaseResponse<RoleConfig>


    @GET("ai/roleList")
    suspend fun fetchRoleList() : BaseResponse<List<MsgItemBean>>

    @GET("ai/systemMsg")
    suspend fun fetchSystemMessages() : BaseResponse<List<MsgDetailBean>>

    /**
     * A null id removes the id parameter, so the request reaches ai/systemMsgDetail with no query
     * string.
     */
    @GET("ai/systemMsgDetail")
    suspend fun fetchSystemMessageDetail(@Query("id") id: String?) : BaseResponse<MsgDetailBean>


    /**
     * Reads settings by POST with role_id as a form field. It returns the same ScriptUserInfoBean
     * type that setMemberRole sends.
     */
    @FormUrlEncoded
    @POST("member/getRoleSetting")
    suspend fun fetchMsgSetting(@Field("role_id") roleId: String?) : BaseResponse<ScriptUserInfoBean>

    /**
     * All four values are nullable form fields, and any that is null is omitted. The go value is
     * passed through exactly as given.
     */
    @FormUrlEncoded
    @POST("ai/chatMany")
    suspend fun sendChatMany(
        @Field("role_id") roleId: String?,
        @Field("msg") msg: String?,
        @Field("model_name") modelName: String?,
        @Field("go") go: String?
    ) : BaseResponse<ChatMessage>

    @FormUrlEncoded
    @POST("ai/chatTooList")
    suspend fun fetchChatToolList(
        @Field("role_id") roleId: String?,
        @Field("id") id: String?
    ) : BaseResponse<List<ChatMessage>>

    /**
     * isSy defaults to null, so callers that leave it out post only role_id, type and id. Passing
     * any Int adds is_sy to the form.
     */
    @FormUrlEncoded
    @POST("ai/chatList")
    suspend fun fetchChatList(
        @Field("role_id") roleId: String?,
        @Field("type") type: String?,
        @Field("id") id: String?,
        @Field("is_sy") isSy: Int? = null
    ) : BaseResponse<List<ChatMessage>>

    /**
     * The deletion is issued as a GET, so the role and message ids appear in the URL.
     */
    @GET("ai/chatDel")
    suspend fun deleteChatMessage(
        @Query("role_id") roleId: String?,
        @Query("id") id: String?
    ) : BaseResponse<Any>


    @GET("home/roleRankLabel")
    suspend fun fetchRoleRankLabels() : BaseResponse<List<RoleRankLabelBean>>

    @FormUrlEncoded
    @POST("home/getRoleDetail")
    suspend fun fetchRoleDetail(@Field("id") id: String?) : BaseResponse<ScriptBean>

    @GET("order/indexPackage")
    suspend fun fetchEntryPackage() : BaseResponse<EntryPackageBean>

    @FormUrlEncoded
    @POST("feedback/accusation")
    suspend fun submitAccusation(
        @Field("type") type: String?,
        @Field("content") content: String?,
        @Field("mobile") mobile: String?
    ) : BaseResponse<Any>

    /**
     * isSpecial is sent under the key is_sy, the same key used by fetchChatList and sendChatV2. A
     * null value drops it.
     */
    @FormUrlEncoded
    @POST("ai/roleReset")
    suspend fun resetRole(
        @Field("role_id") roleId: String?,
        @Field("is_sy") isSpecial: Int?
    ) : BaseResponse<Any>

    @GET("home/ctlPay")
    suspend fun fetchWechatPay() : BaseResponse<PayWechatBean>

    @GET("order/payWay")
    suspend fun fetchPayTypes() : BaseResponse<List<PayTypeBean>>

    /**
     * The parameter named isPaid is sent as is_py and defaults to null, in which case the request
     * carries no query string.
     */
    @GET("order/unPayTotal2")
    suspend fun fetchUnpaidOrders(
        @Query("is_py") isPaid: Int? = null
    ) : BaseResponse<OrdersInfoBean>

    @GET("order/packageV2")
    suspend fun fetchVipPackages() : BaseResponse<VipPackageAllBean>

    /**
     * The order details go in the SimpleBean body, and the reply is parsed as CreateOrderBean.
     */
    @POST("order/create")
    suspend fun createOrder(@Body params: SimpleBean) : BaseResponse<CreateOrderBean>

    /**
     * The id is passed under the query key rid. The reply is a plain SimpleBean rather than a
     * dedicated status type.
     */
    @GET("order/status")
    suspend fun fetchOrderStatus(@Query("rid") rid: String?) : BaseResponse<SimpleBean>

    @POST("third/pay")
    suspend fun payThirdParty(
        @Body params: SimpleBean
    ) : BaseResponse<OrdersPayBean>

    /**
     * Differs from sendChatMany only by the ai/chatV2 path and the extra optional is_sy field.
     * With isSpecial left null, it posts the same four fields sendChatMany would.
     */
    @FormUrlEncoded
    @POST("ai/chatV2")
    suspend fun sendChatV2(
        @Field("role_id") roleId: String?,
        @Field("msg") msg: String?,
        @Field("model_name") modelName: String?,
        @Field("go") go: String?,
        @Field("is_sy") isSpecial: Int? = null
    ) : BaseResponse<ChatMessage>

    @GET("ai/getSyStatus")
    suspend fun fetchSpecialModeStatus() : BaseResponse<SpecialModeBean>

    /**
     * type and category are both optional query values; either one is omitted when null.
     */
    @GET("home/roleRank")
    suspend fun fetchRoleRank(
        @Query("type") type: String?,
        @Query("category") category: String?
    ) : BaseResponse<List<ScriptCustomBean>>

    @GET("member/info")
    suspend fun fetchUserInfo() : BaseResponse<UserInfo>

    /**
     * Posts a UserInfoUpdateBean body and parses the reply as a full UserInfo.
     */
    @POST("member/setInfo")
    suspend fun updateUserInfo(
        @Body params: UserInfoUpdateBean
    ) : BaseResponse<UserInfo>

    /**
     * Takes no arguments. The payload is typed Any, so its content is not mapped to a model here.
     */
    @GET("member/bkj")
    suspend fun fetchMemberBkj() : BaseResponse<Any>

    // 签到接口
    @GET("member/sign")
    suspend fun signIn() : BaseResponse<Any>

    // 签到列表接口
    @GET("member/signList")
    suspend fun fetchSignList() : BaseResponse<SignDayTotalBean>

    /**
     * Like reportActivation below, this is a parameterless GET whose payload is typed Any.
     */
    @GET("statistics/summaryReport")
    suspend fun fetchSummaryReport() : BaseResponse<Any>

    @GET("statistics/activation")
    suspend fun reportActivation() : BaseResponse<Any>

    // 获取赠送礼物
    @GET("role/getGift")
    suspend fun fetchGifts() : BaseResponse<List<GiftBean>>

    /**
     * role_id is the only form field. The reply is parsed as DoubleCardBean.
     */
    @FormUrlEncoded
    @POST("role/buyDoubleCard")
    suspend fun buyDoubleCard(@Field("role_id") roleId: String?) : BaseResponse<DoubleCardBean>

    @GET("ai/getMemoryHome")
    suspend fun fetchMemoryHome(@Query("role_id") roleId: String?) : BaseResponse<MemoryHomeBean>

    @POST("member/bind")
    suspend fun bindAccount(@Body params: SimpleBean) : BaseResponse<Any>

    /**
     * The mobile number goes in the query string, so it is visible in the request URL. The answer
     * comes back as a SimpleBean.
     */
    @GET("member/isbind")
    suspend fun checkMobileBound(@Query("mobile") mobile: String?) : BaseResponse<SimpleBean>

    // 绑定邮箱
    @FormUrlEncoded
    @POST("member/emailBind")
    suspend fun bindEmail(
        @Field("email") email: String?,
        @Field("code") code: String?
    ) : BaseResponse<UserInfo>

    /**
     * Here page is a String? while pageSize stays an Int, unlike the other paged calls. A null
     * page or type is left out; pageSize is always sent.
     */
    @GET("member/getCoinList")
    suspend fun fetchDiamondList(
        @Query("page") page: String?,
        @Query("pageSize") pageSize: Int,
        @Query("type") type: String?
    ) : BaseResponse<List<DiamondBean>>

    @GET("member/getCoinTotal")
    suspend fun fetchDiamondTotal() : BaseResponse<DiamondTotal>

    @GET("role/getConfig")
    suspend fun fetchIntimacyConfig() : BaseResponse<IntimacyConfigData>

    @GET("role/getMemberRole")
    suspend fun fetchIntimacyStage(@Query("role_id") roleId: String?) : BaseResponse<IntimacyStageBean>

    // 获取亲密度提升技巧
    @GET("role/getRoleTips")
    suspend fun fetchIntimacyRules() : BaseResponse<IntimacyRuleBean>

    // 获取剧本的模型
    @GET("home/getModelListV2")
    suspend fun fetchModelList() : BaseResponse<List<ScriptModelBean>>

    /**
     * pageSize has no default and must be passed. page is dropped when null.
     */
    @GET("member/memberRoleList")
    suspend fun fetchMemberRoles(
        @Query("page") page: Int? = null,
        @Query("pageSize") pageSize: Int
    ) : BaseResponse<List<ScriptSaveModel>>

    @FormUrlEncoded
    @POST("member/memberRoleDelete")
    suspend fun deleteMemberRole(@Field("id") id: String?) : BaseResponse<Any>

    /**
     * Posts the entire ScriptSaveModel as the body, the same type that fetchMemberRoles returns in
     * its list.
     */
    @POST("member/memberRoleSave")
    suspend fun saveMemberRole(@Body dataModel: ScriptSaveModel) : BaseResponse<Any>

    @POST("feedback/create")
    suspend fun createFeedback(@Body params: SimpleBean) : BaseResponse<Any>

    @GET("feedback/list")
    suspend fun fetchFeedbackList() : BaseResponse<List<FeedbackBean>>

    /**
     * Takes a SimpleBean body and returns a list of strings.
     */
    @POST("feedback/upload")
    suspend fun uploadFeedback(@Body params: SimpleBean) : BaseResponse<List<String>>

    @GET("home/cdnUrl")
    suspend fun fetchCdnUrl() : BaseResponse<CdnUrlBean>

    @GET("member/getInviteList")
    suspend fun fetchInviteList() : BaseResponse<List<InviteBean>>

    /**
     * The only form field is invite_code. A null code yields a form with no fields.
     */
    @FormUrlEncoded
    @POST("member/bindInvite")
    suspend fun bindInviteCode(@Field("invite_code") inviteCode: String?) : BaseResponse<Any>

    @GET("member/getInvite")
    suspend fun fetchInviteRule() : BaseResponse<InviteRuleBean>

    //状态登出
    @GET("member/logout")
    suspend fun logout(): BaseResponse<Any>

    /**
     * A GET with no parameters; its reply is typed Any.
     */
    @GET("member/cancel")
    suspend fun cancelAccount(): BaseResponse<Any>

    /**
     * Posts role_id and msg and returns a list of plain strings, not ChatMessage objects.
     */
    @FormUrlEncoded
    @POST("ai/chatManyReply")
    suspend fun fetchChatManyReplies(@Field("role_id") roleId: String?, @Field("msg") msg: String?) : BaseResponse<List<String>>

    /**
     * Unlike fetchChatManyReplies, this call sends only msg, with no role_id.
     */
    @FormUrlEncoded
    @POST("ai/chatReply")
    suspend fun fetchChatReplies(@Field("msg") msg: String?) : BaseResponse<List<String>>

    /**
     * The EventBean is serialized as the body, and the reply is ignored as Any.
     */
    @POST("home/upEvent")
    suspend fun uploadEvent(@Body eventBean: EventBean) : BaseResponse<Any>

    @FormUrlEncoded
    @POST("domainReport")
    suspend fun reportDomain(@Field("domain") domain: String?) : BaseResponse<Any>

    /**
     * Returns the list of strings straight from home/domain. reportDomain posts a single domain as
     * a form field.
     */
    @GET("home/domain")
    suspend fun fetchDomains(): BaseResponse<List<String>>

    /**
     * The Kotlin parameter status is sent under the form key model, and the updated UserInfo is
     * returned.
     */
    @FormUrlEncoded
    @POST("member/setting")
    suspend fun updateSetting(@Field("model") status: String?) : BaseResponse<UserInfo>

    /**
     * msgId goes out as msg_id and the new text as reply.
     */
    @FormUrlEncoded
    @POST("ai/editChatMsg")
    suspend fun editChatMessage(
        @Field("msg_id") msgId: String?,
        @Field("reply") reply: String?
    ) : BaseResponse<Any>

    /**
     * id is sent as a query value, and the reply is parsed as AuthorModel.
     */
    @GET("member/userRoleList")
    suspend fun fetchUserRoles(@Query("id") id: String?) : BaseResponse<AuthorModel>

    @GET("timetravel/scripts")
    suspend fun fetchTimeTravelScripts() : BaseResponse<List<TimeTravelScriptBean>>

    /**
     * scenarioId is sent as scenario_id. The simulator list is filtered by it only when it is
     * non-null.
     */
    @GET("simulator/getMoGameList")
    suspend fun fetchSimulatorGames(@Query("scenario_id") scenarioId: String?) : BaseResponse<List<SimulatorBean>>

    /**
     * Three optional form fields, each omitted when null. The reply is parsed as
     * CreateRoomResultBean.
     */
    @FormUrlEncoded
    @POST("simulator/create")
    suspend fun createSimulatorRoom(
        @Field("scenario_id") scenarioId: String?,
        @Field("select_role_id") selectRoleId: String?,
        @Field("player_role_id") playerRoleId: String?
    ) : BaseResponse<CreateRoomResultBean>

    @GET("simulator/detail")
    suspend fun fetchSimulatorDetail(@Query("id") id: String?) : BaseResponse<SimulatorBean>

    /**
     * Posts gift_id and role_id and returns the resulting GiftBean.
     */
    @FormUrlEncoded
    @POST("role/sendGift")
    suspend fun sendGift(
        @Field("gift_id") giftId: String?,
        @Field("role_id") roleId: String?
    ) : BaseResponse<GiftBean>


    /**
     * game_id and id are both query values. The reply has the same SimulatorChatBean type that
     * sendSimulatorTurn returns.
     */
    @GET("simulator/getMoChatMsg")
    suspend fun fetchSimulatorChatMsg(
        @Query("game_id") gameId: String?,
        @Query("id") id: String?
    ) : BaseResponse<SimulatorChatBean>

    @FormUrlEncoded
    @POST("simulator/chatReply")
    suspend fun fetchSimulatorReplies(@Field("game_id") gameId: String?) : BaseResponse<List<String>>

    /**
     * Posts game_id and message to simulator/trun and returns a SimulatorChatBean.
     */
    @FormUrlEncoded
    @POST("simulator/trun")
    suspend fun sendSimulatorTurn(
        @Field("game_id") gameId: String?,
        @Field("message") message: String?
    ) : BaseResponse<SimulatorChatBean>

    /**
     * pageSize goes out under the key limit, not pageSize as in the other paged calls. For
     * example, fetchSimulatorList(pageSize = 15) requests simulator/list?limit=15.
     */
    @GET("simulator/list")
    suspend fun fetchSimulatorList(
        @Query("page") page: Int? = null,
        @Query("limit") pageSize: Int
    ) : BaseResponse<List<SimulatorBean>>

    /**
     * Like restartSimulator, this is a GET that changes server state. A null id sends the request
     * with no id at all.
     */
    @GET("simulator/deleteGame")
    suspend fun deleteSimulatorGame(@Query("id") id: String?) : BaseResponse<Any>

    @GET("simulator/restart")
    suspend fun restartSimulator(@Query("id") id: String?) : BaseResponse<Any>

    @GET("simulator/onekeyInvite")
    suspend fun fetchOneKeyInvites(@Query("id") id: String?) : BaseResponse<List<OneKeyInviteBean>>

    /**
     * Unlike deleteChatMessage, this posts role_id as a form field instead of putting it in the
     * query string.
     */
    @FormUrlEncoded
    @POST("ai/chatDelAll")
    suspend fun deleteAllChats(@Field("role_id") roleId: String?) : BaseResponse<Any>

    /**
     * game_id and role_id together select the entry, and either is dropped when null.
     */
    @GET("simulator/roleDetail")
    suspend fun fetchSimulatorRoleDetail(
        @Query("game_id") gameId: String?,
        @Query("role_id") roleId: String?
    ) : BaseResponse<SimulatorPlayerDetailBean>

    /**
     * is_top is typed String here, not Int like is_sy.
     */
    @FormUrlEncoded
    @POST("ai/chatTop")
    suspend fun setChatTop(
        @Field("role_id") roleId: String?,
        @Field("is_top") isTop: String?
    ) : BaseResponse<Any>

    @GET("ai/getMemoryList")
    suspend fun fetchMemoryList(@Query("role_id") roleId: String?) : BaseResponse<List<MemoryBookBean>>

    /**
     * content is sent as memory_content. id is optional and omitted when null.
     */
    @FormUrlEncoded
    @POST("ai/saveMemoryContent")
    suspend fun saveMemoryContent(
        @Field("role_id") roleId: String?,
        @Field("memory_content") content: String?,
        @Field("id") id: String?
    ) : BaseResponse<Any>

    @GET("ai/getMemoryPackage")
    suspend fun fetchMemoryPackage(@Query("role_id") roleId: String?) : BaseResponse<MemoryPayResponseBean>

    /**
     * Same shape as fetchRoleDetail, with the id posted as a form field and a ScriptBean returned,
     * but against home/getGroupRoleDetail.
     */
    @FormUrlEncoded
    @POST("home/getGroupRoleDetail")
    suspend fun fetchGroupRoleDetail(@Field("id") id: String?) : BaseResponse<ScriptBean>

    /**
     * role_id is passed as a query value, and the reply is parsed as MemoryTipResponseBean.
     */
    @GET("ai/getMsgListInfo")
    suspend fun fetchMsgListInfo(@Query("role_id") roleId: String?) : BaseResponse<MemoryTipResponseBean>

    /**
     * Like fetchOrderStatus and checkMobileBound, this returns a SimpleBean rather than a
     * dedicated type.
     */
    @GET("ai/getMemberRoleCount")
    suspend fun fetchMemberRoleCount() : BaseResponse<SimpleBean>
}
