/*
 * Supplies the memory-capacity screens through LiveData fields. loadPurchaseOptions builds the
 * purchase page only from local constants and posts the page bean, the package list and the
 * needPay flag. The role-based loaders pass the role id, and sometimes this ViewModel, to closure
 * objects that run through the base class's launch. getUnPayInfo2 fetches a pending order only
 * when a session token exists, and publishMemoryHome lets callers push a home bean in directly.
 * Every update uses postValue, so it may come from any thread and observers receive it on the main
 * thread.
 */
package com.melnobex.qifo.viewmodel

import app.device.SessionManager

import androidx.lifecycle.MutableLiveData

import com.lanberia.common.basic.BaseViewModel
import com.lanberia.common.net.data.checkData
import com.melnobex.qifo.model.FeatureBean
import com.melnobex.qifo.model.MemoryBookBean
import com.melnobex.qifo.model.MemoryHomeBean
import com.melnobex.qifo.model.MemoryTipResponseBean
import com.melnobex.qifo.model.OrdersInfoBean
import com.melnobex.qifo.model.PayTypeBean
import com.melnobex.qifo.model.ScriptPackageBean
import com.melnobex.qifo.net.ApiRequests

import kotlinx.coroutines.coroutineScope

/**
 * 脚本记忆条数：记忆列表、记忆包列表、记忆主页信息与待支付订单。
 */
class ScriptMemoryCountViewModel : BaseViewModel() {

    val memoryList = MutableLiveData<List<MemoryBookBean>>()

    val packageList = MutableLiveData<List<ScriptPackageBean>>()

    val memoryTipResponseBean = MutableLiveData<MemoryTipResponseBean>()

    /**
     * 记忆扩容购买页数据。
     *
     * @param mode 1：无需付款；2：仅展示全部角色扩容包
     */
    fun loadPurchaseOptions(mode: Int) {
        val p1Benefits = listOf(
            "永久增加单个角色记忆条数100",
            "记住你的偏好与相处习惯",
            "适合长期陪伴 / 本命角色",
        )
        val p2Benefits = listOf(
            "永久增加全部角色记忆条数100",
            "每个角色都记得与你的点滴",
            "新角色记忆条数同步生效",
        )
        // Index 1 is the all-roles package 1002. Mode 2 depends on that position, so reordering
        // this list changes which package mode 2 shows.
        val packages = listOf(
            ScriptPackageBean(
                package_id = "1001",
                title = "单个角色<br>记忆扩容",
                tips = p1Benefits,
                price = "88",
                tag = null
            ),
            ScriptPackageBean(
                package_id = "1002",
                title = "全部角色<br>记忆扩容",
                tips = p2Benefits,
                price = "388",
                tag = "推荐"
            ),
        )

        val paymentList = listOf(
            "聊天越久，值得留下的瞬间越多。",
            "扩容对话记忆条数后，角色可以保存更多与你相关的内容，如称呼、偏好、纪念日、关系进展与重要聊天片段。",
            "减少重要记忆被覆盖，让每一次重逢都更连贯。"
        )
        // 支付宝放第一
        val payTypeList = listOf(
            PayTypeBean(
                name = "支付宝支付（秒到账,推荐使用）",
                name2 = "支付宝支付",
                desc = "（秒到账）",
                priority = 1,
                type = "alipay",
                code = "alipay1",
                checked = false
            ),
            PayTypeBean(
                name = "微信支付（到账延迟）",
                name2 = "微信支付",
                desc = "（到账略有延迟）",
                priority = 0,
                type = "wechat",
                code = "wechat1",
                checked = false
            ),
        )
        val featureList = listOf(
            FeatureBean(
                sort = "01",
                title = "可记录更多重要对话",
                desc ="长程交流也完整保留，细节不丢失",
            ),

            FeatureBean(
                sort = "02",
                title = "称呼与偏好不易遗漏",
                desc ="更懂你的喜好，回应更贴心自然"
            ),

            FeatureBean(
                sort = "03",
                title = "纪念日与约定持续保存",
                desc = "重要时刻不被遗忘，陪伴更有温度"
            ),

            FeatureBean(
                sort = "04",
                title = "关系进展更连贯",
                desc = "记得你们的每一步，关系更进一步"
            ),
        )

        // Both status fields follow the same rule: mode 1 gives 1, and any other mode, including
        // 2, gives 0.
        val isUseTreaty = if (mode == 1) 1 else 0

        val isGaixing = if (mode == 1) 1 else 0

        // The bean is rebuilt on every call from the constants above, so no server data reaches
        // the purchase page.
        val icon = MemoryTipResponseBean(
            page_title = "购买对话记忆条数",
            main_title = "对话记忆条数增加100条",
            sub_title = "让TA记住更多聊天中的重要细节",
            what_title = "什么是对话记忆条数？",
            desc_list = paymentList.toMutableList(),
            pay_types = payTypeList.toMutableList(),
            buy_btn_text = "立即购买",
            agreement_text = "购买即表示同意《会员协议》",
            unlock_title = "已解锁最高记忆条数100条",
            unlock_sub_title = "更多故事，都能被好好留住",
            features = featureList.toMutableList(),
            bottom_slogan = "从此每一次重逢，都不必从零开始",
            global_status = isUseTreaty,
            role_status = isGaixing,
        )

        // mode 为 2 时仅展示全部角色扩容包
        val packages2 = if (mode == 2) listOf(packages[1]) else packages
        // mode 为 1 时无需付款
        needPay.postValue(mode != 1)
        // Example: mode 2 posts needPay true, this bean and a one-item list holding package 1002
        // at price 388. Mode 1 posts needPay false and both packages.
        memoryTipResponseBean.postValue(icon)
        packageList.postValue(packages2)
    }


