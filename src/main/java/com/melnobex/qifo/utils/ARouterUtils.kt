/*
 * Builds ARouter navigation requests for the app's screens: each method picks a fixed route path,
 * attaches its arguments as named extras and calls navigation(), and a few show an intimacy tip
 * dialog instead. Methods that need an id check it first; when the check fails they log a message
 * through UiHelper and return without navigating, so the caller is not told that nothing opened.
 * Many later methods only forward to an earlier one, so a change to a core method also changes
 * every alias that calls it. The object holds no state of its own, but every call goes through
 * ARouter.getInstance(), so the ARouter library must be initialized before any of these methods
 * run. Several methods carry @CheckLogin or @SingleClick, and the aliases that call them go
 * through those annotated methods.
 */
package com.melnobex.qifo.utils

import android.app.Activity
import android.content.Context
import android.net.Uri
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.KeyboardUtils
import com.melnobex.qifo.aop.annotations.CheckLogin
import com.melnobex.qifo.aop.annotations.SingleClick
import com.melnobex.qifo.model.GiftBean
import com.melnobex.qifo.model.IntimacyRuleBean
import com.melnobex.qifo.model.IntimacyStageBean
import com.melnobex.qifo.model.InviteRuleBean
import com.melnobex.qifo.model.MemoryHomeBean
import com.melnobex.qifo.model.PayTypeBean
import com.melnobex.qifo.model.ScriptBean
import com.melnobex.qifo.model.ScriptSaveModel
import com.melnobex.qifo.model.ScriptUserInfoBean
import com.melnobex.qifo.model.SimulatorBean
import com.melnobex.qifo.model.SimulatorRoleBean
import com.melnobex.qifo.widget.dialog.IntimacyTipDialog
import app.device.SessionManager
import app.device.UiHelper

/**
 * Declared as a Kotlin object, so there is one shared instance. The only property is a getter that
 * returns that same instance.
 */
object ARouterUtils {

    // callers reach the object through its Java-singleton form
    val instance: ARouterUtils get() = this

    //脚本编辑弹框
    fun needLoginInvoke(scriptSaveModel: ScriptSaveModel?) {
        // The model is forwarded as it is, even when null, so the edit pop screen has to cope with
        // a missing "scriptSaveModel" extra. No login check happens here.
        ARouter.getInstance().build("/app/ScriptEditPopActivity")
            .withParcelable ("scriptSaveModel", scriptSaveModel)
            .navigation()
    }

    fun jumpToUrl(url: String) {
        // The url is used directly as the route path and is not checked for emptiness, unlike
        // jumpToNeedLogin, which skips empty values.
        ARouter.getInstance().build(url).navigation()
    }

    /**
     * The default authorId is read from SessionManager at each call. Calling with no arguments
     * therefore opens the current user's center, or logs a message when no user info is available.
     */
    fun jumpToAuthorCenter(authorId: String? = SessionManager.getUserInfo()?.id, headImg: String? = null) {
        if (authorId.isNullOrEmpty()) {
            UiHelper.logMessage("作者id不存在")
            return
        }
        // An id of "0" returns silently without a log message, while a null or empty id logs one.
        // For example, "0" does nothing and "" logs.
        if (authorId == "0") {
            return
        }
        ARouter.getInstance().build("/app/AuthorCenterActivity")
            .withString("userId", authorId)
            .navigation()
    }

    fun jumpToLoginEmail(isBind: Boolean? = false) {
        // A null isBind is treated as false, so jumpToLoginEmail(null) and jumpToLoginEmail() open
        // the same screen in the same mode.
        ARouter.getInstance().build("/app/LoginEmailActivity")
            .withBoolean("isBind", isBind ?: false)
            .navigation()
    }

    fun jumpToBindEmail() {
        // Uses the same route as jumpToLoginEmail with the flag fixed to true, so it behaves
        // exactly like jumpToLoginEmail(true).
        ARouter.getInstance().build("/app/LoginEmailActivity")
            .withBoolean("isBind", true)
            .navigation()
    }

    fun jumpToScriptCreate(scriptSaveModel: ScriptSaveModel?, isEdit: Boolean?) {
        ARouter.getInstance().build("/app/ScriptCreateActivity")
            .withBoolean("isEdit", isEdit == true)
            .withParcelable("scriptSaveModel", scriptSaveModel)
            .navigation()
    }

