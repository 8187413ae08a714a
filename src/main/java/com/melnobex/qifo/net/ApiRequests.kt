/*
 * Wraps each QifoApiService endpoint in a suspend function on the companion of a class that is
 * never instantiated, so callers write ApiRequests.fetchX(...) without holding a service
 * themselves. Every wrapper gets the client from RetrofitClient.getInstance, using the context
 * from AppContextHolder. It asks that client for the QifoApiService implementation and returns the
 * call's ApiResponse unchanged, with no catching, retrying or caching. A few wrappers reshape
 * arguments first: they pack fields into a SimpleBean body, turn booleans into strings or numbers,
 * or base64-encode images. A second block of one-line aliases maps other names onto the first
 * block, passing arguments by position.
 */
package com.melnobex.qifo.net

import android.net.Uri
import com.lanberia.base.AppContextHolder
import com.lanberia.base.bean.SimpleBean
import com.lanberia.base.bean.UserInfo
import com.lanberia.common.net.RetrofitClient
import com.blankj.utilcode.util.UriUtils
import com.google.gson.Gson
import com.melnobex.qifo.model.ScriptSaveModel
import com.melnobex.qifo.model.ScriptUserInfoBean
import com.melnobex.qifo.model.UserInfoUpdateBean
import com.melnobex.qifo.model.*
import imageutil.ImageBase64Util

/**
 * Abstract and without instance members, so the class is used only through the functions of its
 * companion object.
 */
abstract class ApiRequests {

