package com.melnobex.qifo.net

import android.net.Uri
import com.lanberia.base.AppContextHolder
import com.lanberia.base.bean.SimpleBean
import com.lanberia.common.net.RetrofitClient
import com.blankj.utilcode.util.I00lllIiiOi
import com.google.gson.Gson
import com.melnobex.qifo.model.ScriptSaveModel
import com.melnobex.qifo.model.ScriptUserInfoBean
import com.melnobex.qifo.model.UserInfoUpdateBean

abstract class ApiRequests {

    companion object {

        suspend fun bindInviteCode(inviteCode: String?): ApiResponse<Any?> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).bindInviteCode(inviteCode)
        }

        suspend fun buyDoubleCard(productId: String?): ApiResponse<Any?> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).buyDoubleCard(productId)
        }

        suspend fun checkMobileBound(mobile: String?): ApiResponse<Any?> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).checkMobileBound(mobile)
        }

        suspend fun createOrder(
            goodsId: String?,
            payType: String?,
            couponId: String?
        ): ApiResponse<Any?> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java)
                .createOrder(SimpleBean(goodsId = goodsId, couponId = couponId, payType = payType))
        }

        suspend fun createSimulatorRoom(
            simulatorId: String?,
            title: String?,
            requirement: String?
        ): ApiResponse<Any?> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java)
                .createSimulatorRoom(simulatorId, title, requirement)
        }

        suspend fun deleteMemberRole(id: String?): ApiResponse<Any?> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).deleteMemberRole(id)
        }

        suspend fun deleteSimulatorGame(simulatorId: String?): ApiResponse<Any?> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).deleteSimulatorGame(simulatorId)
        }

        suspend fun fetchUserRoles(userId: String?): ApiResponse<Any?> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).fetchUserRoles(userId)
        }

        suspend fun fetchCdnUrl(): ApiResponse<Any?> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).fetchCdnUrl()
        }

        suspend fun fetchDiamondList(
            type: String?,
            page: Int,
            type2: String?
        ): ApiResponse<Any?> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).fetchDiamondList(type, page, type2)
        }

        suspend fun fetchDiamondTotal(): ApiResponse<Any?> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).fetchDiamondTotal()
        }

        suspend fun fetchDomains(): ApiResponse<Any?> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).fetchDomains()
        }

        suspend fun fetchEntryPackage(): ApiResponse<Any?> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).fetchEntryPackage()
        }

        suspend fun fetchFeedbackList(): ApiResponse<Any?> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).fetchFeedbackList()
        }

        suspend fun fetchGifts(): ApiResponse<Any?> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).fetchGifts()
        }

        suspend fun fetchGroupRoles(
            pageSize: Int,
            pageNo: Int
        ): ApiResponse<Any?> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).fetchGroupRoles(pageSize, pageNo)
        }

        suspend fun fetchGroupRoleDetail(id: String?): ApiResponse<Any?> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).fetchGroupRoleDetail(id)
        }

        suspend fun fetchHomeTabs(): ApiResponse<Any?> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).fetchHomeTabs()
        }

        suspend fun fetchIntimacyConfig(): ApiResponse<Any?> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).fetchIntimacyConfig()
        }

        suspend fun fetchInviteRule(): ApiResponse<Any?> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).fetchInviteRule()
        }

        suspend fun fetchInviteList(): ApiResponse<Any?> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).fetchInviteList()
        }

        suspend fun fetchFollowList(page: Int): ApiResponse<Any?> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).fetchFollowList(page = page, pageSize = 20)
        }

        suspend fun fetchRoleList(): ApiResponse<Any?> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).fetchRoleList()
        }

        suspend fun fetchMemoryHome(type: String?): ApiResponse<Any?> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).fetchMemoryHome(type)
        }

        suspend fun fetchMemoryList(type: String?): ApiResponse<Any?> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).fetchMemoryList(type)
        }

        suspend fun fetchMemoryPackage(type: String?): ApiResponse<Any?> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).fetchMemoryPackage(type)
        }

        suspend fun fetchMemberRoles(
            page: Int,
            pageSize: Int
        ): ApiResponse<Any?> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).fetchMemberRoles(page, pageSize)
        }

        suspend fun fetchMemberRoleCount(): ApiResponse<Any?> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).fetchMemberRoleCount()
        }

        suspend fun fetchSimulatorChatMsg(
            msgId: String?,
            simulatorId: String?
        ): ApiResponse<Any?> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).fetchSimulatorChatMsg(msgId, simulatorId)
        }

        suspend fun fetchSimulatorGames(type: String?): ApiResponse<Any?> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).fetchSimulatorGames(type)
        }

        suspend fun fetchSystemMessageDetail(id: String?): ApiResponse<Any?> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).fetchSystemMessageDetail(id)
        }

        suspend fun fetchChatToolList(
            action: String?,
            roleId: String?
        ): ApiResponse<Any?> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).fetchChatToolList(action, roleId)
        }

        suspend fun fetchChatManyReplies(
            id: String?,
            roleId: String?
        ): ApiResponse<Any?> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).fetchChatManyReplies(id, roleId)
        }

        suspend fun fetchSpecialModeStatus(): ApiResponse<Any?> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).fetchSpecialModeStatus()
        }

        suspend fun fetchOneKeyInvites(id: String?): ApiResponse<Any?> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).fetchOneKeyInvites(id)
        }

        suspend fun fetchVipPackages(): ApiResponse<Any?> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).fetchVipPackages()
        }

        suspend fun fetchRecommendRoles(
            page: Int,
            pageSize: Int
        ): ApiResponse<Any?> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).fetchRecommendRoles(page, pageSize)
        }

        suspend fun fetchRoleConfig(): ApiResponse<Any?> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).fetchRoleConfig()
        }

        suspend fun fetchIntimacyStage(roleId: String?): ApiResponse<Any?> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).fetchIntimacyStage(roleId)
        }

        suspend fun fetchIntimacyRules(): ApiResponse<Any?> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).fetchIntimacyRules()
        }

        suspend fun fetchChatList(
            id: String?,
            roleId: String?,
            action: Int?
        ): ApiResponse<Any?> {
            // Always requests the "old" direction
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).fetchChatList(id, "old", roleId, action)
        }

        suspend fun fetchRoleDetail(roleId: String?): ApiResponse<Any?> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).fetchRoleDetail(roleId)
        }

        suspend fun fetchRoles(
            pageSize: Int,
            pageNo: Int,
            sort: String?
        ): ApiResponse<Any?> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).fetchRoles(pageSize, pageNo, sort)
        }

        suspend fun fetchMsgListPackages(): ApiResponse<Any?> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).fetchMsgListPackages()
        }

        suspend fun fetchMsgListInfo(msgType: String?): ApiResponse<Any?> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).fetchMsgListInfo(msgType)
        }

        suspend fun fetchModelList(): ApiResponse<Any?> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).fetchModelList()
        }

        suspend fun fetchQuestions(): ApiResponse<Any?> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).fetchQuestions()
        }

        suspend fun fetchRoleRankLabels(): ApiResponse<Any?> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).fetchRoleRankLabels()
        }

        suspend fun fetchRoleRank(
            order: String?,
            type: String?
        ): ApiResponse<Any?> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).fetchRoleRank(order, type)
        }

        suspend fun fetchChatReplies(roleId: String?): ApiResponse<Any?> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).fetchChatReplies(roleId)
        }

        suspend fun fetchRoleSetting(roleId: String?): ApiResponse<Any?> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).fetchRoleSetting(roleId)
        }

        suspend fun fetchSignList(): ApiResponse<Any?> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).fetchSignList()
        }

        suspend fun fetchSimulatorReplies(id: String?): ApiResponse<Any?> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).fetchSimulatorReplies(id)
        }

        suspend fun fetchSimulatorRoleDetail(
            id: String?,
            roleId: String?
        ): ApiResponse<Any?> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).fetchSimulatorRoleDetail(id, roleId)
        }

        suspend fun fetchSimulatorDetail(simulatorId: String?): ApiResponse<Any?> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).fetchSimulatorDetail(simulatorId)
        }

        suspend fun fetchSimulatorList(
            page: Int,
            pageSize: Int
        ): ApiResponse<Any?> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).fetchSimulatorList(page, pageSize)
        }

        suspend fun sendMailCode(mail: String?): ApiResponse<Any?> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java)
                .sendMailCode(SimpleBean(mail = mail))
        }

        suspend fun fetchSystemMessages(): ApiResponse<Any?> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).fetchSystemMessages()
        }

        suspend fun fetchTimeTravelScripts(): ApiResponse<Any?> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).fetchTimeTravelScripts()
        }

        suspend fun fetchUnpaidOrders(onlyLatest: Boolean? = false): ApiResponse<Any?> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java)
                .fetchUnpaidOrders(if (onlyLatest == true) 1 else null)
        }

        suspend fun fetchVersion(): ApiResponse<Any?> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).fetchVersion()
        }

        suspend fun reportActivation(): ApiResponse<Any?> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).reportActivation()
        }

        suspend fun bindAccount(
            mobile: String?,
            code: String?
        ): ApiResponse<Any?> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java)
                .bindAccount(SimpleBean(mobile = mobile, code = code))
        }

        suspend fun setChatTop(
            roleId: String?,
            `is`: String?
        ): ApiResponse<Any?> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).setChatTop(roleId, `is`)
        }

        suspend fun deleteAllChats(roleId: String?): ApiResponse<Any?> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).deleteAllChats(roleId)
        }

        suspend fun loginByDevice(): ApiResponse<Any?> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).loginByDevice()
        }

        suspend fun reportDomain(domain: String?): ApiResponse<Any?> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).reportDomain(domain)
        }

        suspend fun bindEmail(
            mail: String?,
            code: String?
        ): ApiResponse<Any?> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).bindEmail(mail, code)
        }

        suspend fun loginByMail(
            mail: String?,
            code: String?
        ): ApiResponse<Any?> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).loginByMail(mail, code)
        }

        suspend fun fetchMemberBkj(): ApiResponse<Any?> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).fetchMemberBkj()
        }

        suspend fun createFeedback(
            text: String?,
            contact: String?,
            images: List<Uri>?
        ): ApiResponse<Any?> {
            val base64Images: MutableList<String> = ArrayList()
            if (images != null) {
                for (imageUri in images) {
                    val base64Image = ImageEncoder.Companion.convertImageToBase64WithPrefix(I00lllIiiOi.I000l1olo1(imageUri))
                    base64Images.add(base64Image)
                }
            }
            // Images are sent as a JSON array, or omitted when there are none
            val imagesJson = if (base64Images.isEmpty()) null else Gson().I00l0l0ii(base64Images).toString()
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java)
                .createFeedback(SimpleBean(mobile = contact, text = text, images = imagesJson))
        }

        suspend fun fetchSummaryReport(): ApiResponse<Any?> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).fetchSummaryReport()
        }

        suspend fun signIn(): ApiResponse<Any?> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).signIn()
        }

        suspend fun deleteChatMessage(
            dataId: String?,
            roleId: String?
        ): ApiResponse<Any?> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java)
                .deleteChatMessage(dataId, roleId)
        }

        suspend fun loginByMobile(
            mobile: String?,
            code: String?
        ): ApiResponse<Any?> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java)
                .loginByMobile(mobile, code)
        }

        suspend fun followRole(
            followStatus: String?,
            roleId: String?
        ): ApiResponse<Any?> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).followRole(followStatus, roleId)
        }

        suspend fun saveMemberRole(model: ScriptSaveModel?): ApiResponse<Any?> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).saveMemberRole(model)
        }

        suspend fun searchRoles(
            keyword: String?,
            pageSize: Int,
            pageNo: Int
        ): ApiResponse<Any?> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).searchRoles(keyword, pageSize, pageNo)
        }

        suspend fun searchRolesV2(
            keyword: String?,
            pageSize: Int,
            pageNo: Int
        ): ApiResponse<Any?> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).searchRolesV2(keyword, pageSize, pageNo)
        }

        suspend fun payThirdParty(
            orderNo: String?,
            payType: String?
        ): ApiResponse<Any?> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java)
                .payThirdParty(SimpleBean(orderNo = orderNo, payType = payType))
        }

        suspend fun resetRole(
            type: String?,
            roleId: Int?
        ): ApiResponse<Any?> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).resetRole(type, roleId)
        }

        suspend fun restartSimulator(simulatorId: String?): ApiResponse<Any?> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).restartSimulator(simulatorId)
        }

        suspend fun editChatMessage(
            roleId: String?,
            chatId: String?
        ): ApiResponse<Any?> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).editChatMessage(roleId, chatId)
        }

        suspend fun saveMemoryContent(
            type: String?,
            id: String?,
            content: String?
        ): ApiResponse<Any?> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).saveMemoryContent(type, id, content)
        }

        suspend fun updateSetting(settingJson: String?): ApiResponse<Any?> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).updateSetting(settingJson)
        }

        suspend fun setMemberRole(bean: ScriptUserInfoBean?): ApiResponse<Any?> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).setMemberRole(bean)
        }

        suspend fun cancelAccount(): ApiResponse<Any?> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).cancelAccount()
        }

        suspend fun sendGift(
            giftId: String?,
            roleId: String?
        ): ApiResponse<Any?> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).sendGift(giftId, roleId)
        }

        suspend fun sendSimulatorTurn(
            prompt: String?,
            simulatorId: String?
        ): ApiResponse<Any?> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).sendSimulatorTurn(prompt, simulatorId)
        }

        suspend fun logout(): ApiResponse<Any?> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).logout()
        }

        suspend fun sendChatMany(
            id: String?,
            prompt: String?,
            roleId: String?,
            stream: Boolean?
        ): ApiResponse<Any?> {
            // The stream flag is sent as "0" when true, "1" otherwise
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java)
                .sendChatMany(id, roleId, prompt, if (stream == true) "0" else "1")
        }

        suspend fun sendChatV2(
            id: String?,
            prompt: String?,
            roleId: String?,
            stream: Boolean?,
            showThinking: Int?
        ): ApiResponse<Any?> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java)
                .sendChatV2(id, roleId, prompt, if (stream == true) "0" else "1", showThinking)
        }

        suspend fun fetchUserInfo(): ApiResponse<Any?> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).fetchUserInfo()
        }

        suspend fun updateUserInfo(bean: UserInfoUpdateBean?): ApiResponse<Any?> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).updateUserInfo(bean)
        }

        suspend fun submitAccusation(
            id: String?,
            reportRoleId: String?,
            content: String?
        ): ApiResponse<Any?> {
            return RetrofitClient.Companion.getInstance(AppContextHolder.Companion.getContext()).getDefault(QifoApiService::class.java).submitAccusation(id, reportRoleId, content)
        }
    }
}