    fun jumpToGiftShow(giftSendBean: GiftBean?) {
        ARouter.getInstance().build("/app/GiftShowActivity")
            .withParcelable("giftBean", giftSendBean)
            .navigation()
    }

    fun jumpToGiftWall(scriptId: String?, scriptBean: ScriptBean?) {
        ARouter.getInstance().build("/app/GiftWallActivity")
            .withParcelable("scriptBean", scriptBean)
            .withString("scriptId", scriptId)
            .navigation()
    }

    fun jumpToImageDetail(uri: Uri?, imgString: String?) {
        ARouter.getInstance().build("/app/ImageDetailActivity")
            .withString("imgString", imgString)
            .withParcelable("uri", uri)
            .navigation()
    }

    fun jumpToIntimacy(scriptId: String?, roleContact: IntimacyStageBean?) {
        ARouter.getInstance().build("/app/IntimacyActivity")
            .withString("scriptId", scriptId)
            .withParcelable("roleContact", roleContact)
            .navigation()
    }

    fun showIntimacyTip(
        context: Context
        ,
        intimacyRuleBean: IntimacyRuleBean? = null,
        modeTips: String? = null,
        goMain: Boolean? = false,
        isWhisper: Boolean = false
    ) {
        // A null goMain is passed to the builder as false. Every other argument goes to its
        // builder setter unchanged, including nulls.
        IntimacyTipDialog.Builder(context, isWhisper)
            .setIntimacyRule(intimacyRuleBean)
            .setModeTips(modeTips)
            .setGoMain(goMain == true)
            .show()
    }

    fun jumpToMain(position1: Int, position2: Int) {
        // Both positions are sent as strings, so the receiving screen must read string extras. For
        // example, (2, 0) arrives as "2" and "0".
        ARouter.getInstance().build("/app/MainActivity")
            .withString("selectPosition1", position1.toString())
            .withString("selectPosition2", position2.toString())
            .navigation()
    }

    fun jumpToRoleDetail(
        role: SimulatorRoleBean?,
        position: Int,
        roleList: List<SimulatorRoleBean>?
    ) {
        // A null role returns without logging, unlike the id checks elsewhere that log before
        // returning.
        if (role == null) {
            return
        }
        val postcard = ARouter.getInstance().build("/app/RoleDetailActivity")
            .withParcelable("role", role)
            .withInt("position", position)
        // The list is copied into a new ArrayList because the extra needs one. When the list is
        // null or empty, the "roleList" key is left out entirely rather than sent as an empty
        // list.
        if (!roleList.isNullOrEmpty()) {
            postcard.withParcelableArrayList("roleList", ArrayList(roleList))
        }
        postcard.navigation()
    }

    fun jumpToScriptBgSetting(scriptId: String?, defaultBg: String?, userBg: String?) {
        // Only scriptId is checked. defaultBg and userBg may be null and are forwarded as they
        // are.
        if (scriptId.isNullOrEmpty()) {
            UiHelper.logMessage("剧本id不存在")
            return
        }
        ARouter.getInstance().build("/app/ScriptBgSettingActivity")
            .withString("defaultBg", defaultBg)
            .withString("userBg", userBg)
            .withString("scriptId", scriptId)
            .navigation()
    }

    fun jumpToScriptDetail(scriptId: String?, imgUrl: String?, scriptBean: ScriptBean? = null) {
        if (scriptId.isNullOrEmpty()) {
            UiHelper.logMessage("剧本id不存在")
            return
        }
        ARouter.getInstance().build("/app/ScriptDetailActivity")
            .withString("imgUrl", imgUrl)
            .withString("scriptId", scriptId)
            .withParcelable("scriptBean", scriptBean)
            .navigation()
    }

    fun jumpToScriptMemoryCount(scriptBean: ScriptBean?) {
        // This method has no id check: a null scriptBean still opens the screen with a null extra.
        ARouter.getInstance().build("/app/ScriptMemoryCountActivity")
            .withParcelable("scriptBean", scriptBean)
            .navigation()
    }

