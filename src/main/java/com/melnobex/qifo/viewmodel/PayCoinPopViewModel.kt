/*
 * Drives a coin purchase popup. It loads pay types, coin packages and the unpaid order into
 * LiveData, then creates a third-party order, opens its pay URL and later checks the order's
 * status. Order creation, pay request and status check each run as a separate closure object that
 * receives this view model. getOrderStatus acts only while createOrderBean is set. Pay type,
 * unpaid order and user info requests are skipped when the session token is null or empty.
 */
package com.melnobex.qifo.viewmodel

import androidx.lifecycle.MutableLiveData
import app.device.SessionManager
import app.device.UiHelper
import com.lanberia.base.AppContextHolder
import com.lanberia.common.basic.BaseViewModel
import com.lanberia.common.net.RetrofitClient
import com.lanberia.common.net.data.checkData
import com.melnobex.qifo.model.CreateOrderBean
import com.melnobex.qifo.model.MemberPackageBean
import com.melnobex.qifo.model.OrdersInfoBean
import com.melnobex.qifo.model.PayTypeBean
import com.melnobex.qifo.model.PayWechatBean
import com.melnobex.qifo.net.ApiRequests
import com.melnobex.qifo.net.QifoApiService
import com.melnobex.qifo.utils.AppStorage
import com.melnobex.qifo.utils.UserInfoManager
import com.melnobex.qifo.view.web.PageNavigator

class PayCoinPopViewModel : BaseViewModel() {

    internal var wechatPayBean: PayWechatBean? = null
    var createOrderBean: CreateOrderBean? = null

    /**
     * Runs action once the WeChat pay control is known. A cached value returns at once, and a
     * fetched value is also saved to AppStorage. On failure the stored copy fills in, so action
     * runs whether the request succeeds or fails, even if wechatPayBean stays null.
     */
    fun getWechatPayControl(action: () -> Unit) {
        if (wechatPayBean != null) {
            action.invoke()
            return
        }
        launch(
            onSuccess = {
                val resp = RetrofitClient.getInstance(AppContextHolder.context)
                    .getDefault(QifoApiService::class.java)
                    .fetchWechatPay()
                val data = checkData(resp)
                wechatPayBean = data.data
                AppStorage.wechatControl = wechatPayBean
                action.invoke()
            },
            onError = {
                if (wechatPayBean == null) {
                    wechatPayBean = AppStorage.wechatControl
                }
                action.invoke()
            }
        )
    }

    var unPayInfo = MutableLiveData<OrdersInfoBean?>()

    fun getUnPayInfo() {
        if (SessionManager.token.isNullOrEmpty()) {
            return
        }
        launch(onSuccess = {
            val response = checkData(ApiRequests.fetchUnpaidOrders())
            unPayInfo.postValue(response.data)
        })
    }


    var paySuccess = MutableLiveData<Boolean>()

    var payWayList: MutableLiveData<List<PayTypeBean>> =
        MutableLiveData<List<PayTypeBean>>()

    fun getPayWay() {
        if (SessionManager.token.isNullOrEmpty()) {
            return
        }
        launch(onSuccess = {
            val resp = RetrofitClient.getInstance(AppContextHolder.context)
                .getDefault(QifoApiService::class.java)
                .fetchPayTypes()
            val response = checkData(resp)
            payWayList.postValue(response.data ?: emptyList())
        })
    }

    /**
     * Error handler with an empty body, so failures in getMemberPackageList are dropped without
     * any message.
     */
    object IgnoreErrorHandler : (Throwable) -> Unit {
        override fun invoke(p1: Throwable) {

        }

    }

    var phoneRequestTime: MutableLiveData<Long> = MutableLiveData<Long>()

    var coinPackageList = MutableLiveData<List<MemberPackageBean>>()
    var middleBannerBean: MemberPackageBean? = null
    /**
     * When true, the next middle banner appended to the list gets over_time 5 and the flag is
     * cleared, so this happens once per setting.
     */
    var mockCountdown5s: Boolean = false

    fun getMemberPackageList() {
        launch(onSuccess = {
            val response = checkData(ApiRequests.fetchVipPackages())
            val listData = response.data
            listData?.let {
                // The timestamp is posted only when the response carries data.
                phoneRequestTime.postValue(System.currentTimeMillis())
                val list = listData.coin?.toMutableList() ?: mutableListOf()
                listData.middle_banner?.let {
                    // The banner is appended only if no coin package has its id. For example, coin
                    // ids 1 and 2 with banner id 2 leave the list at two items.
                    if (list.none { it1 -> it1.id == it.id }) {
                        if (mockCountdown5s) {
                            it.over_time = 5L //假数据
                            mockCountdown5s = false
                        }
                        list.add(it)
                    }
                }
                coinPackageList.postValue(list)
                // Kept even when the banner was not appended because its id was already in the
                // list.
                middleBannerBean = listData.middle_banner

            }
        }, onError = IgnoreErrorHandler)
    }

    var showError: MutableLiveData<String> = MutableLiveData<String>()

    //第三方支付订单状态查询次数
    internal var pollCount: Int = 0

    //是否从跳转外部支付APP返回
    var toThirdPay: Boolean = false


    /**
     * 第三方支付url(微信/支付宝)
     */

    fun openPayUrl(payUrl: String, isWechatPay: Boolean) {
        // Set before handing off to the external pay page; getOrderStatus clears it.
        toThirdPay = true
        this.isWechatPay = isWechatPay
        PageNavigator.openH5Pay(payUrl,isWechatPay)
    }

    /**
     * 检查订单是否支付成功
     */
    fun getOrderStatus() {
        // Cleared even when createOrderBean is null, in which case no status request is made.
        toThirdPay = false
        createOrderBean?.let {
            pollCount++
            launch(
                onSuccess = PayCoinPopViewModelGetOrderStatusClosure(it, this),
                showProgress = true
            )
        }
    }

    var isWechatPay: Boolean = false

    fun createThirdOrder(payPackageId: String?, payTypeBean: PayTypeBean?, obj_id: String? = null) {
        // A null or empty package id logs a message and creates no order.
        if (payPackageId.isNullOrEmpty()) {
            UiHelper.logMessage("套餐不存在，请联系我们")
            return
        }
        launch(
            //生成订单
            onSuccess = PayCoinPopViewModelCreateThirdOrderClosure(payPackageId, payTypeBean, obj_id, this),
            showProgress = true
        )

    }

    /**
     * Saves the user info only when data is non-null, but posts true to paySuccess either way once
     * the request succeeds.
     */
    fun getUserInfo() {
        if (SessionManager.token.isNullOrEmpty()) {
            return
        }
        launch(onSuccess = {
            val resp = RetrofitClient.getInstance(AppContextHolder.context)
                .getDefault(QifoApiService::class.java)
                .fetchUserInfo()
            val response = checkData(resp)
            response.data?.let { UserInfoManager.saveUserInfo(it) }
            paySuccess.postValue(true)
        })
    }

    /**
     * 申请第三方支付
     * @param payTypeBean 支付类型
     */

    fun requestThirdPay(order_num: String?, payTypeBean: PayTypeBean?) {
        // The closure receives the order number and pay type as given, including nulls.
        launch(
            onSuccess = PayCoinPopViewModelRequestThirdPayClosure(order_num, payTypeBean, this)
        )
    }


}
