/*
 * Loads payment-page data and unpaid-order info in the background and publishes the results
 * through LiveData. loadPayData fills payResponse, planList and payTypeList, resets the plan
 * selection to index 0, and records which pay type starts out checked. getUnPayInfo2 updates
 * unPayInfo, but only when a session token exists. Values are set with postValue, so observers get
 * them on the main thread.
 */
package com.melnobex.qifo.viewmodel

import app.device.SessionManager
import androidx.lifecycle.MutableLiveData
import com.lanberia.common.net.data.checkData
import com.melnobex.qifo.model.MemoryPayPlanBean
import com.melnobex.qifo.model.MemoryPayResponseBean
import com.melnobex.qifo.model.OrdersInfoBean
import com.melnobex.qifo.model.PayTypeBean
import com.melnobex.qifo.net.ApiRequests

class ScriptMemoryPayViewModel : BaseEventUpViewModel() {

    // 接口返回的完整数据
    val payResponse = MutableLiveData<MemoryPayResponseBean?>()

    // plans（套餐列表）
    val planList = MutableLiveData<List<MemoryPayPlanBean>?>()

    // pay_types（支付方式列表）
    val payTypeList = MutableLiveData<List<PayTypeBean>?>()

    // 当前选中的套餐下标（页面内状态）
    val selectedPlanIndex = MutableLiveData<Int?>()

    fun loadPayData(roleId: String?) {
        ioScope {
            val resp = ApiRequests.getMemoryPayData(roleId)
            // When checkData gives no data, nothing is posted and every LiveData keeps its
            // previous value.
            val data = resp.checkData().data ?: return@ioScope

            payResponse.postValue(data)

            // plans
            val plans = data.plans
            if (plans != null) {
                planList.postValue(plans)
                // 默认高亮第一条
                selectedPlanIndex.postValue(0)
            }

            // pay_types
            val payTypes = data.pay_types
            if (payTypes != null) {
                // 记录 checked == true 的位置；有多个时以最后一个为准
                for ((index, type) in payTypes.withIndex()) {
                    // For example, checked flags [false, true, true] give index 2. If no type is
                    // checked, the previous value is kept, which is 0 on the first load.
                    if (type.checked == true) {
                        initialCheckedPosition = index
                    }
                }
                // The list is posted after the loop, so observers of payTypeList already see the
                // updated initialCheckedPosition.
                payTypeList.postValue(payTypes)
            }
        }
    }

    var unPayInfo = MutableLiveData<OrdersInfoBean>()
    /**
     * Only loadPayData writes this, because the setter is private.
     */
    var initialCheckedPosition: Int = 0
        private set
    var payPackageId: String? = null
    var payTypeBean: PayTypeBean? = null

    /**
     * 已登录（token 非空）时获取未支付订单信息，并更新 unPayInfo。
     */
    fun getUnPayInfo2() {
        if (SessionManager.token.isNullOrEmpty()) {
            return
        }
        ioScope {
            val resp = ApiRequests.getUnPayInfo(true)
            val info = resp.checkData().data ?: return@ioScope
            unPayInfo.postValue(info)
        }
    }

}