    fun jumpToScriptMemoryBook(
        scriptBean: ScriptBean?,
        memoryHomeBean: MemoryHomeBean? = null,
        roleListJson: String? = null
    ) {
        // The memoryHomeBean and roleListJson defaults are null. Callers that omit them still
        // navigate, and the screen receives empty values under those keys.
        ARouter.getInstance().build("/app/ScriptMemoryBookActivity")
            .withParcelable("scriptBean", scriptBean)
            .withParcelable("memoryHomeBean", memoryHomeBean)
            .withString("roleListJson", roleListJson)
            .navigation()
    }

    fun jumpToScriptMemoryPay(scriptId: String?) {
        if (scriptId.isNullOrEmpty()) {
            UiHelper.logMessage("剧本id不存在")
            return
        }
        ARouter.getInstance().build("/app/ScriptMemoryPayActivity")
            .withString("scriptId", scriptId)
            .navigation()
    }

    /**
     * This has the same checks and extras as jumpToScriptDetail. Only the route differs.
     */
    fun jumpToScriptDetailMulti(scriptId: String?, imgUrl: String?, scriptBean: ScriptBean? = null) {
        if (scriptId.isNullOrEmpty()) {
            UiHelper.logMessage("剧本id不存在")
            return
        }
        ARouter.getInstance().build("/app/ScriptDetailMultiActivity")
            .withString("imgUrl", imgUrl)
            .withString("scriptId", scriptId)
            .withParcelable("scriptBean", scriptBean)
            .navigation()
    }

    /**
     * The scriptBean parameter here is a SimulatorBean, but it is still sent under the
     * "scriptBean" key used for ScriptBean elsewhere.
     */
    fun jumpToScriptDetailSimulator(scriptId: String?, imgUrl: String?, scriptBean: SimulatorBean? = null) {
        if (scriptId.isNullOrEmpty()) {
            UiHelper.logMessage("剧本id不存在")
            return
        }
        ARouter.getInstance().build("/app/ScriptDetailSimulatorActivity")
            .withString("imgUrl", imgUrl)
            .withString("scriptId", scriptId)
            .withParcelable("scriptBean", scriptBean)
            .navigation()
    }

    fun jumpToScriptTalk(
        activity: Activity?,
        scriptId: String?,
        scriptBean: ScriptBean?,
        thumbnailUrl: String? = null
    ) {
        // The id is checked before the keyboard is hidden, so a missing id leaves the soft
        // keyboard as it was.
        if (scriptId.isNullOrEmpty()) {
            UiHelper.logMessage("剧本id不存在")
            return
        }
        // The keyboard is hidden only when an activity is given. A null activity still navigates,
        // with the keyboard left as it was.
        if (activity != null) {
            KeyboardUtils.hideSoftInput(activity)
        }
        ARouter.getInstance().build("/app/ScriptTalkActivity")
            .withParcelable("scriptBean", scriptBean)
            .withString("scriptId", scriptId)
            .withString("thumbnailUrl", thumbnailUrl)
            .navigation()
    }

    fun jumpToScriptTalkMember(
        activity: Activity?,
        scriptId: String?,
        scriptBean: ScriptBean?
    ) {
        if (scriptId.isNullOrEmpty()) {
            UiHelper.logMessage("剧本id不存在")
            return
        }
        // This follows the same order as jumpToScriptTalk: id check first, then hide the keyboard,
        // then navigate. It does not send a thumbnailUrl.
        if (activity != null) {
            KeyboardUtils.hideSoftInput(activity)
        }
        ARouter.getInstance().build("/app/ScriptTalkMemberActivity")
            .withParcelable("scriptBean", scriptBean)
            .withString("scriptId", scriptId)
            .navigation()
    }

    fun jumpToScriptTalkMulti(
        activity: Activity?,
        scriptId: String?,
        scriptBean: ScriptBean?,
        thumbnailUrl: String? = null
    ) {
        if (scriptId.isNullOrEmpty()) {
            UiHelper.logMessage("剧本id不存在")
            return
        }
        if (activity != null) {
            KeyboardUtils.hideSoftInput(activity)
        }
        ARouter.getInstance().build("/app/ScriptTalkMultiActivity")
            .withParcelable("scriptBean", scriptBean)
            .withString("scriptId", scriptId)
            .withString("thumbnailUrl", thumbnailUrl)
            .navigation()
    }

