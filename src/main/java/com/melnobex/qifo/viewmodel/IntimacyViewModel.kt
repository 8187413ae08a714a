/*
 * Backs an intimacy screen. It holds a fixed table of seven level display entries, buys a double
 * card for a script and updates the stored coin balance, and loads the intimacy rules. Both
 * network calls run inside the base class's requestAsync, and callbacks fire from inside that
 * block. Rules are cached in intimacyRuleBean, so later getRoleTips calls skip the request.
 */
package com.melnobex.qifo.viewmodel

import app.device.UiHelper

import com.lanberia.common.net.data.checkData
import com.lanberia.common.net.data.checkDataNotPay
import com.melnobex.qifo.model.DoubleCardBean
import com.melnobex.qifo.model.IntimacyLevelUI
import com.melnobex.qifo.model.IntimacyRuleBean
import com.melnobex.qifo.net.ApiRequests
import com.melnobex.qifo.utils.UserInfoManager
import app.device.SessionManager

class IntimacyViewModel : BaseEventUpViewModel() {
    /**
     * Stays null until a fetch returns non-null data. Setting it back to null makes the next
     * getRoleTips call fetch again.
     */
    var intimacyRuleBean: IntimacyRuleBean? = null

    /**
     * Built on first access and ordered by level 1 to 7. Each entry pairs the level number with
     * its display texts and several hex color strings.
     */
    val levelUiList: List<IntimacyLevelUI> by lazy {
        listOf(
            IntimacyLevelUI(
                1,
                "初识",
                "初识-你们开始认识彼此",
                "#3DD1FF",
                "初识等级，你们正在建立最初的印象…",
                "#71E0F9",
                "#27B1FE",
                "#25B0FE",
                "#50D5F9",
                "#F8FCFF"
            ),
            IntimacyLevelUI(
                2,
                "熟悉",
                "熟悉-你们开始认识彼此",
                "#A6B0FF",
                "熟悉等级，你们开始建立更深的联系…",
                "#A8B1FF",
                "#A28AFF",
                "#A187FF",
                "#A8B2FF",
                "#FDFAFF"
            ),
            IntimacyLevelUI(
                3,
                "靠近",
                "靠近-你们开始认识彼此",
                "#6FA9FF",
                "靠近等级，你们的关系越来越近了…",
                "#87D3FF",
                "#599BFF",
                "#5799FF",
                "#84CBFF",
                "#F6FAFF"
            ),
            IntimacyLevelUI(
                4,
                "默契",
                "默契-你们开始认识彼此",
                "#DFAFFF",
                "默契等级，你们开始心有灵犀…",
                "#EBA2FF",
                "#D684FF",
                "#D583FF",
                "#EBA3FF",
                "#FEFAFF"
            ),
            IntimacyLevelUI(
                5,
                "信任",
                "信任-你们开始认识彼此",
                "#FFDA7C",
                "信任等级，你们彼此相互信赖…",
                "#FFD47F",
                "#FFB344",
                "#FFB141",
                "#FFD480",
                "#FFFCF6"
            ),
            IntimacyLevelUI(
                6,
                "亲密",
                "亲密-你们开始认识彼此",
                "#FF9DD0",
                "亲密等级，你们已经亲密无间…",
                "#FFA1D9",
                "#FF60B3",
                "#FF5DB2",
                "#FFA7DD",
                "#FFF9FC"
            ),
            IntimacyLevelUI(
                7,
                "羁绊",
                "羁绊-你们开始认识彼此",
                "#FF6C6C",
                "羁绊等级，你们建立了深厚的情感羁绊…",
                "#FF7071",
                "#FF3E44",
                "#FF3B41",
                "#FF7171",
                "#FFFAFA"
            )
        )
    }

    fun buyDoubleCard(scriptId: String?, action: ((DoubleCardBean) -> Unit)?) {
        // A null or empty id only logs a message. No request is made and action is never invoked.
        if (scriptId.isNullOrEmpty()) {
            UiHelper.logMessage("角色不存在，请退出聊天后重试")
            return
        }
        requestAsync {
            checkDataNotPay(
                ApiRequests.buyDoubleCard(scriptId)
            ).data?.let {
                // Runs before the callback, so action receives the bean after this call.
                it.initBaseTime()
                action?.invoke(it)
                // The callback runs first, then the session user's coin is overwritten and
                // persisted. With no session user, this step is skipped.
                SessionManager.userInfo?.apply {
                    coin = it.coin
                    UserInfoManager.saveUserInfo(this)
                }
            }
        }
    }

    /** 进入亲密度页时预取规则（说明与加速卡弹窗共用） */
    fun loadIntimacy() = getRoleTips()

    /**
     * 获取亲密度规则，已有缓存时直接回调
     */
    fun getRoleTips(action: ((IntimacyRuleBean?) -> Unit)? = null) {
        // A cached value is handed to action synchronously, and return exits getRoleTips itself,
        // not just apply.
        intimacyRuleBean?.apply {
            action?.invoke(this)
            return
        }

        requestAsync {
            // The result is stored even when it is null, so a failed or empty response leaves no
            // cache and action receives null.
            intimacyRuleBean = checkData(ApiRequests.getIntimacyRule()).data
            action?.invoke(intimacyRuleBean)
        }
    }

}