    /**
     * Within this class only publishMemoryHome posts here.
     */
    val memoryHomeBean = MutableLiveData<MemoryHomeBean>()

    // 是否需要付款，默认需要
    val needPay = MutableLiveData(true)

    fun getMemoryListAndHome(roleId : String){
        launch({
            // The closure gets this ViewModel and the role id and runs inside coroutineScope, so
            // the launched block waits for every child coroutine the closure starts before it
            // completes.
            coroutineScope(ScriptMemoryCountViewModelGetMemoryListAndHomeClosure(this@ScriptMemoryCountViewModel, roleId))
        }, isShow = true)
    }

    /** 仅刷新记忆列表 */
    fun getMemoryListOnly(roleId : String){
        // Unlike the combined loader, the closure is passed to launch directly, with
        // cancelByLifecycle set.
        launch(ScriptMemoryCountViewModelGetMemoryListOnlyClosure(roleId, this), isShow = true, cancelByLifecycle = true)
    }

    /** 保存记忆内容 */
    fun saveMemoryContent(roleId: String, memoryContent: String?, id: String?) {
        // A null memoryContent or id is passed to the closure unchanged.
        launch(ScriptMemoryCountViewModelSaveMemoryContentClosure(roleId, memoryContent, id, this), isShow = true)
    }

    /** 记忆包列表 */
    fun getMemoryPackageList(role_id : String?) {
        launch({
            // Unlike the other loaders, this one is launched without isShow, and role_id may be
            // null.
            coroutineScope(ScriptMemoryCountViewModelGetMemoryPackageListClosure(this@ScriptMemoryCountViewModel, role_id))
        })
    }

    // 支付方式相关状态变量
    var payTypeBean: PayTypeBean? = null
    var payPackageId : String? = null

    // 已登录时查询待支付订单
    var unPayInfo = MutableLiveData<OrdersInfoBean>()
    fun getUnPayInfo2(){
        // With no token, no request is made and unPayInfo keeps its last value.
        if (SessionManager.getToken().isNullOrEmpty()) return
        launch({
            val unPayData = ApiRequests.getUnPayOrder(true)
            // When data is null nothing is posted, so observers get no update instead of a null
            // order.
            checkData(unPayData).data?.let {
                unPayInfo.postValue(it)
            }
        })
    }

    /**
     * postValue lets callers on background threads publish the bean.
     */
    fun publishMemoryHome(bean: MemoryHomeBean) {
        memoryHomeBean.postValue(bean)
    }
}