    fun jumpToIdentitySetting(
        scriptId: String?,
        scriptUserInfo: ScriptUserInfoBean?,
        scriptBean: ScriptBean?
    ) {
        if (scriptId.isNullOrEmpty()) {
            UiHelper.logMessage("剧本id不存在")
            return
        }
        // Both beans may be null. Only scriptId is required.
        ARouter.getInstance().build("/app/IdentitySettingActivity")
            .withParcelable("scriptUserInfo", scriptUserInfo)
            .withParcelable("scriptBean", scriptBean)
            .withString("scriptId", scriptId)
            .navigation()
    }

    fun jumpToScriptTalkSimulatorChat(gameId: String?, imgUrl: String?, title: String?, scenarioId: String?) {
        // Only gameId is required. imgUrl is sent under the key "thumbnailUrl", so the receiving
        // screen reads it by that name.
        if (gameId.isNullOrEmpty()) {
            UiHelper.logMessage("房间id不存在")
            return
        }
        ARouter.getInstance().build("/app/ScriptTalkSimulatorChatActivity")
            .withString("gameId", gameId)
            .withString("thumbnailUrl", imgUrl)
            .withString("title", title)
            .withString("scenarioId", scenarioId)
            .navigation()
    }

    fun jumpToSimulatorPlayerDetail(
        activity: Activity?, gameId: String?,
        roleId: String?,
        thumbnailUrl: String?,
        title: String?,
        gameBg: String?,
        isSelf: Boolean
    ) {
        // gameId is checked before roleId, so when both are missing only the first message is
        // logged.
        if (gameId.isNullOrEmpty()) {
            UiHelper.logMessage("房间id不存在")
            return
        }
        if (roleId.isNullOrEmpty()) {
            UiHelper.logMessage("玩家id不存在")
            return
        }
        // This is the only route here that passes the caller's activity to navigation(); the other
        // routes call navigation() with no argument.
        ARouter.getInstance().build("/app/SimulatorPlayerDetailActivity")
            .withString("gameId", gameId)
            .withString("roleId", roleId)
            .withString("thumbnailUrl", thumbnailUrl)
            .withString("title", title)
            .withString("gameBg", gameBg)
            .withBoolean("isSelf", isSelf)
            .navigation(activity)

    }

    // Intentionally empty; only the @CheckLogin advice runs.
    @CheckLogin
    fun jumpToLogin() {
    }

    @CheckLogin
    fun jumpToMemberCenter(selectPosition: Int? = 0,) {
        ARouter.getInstance().build("/app/MemberCenterActivity")
            .withInt("showIndex", selectPosition ?: 0)
            .navigation()
    }

    @CheckLogin
    fun jumpToMsgDetail(msgId: String?) {
        ARouter.getInstance().build("/app/MsgDetailActivity")
            .withString("msgId", msgId)
            .navigation()
    }

    @CheckLogin
    fun jumpToNeedLogin(url: String?) {
        // A null or empty url is skipped without any log message.
        if (!url.isNullOrEmpty()) {
            ARouter.getInstance().build(url).navigation()
        }
    }

    @SingleClick
    fun jumpToPayPop(
        payPackageId: String?,
        showPayView: Boolean,
        payTypeBean: PayTypeBean?,
        obj_id: String? = null
    ) {
        ARouter.getInstance().build("/app/PayCoinPopActivity")
            .withString("obj_id", obj_id)
            .withString("payPackageId", payPackageId)
            .withParcelable("payTypeBean", payTypeBean)
            .withBoolean("showPayView", showPayView)
            .navigation()
    }

    @CheckLogin
    fun jumpToShare(inviteBean: InviteRuleBean) {
        ARouter.getInstance().build("/app/ShareActivity")
            .withParcelable("inviteBean", inviteBean)
            .navigation()
    }

    //会员入口
    fun jumpToDefault() {
        // This calls the annotated jumpToMemberCenter with its default index 0.
        jumpToMemberCenter()
    }

    fun jumpToSettings() {
        ARouter.getInstance().build("/app/SettingActivity").navigation()
    }

    fun jumpToSetting() {
        // This goes through jumpToNeedLogin, so the route passes through a @CheckLogin method.
        // Because the path is a non-empty constant, the empty check there always passes.
        jumpToNeedLogin("/app/UserInfoSettingActivity")
    }

    fun jumpToSignIn() {
        ARouter.getInstance().build("/app/UserSignInActivity").navigation()
    }