    /**
     * Keeps no state of its own: every function calls RetrofitClient.getInstance and getDefault
     * again instead of storing a service reference, so whatever those two return at call time
     * serves the request. Nothing in the companion catches exceptions, so any failure thrown by
     * the service call reaches the calling coroutine.
     */
    companion object {

        /**
         * The code is forwarded exactly as given, null included; this layer does no trimming or
         * validation.
         */
        suspend fun bindInviteCode(inviteCode: String?): ApiResponse<Any> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).bindInviteCode(inviteCode)
        }

        suspend fun buyDoubleCard(productId: String?): ApiResponse<DoubleCardBean> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).buyDoubleCard(productId)
        }

        /**
         * The result comes back as a SimpleBean rather than a boolean, so callers read whichever
         * field the server fills.
         */
        suspend fun checkMobileBound(mobile: String?): ApiResponse<SimpleBean> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).checkMobileBound(mobile)
        }

        /**
         * The three arguments are renamed into SimpleBean fields and sent as one body: goodsId
         * becomes package_id, couponId becomes obj_id and payType becomes pay_code, and every
         * other field keeps its default. For example, createOrder("g1", "p1", null) sends
         * package_id "g1", pay_code "p1" and obj_id null.
         */
        suspend fun createOrder(
            goodsId: String?,
            payType: String?,
            couponId: String?
        ): ApiResponse<CreateOrderBean> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java)
                .createOrder(SimpleBean(package_id = goodsId, obj_id = couponId, pay_code = payType))
        }

        /**
         * The three values are passed as separate arguments, not packed into a SimpleBean like the
         * order and binding calls.
         */
        suspend fun createSimulatorRoom(
            simulatorId: String?,
            title: String?,
            requirement: String?
        ): ApiResponse<CreateRoomResultBean> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java)
                .createSimulatorRoom(simulatorId, title, requirement)
        }

        suspend fun deleteMemberRole(id: String?): ApiResponse<Any> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).deleteMemberRole(id)
        }

        suspend fun deleteSimulatorGame(simulatorId: String?): ApiResponse<Any> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).deleteSimulatorGame(simulatorId)
        }

        /**
         * Returns a single AuthorModel for the given user id; getAuthorCenter below is its only
         * alias.
         */
        suspend fun fetchUserRoles(userId: String?): ApiResponse<AuthorModel> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).fetchUserRoles(userId)
        }

        /**
         * Takes no arguments and returns the server's CdnUrlBean as is.
         */
        suspend fun fetchCdnUrl(): ApiResponse<CdnUrlBean> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).fetchCdnUrl()
        }

        /**
         * The two string filters sit on either side of the page number and are forwarded in the
         * same order to the service.
         */
        suspend fun fetchDiamondList(
            type: String?,
            page: Int,
            type2: String?
        ): ApiResponse<List<DiamondBean>> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).fetchDiamondList(type, page, type2)
        }

        suspend fun fetchDiamondTotal(): ApiResponse<DiamondTotal> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).fetchDiamondTotal()
        }

        /**
         * Returns a plain list of domain strings; both getDomainList and getDomains below forward
         * here with no difference between them.
         */
        suspend fun fetchDomains(): ApiResponse<List<String>> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).fetchDomains()
        }

        suspend fun fetchEntryPackage(): ApiResponse<EntryPackageBean> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).fetchEntryPackage()
        }

        suspend fun fetchFeedbackList(): ApiResponse<List<FeedbackBean>> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).fetchFeedbackList()
        }

        suspend fun fetchGifts(): ApiResponse<List<GiftBean>> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).fetchGifts()
        }

        /**
         * The page size comes before the page number here, so a positional caller must pass them
         * in that order.
         */
        suspend fun fetchGroupRoles(
            pageSize: Int,
            pageNo: Int
        ): ApiResponse<List<ScriptBean>> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).fetchGroupRoles(pageSize, pageNo)
        }

        suspend fun fetchGroupRoleDetail(id: String?): ApiResponse<ScriptBean> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).fetchGroupRoleDetail(id)
        }

        suspend fun fetchHomeTabs(): ApiResponse<List<HomeTab>> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).fetchHomeTabs()
        }

        suspend fun fetchIntimacyConfig(): ApiResponse<IntimacyConfigData> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).fetchIntimacyConfig()
        }

        suspend fun fetchInviteRule(): ApiResponse<InviteRuleBean> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).fetchInviteRule()
        }

        suspend fun fetchInviteList(): ApiResponse<List<InviteBean>> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).fetchInviteList()
        }

        /**
         * The page size is fixed at 20, so callers choose only the page. Named arguments are used,
         * so this call stays correct whatever order QifoApiService declares page and pageSize in.
         */
        suspend fun fetchFollowList(page: Int): ApiResponse<List<ScriptBean>> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).fetchFollowList(page = page, pageSize = 20)
        }

        suspend fun fetchRoleList(): ApiResponse<List<MsgItemBean>> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).fetchRoleList()
        }

        /**
         * The three memory functions each take one string filter and forward it untouched; they
         * differ only in endpoint and result type.
         */
        suspend fun fetchMemoryHome(type: String?): ApiResponse<MemoryHomeBean> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).fetchMemoryHome(type)
        }

        suspend fun fetchMemoryList(type: String?): ApiResponse<List<MemoryBookBean>> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).fetchMemoryList(type)
        }

        suspend fun fetchMemoryPackage(type: String?): ApiResponse<MemoryPayResponseBean> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).fetchMemoryPackage(type)
        }

        /**
         * Returns the same ScriptSaveModel type that saveMemberRole sends, so a fetched item fits
         * straight back into that call.
         */
        suspend fun fetchMemberRoles(
            page: Int,
            pageSize: Int
        ): ApiResponse<List<ScriptSaveModel>> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).fetchMemberRoles(page, pageSize)
        }

        suspend fun fetchMemberRoleCount(): ApiResponse<SimpleBean> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).fetchMemberRoleCount()
        }

        /**
         * Both ids go straight through, null included; the result is a single SimpleBean-free
         * SimulatorChatBean.
         */
        suspend fun fetchSimulatorChatMsg(
            msgId: String?,
            simulatorId: String?
        ): ApiResponse<SimulatorChatBean> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).fetchSimulatorChatMsg(msgId, simulatorId)
        }

        /**
         * Returns a list of SimulatorBean filtered by the given type string.
         */
        suspend fun fetchSimulatorGames(type: String?): ApiResponse<List<SimulatorBean>> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).fetchSimulatorGames(type)
        }

        suspend fun fetchSystemMessageDetail(id: String?): ApiResponse<MsgDetailBean> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).fetchSystemMessageDetail(id)
        }

        /**
         * The action string is passed before the role id, in the same order this function receives
         * them.
         */
        suspend fun fetchChatToolList(
            action: String?,
            roleId: String?
        ): ApiResponse<List<ChatMessage>> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).fetchChatToolList(action, roleId)
        }

        /**
         * Returns reply suggestions as plain strings rather than message objects.
         */
        suspend fun fetchChatManyReplies(
            id: String?,
            roleId: String?
        ): ApiResponse<List<String>> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).fetchChatManyReplies(id, roleId)
        }

        /**
         * Two aliases below, fetchNightModeConfig and getNightModeConfig, both forward to this one
         * function.
         */
        suspend fun fetchSpecialModeStatus(): ApiResponse<SpecialModeBean> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).fetchSpecialModeStatus()
        }

        suspend fun fetchOneKeyInvites(id: String?): ApiResponse<List<OneKeyInviteBean>> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).fetchOneKeyInvites(id)
        }

        suspend fun fetchVipPackages(): ApiResponse<VipPackageAllBean> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).fetchVipPackages()
        }

        /**
         * Here the page number comes before the page size, the reverse of fetchGroupRoles and
         * fetchRoles.
         */
        suspend fun fetchRecommendRoles(
            page: Int,
            pageSize: Int
        ): ApiResponse<List<ScriptBean>> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).fetchRecommendRoles(page, pageSize)
        }

        suspend fun fetchRoleConfig(): ApiResponse<RoleConfig> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).fetchRoleConfig()
        }

        /**
         * Returns the IntimacyStageBean for one role; getRoleContact below forwards here.
         */
        suspend fun fetchIntimacyStage(roleId: String?): ApiResponse<IntimacyStageBean> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).fetchIntimacyStage(roleId)
        }

        suspend fun fetchIntimacyRules(): ApiResponse<IntimacyRuleBean> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).fetchIntimacyRules()
        }

        /**
         * Only id, roleId and action vary; action is an Int? and reaches the service unchanged,
         * null included.
         */
        suspend fun fetchChatList(
            id: String?,
            roleId: String?,
            action: Int?
        ): ApiResponse<List<ChatMessage>> {
            // Always requests the "old" direction
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).fetchChatList(id, "old", roleId, action)
        }

        /**
         * fetchScriptDetail, getScriptDetail and getScriptDetailInfo below all forward here, so a
         * change to this function affects all three.
         */
        suspend fun fetchRoleDetail(roleId: String?): ApiResponse<ScriptBean> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).fetchRoleDetail(roleId)
        }

        /**
         * The page size is passed before the page number, and sort may be null; both are forwarded
         * as received.
         */
        suspend fun fetchRoles(
            pageSize: Int,
            pageNo: Int,
            sort: String?
        ): ApiResponse<List<ScriptBean>> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).fetchRoles(pageSize, pageNo, sort)
        }

        suspend fun fetchMsgListPackages(): ApiResponse<List<ScriptPackageBean>> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).fetchMsgListPackages()
        }

        suspend fun fetchMsgListInfo(msgType: String?): ApiResponse<MemoryTipResponseBean> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).fetchMsgListInfo(msgType)
        }

        suspend fun fetchModelList(): ApiResponse<List<ScriptModelBean>> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).fetchModelList()
        }

        suspend fun fetchQuestions(): ApiResponse<List<ScriptModelQuestionBean>> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).fetchQuestions()
        }

        suspend fun fetchRoleRankLabels(): ApiResponse<List<RoleRankLabelBean>> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).fetchRoleRankLabels()
        }

        /**
         * The order and type strings are passed through in the same order to the service call.
         */
        suspend fun fetchRoleRank(
            order: String?,
            type: String?
        ): ApiResponse<List<ScriptCustomBean>> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).fetchRoleRank(order, type)
        }

        suspend fun fetchChatReplies(roleId: String?): ApiResponse<List<String>> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).fetchChatReplies(roleId)
        }

        /**
         * Delegates to the service's fetchMsgSetting rather than to a method of the same name. Its
         * result type, ScriptUserInfoBean, is the type setMemberRole sends back.
         */
        suspend fun fetchRoleSetting(roleId: String?): ApiResponse<ScriptUserInfoBean> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).fetchMsgSetting(roleId)
        }

        suspend fun fetchSignList(): ApiResponse<SignDayTotalBean> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).fetchSignList()
        }

        suspend fun fetchSimulatorReplies(id: String?): ApiResponse<List<String>> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).fetchSimulatorReplies(id)
        }

        suspend fun fetchSimulatorRoleDetail(
            id: String?,
            roleId: String?
        ): ApiResponse<SimulatorPlayerDetailBean> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).fetchSimulatorRoleDetail(id, roleId)
        }

        suspend fun fetchSimulatorDetail(simulatorId: String?): ApiResponse<SimulatorBean> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).fetchSimulatorDetail(simulatorId)
        }

        suspend fun fetchSimulatorList(
            page: Int,
            pageSize: Int
        ): ApiResponse<List<SimulatorBean>> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).fetchSimulatorList(page, pageSize)
        }

        /**
         * The address is sent as the email field of a SimpleBean body, the only field set on it;
         * getSmsCode below forwards here.
         */
        suspend fun sendMailCode(mail: String?): ApiResponse<Any> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java)
                .sendMailCode(SimpleBean(email = mail))
        }

        suspend fun fetchSystemMessages(): ApiResponse<List<MsgDetailBean>> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).fetchSystemMessages()
        }

        suspend fun fetchTimeTravelScripts(): ApiResponse<List<TimeTravelScriptBean>> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).fetchTimeTravelScripts()
        }

        /**
         * onlyLatest becomes 1 only when it is exactly true; false, the default, and null all send
         * null, so this function never sends 0. For example, fetchUnpaidOrders(true) sends 1 and
         * fetchUnpaidOrders() sends null.
         */
        suspend fun fetchUnpaidOrders(onlyLatest: Boolean? = false): ApiResponse<OrdersInfoBean> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java)
                .fetchUnpaidOrders(if (onlyLatest == true) 1 else null)
        }

        suspend fun fetchVersion(): ApiResponse<VersionData> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).fetchVersion()
        }

        suspend fun reportActivation(): ApiResponse<Any> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).reportActivation()
        }

        /**
         * Mobile and code are packed into a SimpleBean body, while loginByMobile further down
         * passes the same pair as two separate arguments.
         */
        suspend fun bindAccount(
            mobile: String?,
            code: String?
        ): ApiResponse<Any> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java)
                .bindAccount(SimpleBean(mobile = mobile, code = code))
        }

        /**
         * The parameter is named with backticks because is is a reserved keyword in Kotlin; the
         * value is a string and is forwarded unchanged.
         */
        suspend fun setChatTop(
            roleId: String?,
            `is`: String?
        ): ApiResponse<Any> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).setChatTop(roleId, `is`)
        }

        suspend fun deleteAllChats(roleId: String?): ApiResponse<Any> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).deleteAllChats(roleId)
        }

        /**
         * Takes no arguments and returns the UserInfo that the service call produces.
         */
        suspend fun loginByDevice(): ApiResponse<UserInfo> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).loginByDevice()
        }

        /**
         * Sends the given domain string as is.
         */
        suspend fun reportDomain(domain: String?): ApiResponse<Any> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).reportDomain(domain)
        }

        /**
         * Unlike bindAccount, this binding returns UserInfo and passes mail and code as separate
         * arguments instead of a SimpleBean.
         */
        suspend fun bindEmail(
            mail: String?,
            code: String?
        ): ApiResponse<UserInfo> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).bindEmail(mail, code)
        }

        /**
         * Returns UserInfo like the other login calls; the mail and code are not checked here.
         */
        suspend fun loginByMail(
            mail: String?,
            code: String?
        ): ApiResponse<UserInfo> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).loginByMail(mail, code)
        }

        suspend fun fetchMemberBkj(): ApiResponse<Any> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).fetchMemberBkj()
        }

        /**
         * The contact travels in SimpleBean.mobile and the text in content. A null images list and
         * an empty one give the same request, because both leave base64Images empty.
         */
        suspend fun createFeedback(
            text: String?,
            contact: String?,
            images: List<Uri>?
        ): ApiResponse<Any> {
            // All images are encoded before the request is built, so the whole list of base64
            // strings is held in memory at once.
            val base64Images: MutableList<String> = ArrayList()
            if (images != null) {
                for (imageUri in images) {
                    // Each Uri is turned into a File and then into a prefixed base64 string, in
                    // list order. Any exception from either step is not caught here and ends the
                    // call before a request is made.
                    val base64Image = ImageBase64Util.convertImageToBase64WithPrefix(UriUtils.uri2File(imageUri))
                    base64Images.add(base64Image)
                }
            }
            // Images are sent as a JSON array, or omitted when there are none
            val imagesJson = if (base64Images.isEmpty()) null else Gson().toJsonTree(base64Images).toString()
            // The array is sent as one JSON string inside the file field, not as a list. For
            // example, two images give file = a JSON text holding two strings.
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java)
                .createFeedback(SimpleBean(mobile = contact, content = text, file = imagesJson))
        }

        suspend fun fetchSummaryReport(): ApiResponse<Any> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).fetchSummaryReport()
        }

        suspend fun signIn(): ApiResponse<Any> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).signIn()
        }

        /**
         * The message id and role id are forwarded in that order; postMsg below reaches this
         * function.
         */
        suspend fun deleteChatMessage(
            dataId: String?,
            roleId: String?
        ): ApiResponse<Any> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java)
                .deleteChatMessage(dataId, roleId)
        }

        /**
         * Mobile and code go as separate arguments and UserInfo comes back; loginBySms below
         * forwards here.
         */
        suspend fun loginByMobile(
            mobile: String?,
            code: String?
        ): ApiResponse<UserInfo> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java)
                .loginByMobile(mobile, code)
        }

        /**
         * The follow status comes before the role id, and both are strings passed unchanged.
         */
        suspend fun followRole(
            followStatus: String?,
            roleId: String?
        ): ApiResponse<Any> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).followRole(followStatus, roleId)
        }

        /**
         * Sends the whole ScriptSaveModel as given; submitScript below forwards here.
         */
        suspend fun saveMemberRole(model: ScriptSaveModel): ApiResponse<Any> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).saveMemberRole(model)
        }

        /**
         * Takes the same arguments as searchRolesV2 but calls a different endpoint; the
         * searchScripts alias uses the V2 one.
         */
        suspend fun searchRoles(
            keyword: String?,
            pageSize: Int,
            pageNo: Int
        ): ApiResponse<List<ScriptBean>> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).searchRoles(keyword, pageSize, pageNo)
        }

        suspend fun searchRolesV2(
            keyword: String?,
            pageSize: Int,
            pageNo: Int
        ): ApiResponse<List<ScriptBean>> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).searchRolesV2(keyword, pageSize, pageNo)
        }

        /**
         * The order number is sent as rid and the pay type as pay_code in a SimpleBean body, the
         * same pay_code field createOrder uses.
         */
        suspend fun payThirdParty(
            orderNo: String?,
            payType: String?
        ): ApiResponse<OrdersPayBean> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java)
                .payThirdParty(SimpleBean(rid = orderNo, pay_code = payType))
        }

        /**
         * Unlike most ids here, roleId is an Int?; both values are forwarded without conversion.
         */
        suspend fun resetRole(
            type: String?,
            roleId: Int?
        ): ApiResponse<Any> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).resetRole(type, roleId)
        }

        /**
         * refreshScript with one argument reaches this function.
         */
        suspend fun restartSimulator(simulatorId: String?): ApiResponse<Any> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).restartSimulator(simulatorId)
        }

        suspend fun editChatMessage(
            roleId: String?,
            chatId: String?
        ): ApiResponse<Any> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).editChatMessage(roleId, chatId)
        }

        /**
         * The type, id and content are forwarded as three separate strings in that order.
         */
        suspend fun saveMemoryContent(
            type: String?,
            id: String?,
            content: String?
        ): ApiResponse<Any> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).saveMemoryContent(type, id, content)
        }

        /**
         * The setting is passed as one string and the updated UserInfo is returned;
         * saveScriptModel below forwards its string here unchanged.
         */
        suspend fun updateSetting(settingJson: String?): ApiResponse<UserInfo> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).updateSetting(settingJson)
        }

        /**
         * Sends and receives ScriptUserInfoBean, the same type fetchRoleSetting returns.
         */
        suspend fun setMemberRole(bean: ScriptUserInfoBean): ApiResponse<ScriptUserInfoBean> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).setMemberRole(bean)
        }

        suspend fun cancelAccount(): ApiResponse<Any> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).cancelAccount()
        }

        /**
         * Returns the GiftBean of the gift sent, not a plain acknowledgement.
         */
        suspend fun sendGift(
            giftId: String?,
            roleId: String?
        ): ApiResponse<GiftBean> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).sendGift(giftId, roleId)
        }

        /**
         * The prompt and simulator id are forwarded in the same order.
         */
        suspend fun sendSimulatorTurn(
            prompt: String?,
            simulatorId: String?
        ): ApiResponse<SimulatorChatBean> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).sendSimulatorTurn(prompt, simulatorId)
        }

        suspend fun logout(): ApiResponse<Any> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).logout()
        }

        /**
         * This function takes the prompt before roleId, but the service receives roleId before
         * prompt; the names keep them matched, so reorder with care. For example, stream = null
         * sends "1".
         */
        suspend fun sendChatMany(
            id: String?,
            prompt: String?,
            roleId: String?,
            stream: Boolean?
        ): ApiResponse<ChatMessage> {
            // The stream flag is sent as "0" when true, "1" otherwise
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java)
                .sendChatMany(id, roleId, prompt, if (stream == true) "0" else "1")
        }

        /**
         * Uses the same stream mapping as sendChatMany and the same reordering of roleId and
         * prompt. showThinking is an Int? forwarded as is, null included.
         */
        suspend fun sendChatV2(
            id: String?,
            prompt: String?,
            roleId: String?,
            stream: Boolean?,
            showThinking: Int?
        ): ApiResponse<ChatMessage> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java)
                .sendChatV2(id, roleId, prompt, if (stream == true) "0" else "1", showThinking)
        }

        suspend fun fetchUserInfo(): ApiResponse<UserInfo> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).fetchUserInfo()
        }

        /**
         * Sends a UserInfoUpdateBean and returns the resulting UserInfo.
         */
        suspend fun updateUserInfo(bean: UserInfoUpdateBean): ApiResponse<UserInfo> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).updateUserInfo(bean)
        }

        /**
         * The three strings are forwarded in the same order to the service call.
         */
        suspend fun submitAccusation(
            id: String?,
            reportRoleId: String?,
            content: String?
        ): ApiResponse<Any> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).submitAccusation(id, reportRoleId, content)
        }

        // the same endpoints under the names the view models call them by
        suspend fun activate() = reportActivation()
        /**
         * Every alias has an inferred return type, so changing a target's return type changes the
         * alias's too. Aliases pass their arguments by position, not by name: the target's
         * parameter order decides where each value lands, whatever the alias calls its parameters.
         */
        suspend fun bindPhone(mobile: String?, code: String?) = bindAccount(mobile, code)
        suspend fun checkBindPhone(mobile: String?) = checkMobileBound(mobile)
        suspend fun createThirdPartyOrder(goodsId: String?, payType: String?, couponId: String?) = createOrder(goodsId, payType, couponId)
        suspend fun delScriptTalk(roleId: String?) = deleteAllChats(roleId)
        suspend fun deleteScript(id: String?) = deleteMemberRole(id)
        suspend fun deviceLogin() = loginByDevice()
        suspend fun emailBindLogin(mail: String?, code: String?) = bindEmail(mail, code)
        suspend fun emailLogin(mail: String?, code: String?) = loginByMail(mail, code)
        suspend fun entryPackage() = fetchEntryPackage()
        suspend fun fetchMonthDayList() = fetchSignList()
        /**
         * fetchNightModeConfig and getNightModeConfig are two names for the same call to
         * fetchSpecialModeStatus.
         */
        suspend fun fetchNightModeConfig() = fetchSpecialModeStatus()
        suspend fun fetchPlayerDetail(gameId: String?, roleId: String?) = fetchSimulatorRoleDetail(gameId, roleId)
        suspend fun fetchScriptDetail(id: String?) = fetchRoleDetail(id)
        suspend fun fetchScriptRankingList(type: String?, category: String?) = fetchRoleRank(type, category)
        suspend fun fetchTotalDiamond() = fetchDiamondTotal()
        suspend fun fetchVersionIndex() = fetchVersion()
        suspend fun fetchVipPackageAll() = fetchVipPackages()
        suspend fun getAuthorCenter(userId: String?) = fetchUserRoles(userId)
        suspend fun getDetailMsgList() = fetchSystemMessages()
        suspend fun getDomainList() = fetchDomains()
        /**
         * getDomainList and getDomains are identical; either can be used.
         */
        suspend fun getDomains() = fetchDomains()
        suspend fun getFeedBackList() = fetchFeedbackList()
        suspend fun getGiftList() = fetchGifts()
        suspend fun getGroupRoleDetail(id: String?) = fetchGroupRoleDetail(id)
        suspend fun getGroupRoleList(page: Int, pageSize: Int) = fetchGroupRoles(page, pageSize)
        suspend fun getHistoryMsg(roleId: String?, id: String?, isSy: Int?) = fetchChatList(roleId, id, isSy)
        suspend fun getHomeCategories() = fetchHomeTabs()
        suspend fun getHomeMaterials(page: Int, pageSize: Int, category: String?) = fetchRoles(page, pageSize, category)
        suspend fun getIntimacyConfig() = fetchIntimacyConfig()
        suspend fun getIntimacyRule() = fetchIntimacyRules()
        suspend fun getInvite() = fetchInviteRule()
        suspend fun getLikeScriptList(page: Int) = fetchFollowList(page)
        suspend fun getMainMsgList() = fetchRoleList()
        suspend fun getMemoryHome(roleId: String?) = fetchMemoryHome(roleId)
        suspend fun getMemoryList(roleId: String?) = fetchMemoryList(roleId)
        suspend fun getMemoryPackage() = fetchMsgListPackages()
        suspend fun getMemoryPayData(roleId: String?) = fetchMemoryPackage(roleId)
        suspend fun getMemoryTip(roleId: String?) = fetchMsgListInfo(roleId)
        suspend fun getMineMaterialList(page: String?, pageSize: Int, type: String?) = fetchDiamondList(page, pageSize, type)
        suspend fun getMineScripts(pageIndex: Int, pageCount: Int) = fetchMemberRoles(pageIndex, pageCount)
        suspend fun getMsgDetail(id: String?) = fetchSystemMessageDetail(id)
        suspend fun getMultiMsgList(roleId: String?, id: String?) = fetchChatToolList(roleId, id)
        suspend fun getMultiScriptTipList(roleId: String?, msg: String?) = fetchChatManyReplies(roleId, msg)
        suspend fun getNightModeConfig() = fetchSpecialModeStatus()
        suspend fun getOneKeyInvite(id: String?) = fetchOneKeyInvites(id)
        suspend fun getRankingLabels() = fetchRoleRankLabels()
        suspend fun getRoleConfig() = fetchRoleConfig()
        suspend fun getRoleContact(roleId: String?) = fetchIntimacyStage(roleId)
        suspend fun getScriptCount() = fetchMemberRoleCount()
        suspend fun getScriptDetail(id: String?) = fetchRoleDetail(id)
        suspend fun getScriptDetailInfo(id: String?) = fetchRoleDetail(id)
        suspend fun getScriptList(page: Int, pageSize: Int) = fetchRecommendRoles(page, pageSize)
        suspend fun getScriptModelList() = fetchModelList()
        suspend fun getScriptModelQuestionList() = fetchQuestions()
        suspend fun getScriptTipList(msg: String?) = fetchChatReplies(msg)
        suspend fun getScriptUserSetting(roleId: String?) = fetchRoleSetting(roleId)
        suspend fun getSimulatorDetail(id: String?) = fetchSimulatorDetail(id)
        suspend fun getSimulatorPage(currentPage: Int, pageSize: Int) = fetchSimulatorList(currentPage, pageSize)
        suspend fun getSmsCode(mail: String?) = sendMailCode(mail)
        suspend fun getTalkMsgList(gameId: String?, id: String?) = fetchSimulatorChatMsg(gameId, id)
        suspend fun getTimeTravelScripts() = fetchTimeTravelScripts()
        suspend fun getTotalDiamond() = fetchDiamondTotal()
        /**
         * These two aliases take onlyLatest without a default, so callers must pass it; null
         * behaves like false and sends null.
         */
        suspend fun getUnPayInfo(onlyLatest: Boolean?) = fetchUnpaidOrders(onlyLatest)
        suspend fun getUnPayOrder(onlyLatest: Boolean?) = fetchUnpaidOrders(onlyLatest)
        suspend fun getUpgrade() = fetchVersion()
        suspend fun getUserInfo() = fetchUserInfo()
        suspend fun likeScript(roleId: String?, status: String?) = followRole(roleId, status)
        suspend fun loginBySms(mobile: String?, code: String?) = loginByMobile(mobile, code)
        suspend fun loginReport() = fetchSummaryReport()
        suspend fun postDomainFail(domain: String?) = reportDomain(domain)
        suspend fun postEntryClose() = fetchMemberBkj()
        /**
         * Only forwards, so the image encoding and failure behaviour of createFeedback apply
         * unchanged.
         */
        suspend fun postFeedBack(text: String?, contact: String?, images: List<Uri>?) = createFeedback(text, contact, images)
        suspend fun postMsg(roleId: String?, id: String?) = deleteChatMessage(roleId, id)
        suspend fun postSign() = signIn()
        /**
         * Two overloads share this name and differ by arity: with two arguments the call reaches
         * resetRole, with one it reaches restartSimulator.
         */
        suspend fun refreshScript(roleId: String?, isSy: Int?) = resetRole(roleId, isSy)
        suspend fun refreshScript(gameId: String?) = restartSimulator(gameId)
        suspend fun requestOrderPay(orderNo: String?, payType: String?) = payThirdParty(orderNo, payType)
        suspend fun rewriteMessage(msgId: String?, reply: String?) = editChatMessage(msgId, reply)
        /**
         * The string is passed unchanged as updateSetting's settingJson, and the UserInfo result
         * comes back.
         */
        suspend fun saveScriptModel(model: String?) = updateSetting(model)
        suspend fun saveScriptUserInfo(bean: ScriptUserInfoBean) = setMemberRole(bean)
        suspend fun searchScripts(keyword: String?, page: Int, pageSize: Int) = searchRolesV2(keyword, page, pageSize)
        suspend fun sendCancellation() = cancelAccount()
        /**
         * The fourth argument, userInput, becomes sendChatV2's stream flag, so true is sent as "0"
         * and false or null as "1".
         */
        suspend fun sendMessage(roleId: String?, model: String?, msg: String?, userInput: Boolean?, isSy: Int?) = sendChatV2(roleId, model, msg, userInput, isSy)
        suspend fun sendMsg(gameId: String?, message: String?) = sendSimulatorTurn(gameId, message)
        /**
         * The fourth argument reaches sendChatMany's stream flag with the same "0" and "1"
         * mapping.
         */
        suspend fun sendMultiMsg(roleId: String?, model: String?, msg: String?, userInput: Boolean?) = sendChatMany(roleId, model, msg, userInput)
        suspend fun submitScript(model: ScriptSaveModel) = saveMemberRole(model)
        /**
         * The isTop string goes straight to setChatTop's backticked parameter.
         */
        suspend fun toggleTop(roleId: String?, isTop: String?) = setChatTop(roleId, isTop)
        /**
         * Reaches the same resetRole call as the two-argument refreshScript, with arguments in the
         * same positions.
         */
        suspend fun updateScriptNightMode(roleId: String?, isSy: Int?) = resetRole(roleId, isSy)
        suspend fun userReport(type: String?, content: String?, mobile: String?) = submitAccusation(type, content, mobile)
    }
}