    fun jumpToIntegralDetail() {
        // The route is DiamondDetailActivity, and jumpToDiamondDetail reaches the same screen
        // through this method.
        ARouter.getInstance().build("/app/DiamondDetailActivity").navigation()
    }

    fun jumpToDiamondDetail() {
        jumpToIntegralDetail()
    }

    fun jumpToHelp() {
        ARouter.getInstance().build("/app/FeedBackActivity").navigation()
    }

    fun jumpToMessageCenter() {
        ARouter.getInstance().build("/app/MsgListActivity").navigation()
    }

    fun jumpToRoute() {
        // This is an alias of jumpToMessageCenter and opens the message list.
        jumpToMessageCenter()
    }

    fun jumpToPay(payPackageId: String?, showPayView: Boolean, payTypeBean: PayTypeBean?) {
        // jumpToPay, jumpToPayConfirm, jumpToPayPopInvoke and jumpToPayResult all forward the same
        // three arguments to jumpToPayPop, so all four open the same pop.
        jumpToPayPop(payPackageId, showPayView, payTypeBean)
    }

    fun jumpToPayConfirm(payPackageId: String?, showPayView: Boolean, payTypeBean: PayTypeBean?) {
        jumpToPayPop(payPackageId, showPayView, payTypeBean)
    }

    fun jumpToPayPopInvoke(payPackageId: String?, showPayView: Boolean, payTypeBean: PayTypeBean?) {
        jumpToPayPop(payPackageId, showPayView, payTypeBean)
    }

    fun jumpToPayResult(payPackageId: String?, showPayView: Boolean, payTypeBean: PayTypeBean?) {
        jumpToPayPop(payPackageId, showPayView, payTypeBean)
    }

    //充值弹框里的会员入口
    fun navigate() {
        // This passes index 1, while jumpToDefault and jumpToTipPage pass the default 0.
        jumpToMemberCenter(1)
    }

    //消息提示后的深化关系入口
    fun jumpToTipPage() {
        jumpToMemberCenter()
    }

    fun jumpToScriptPreview(scriptId: String?, imgUrl: String?) {
        // scriptBean is left at its default null, so only the id and image go to the detail
        // screen.
        jumpToScriptDetail(scriptId, imgUrl)
    }

    fun jumpToAgentDetail(scriptId: String?, imgUrl: String?) {
        jumpToScriptDetail(scriptId, imgUrl)
    }

    fun jumpToScriptImage(scriptId: String?, imgUrl: String?) {
        // Only imgUrl is forwarded, as imgString, with a null Uri. scriptId plays no part in the
        // navigation.
        jumpToImageDetail(null, imgUrl)
    }

    fun jumpToMultiScriptImage(scriptId: String?, imgUrl: String?) {
        jumpToImageDetail(null, imgUrl)
    }

    fun jumpToScriptBackground(scriptId: String?, defaultBg: String?, userBg: String?) {
        jumpToScriptBgSetting(scriptId, defaultBg, userBg)
    }

    fun jumpToScriptEditPop(scriptSaveModel: ScriptSaveModel?) {
        needLoginInvoke(scriptSaveModel)
    }

    fun jumpToTips(context: Context, content: String?, fromDialog: Boolean = false) {
        // content becomes modeTips with isWhisper set to true, while goMain keeps its default
        // false.
        showIntimacyTip(context, modeTips = content, isWhisper = true)
    }

    fun jumpToTipsDialog(activity: Activity, tips: String?, showCancel: Boolean = false, isFinish: Boolean = false) {
        // isFinish is forwarded as goMain. The tip is shown in whisper mode, as in jumpToTips.
        showIntimacyTip(activity, modeTips = tips, goMain = isFinish, isWhisper = true)
    }

    fun toMainPage(position1: Int, position2: Int) {
        jumpToMain(position1, position2)
    }

    fun msgDetailInvoke(gameId: String?, imgUrl: String?, title: String?, scenarioId: String?) {
        // This forwards all four arguments to jumpToScriptTalkSimulatorChat, including its gameId
        // check.
        jumpToScriptTalkSimulatorChat(gameId, imgUrl, title, scenarioId)
    }

    fun loginInvoke() {
        // This relies on jumpToLoginEmail's default, so the login screen opens with isBind false.
        jumpToLoginEmail()
    }
}
