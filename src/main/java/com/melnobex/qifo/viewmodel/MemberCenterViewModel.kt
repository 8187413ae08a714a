/*
 * Loads the member-center data (VIP packages, benefit text, coin packages, payment types, diamond
 * total and unpaid orders) and exposes it through LiveData. Four of the lists are also cached as
 * Gson JSON in Hawk under the keys below. saveAndPost writes to the cache and posts only when the
 * new JSON differs from the cached string. The loadXxxCache methods post the cached lists without
 * any network call. So if the cache is loaded first and the fetch returns identical data,
 * observers are not notified a second time.
 */
package com.melnobex.qifo.viewmodel

import androidx.lifecycle.MutableLiveData
import app.device.SessionManager as UserSession
import com.lanberia.base.AppContextHolder
import com.lanberia.common.basic.BaseViewModel
import com.lanberia.common.net.RetrofitClient
import com.lanberia.common.net.data.checkData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.orhanobut.hawk.Hawk
import com.melnobex.qifo.model.DiamondTotal
import com.melnobex.qifo.model.MemberPackageBean
import com.melnobex.qifo.model.OrdersInfoBean
import com.melnobex.qifo.model.PayTypeBean
import com.melnobex.qifo.model.VipPackageAllBean
import com.melnobex.qifo.model.VipPackageBean
import com.melnobex.qifo.model.VipPowerBean
import com.melnobex.qifo.net.ApiRequests
import com.melnobex.qifo.net.QifoApiService
import java.lang.reflect.Type

class MemberCenterViewModel : BaseViewModel() {

    // ===== 缓存 Key =====
    private val KEY_PACKAGE_JSON   = "key_package_cache_json"      // VIP 套餐列表
    private val KEY_COIN_JSON      = "key_coin_cache_json"         // 钻石/金币等
    private val KEY_PAYWAY_JSON    = "key_payway_cache_json"       // 支付方式
    private val KEY_VIPPOWER_JSON  = "key_vip_power_cache_json"    // VIP 权益文案


    var payPackageId: String? = null
    var payTypeBean: PayTypeBean? = null

    var packageList = MutableLiveData<List<VipPackageBean>>()

    var middleBannerBean: MemberPackageBean? = null
    var vipPowerList = MutableLiveData<List<VipPowerBean>>()

    private val gson = Gson()

    var coinPackageList = MutableLiveData<List<MemberPackageBean>>()
    /**
     * Set to the wall-clock time whenever a package fetch returns non-null data, even if none of
     * the lists changed.
     */
    var phoneRequestTime = MutableLiveData<Long> ()

    /**
     * Splits one combined response into three cached lists plus middleBannerBean, which is stored
     * without cache or LiveData. If the response data is null, nothing is posted or stored.
     */
    fun getMemberPackageList2() {
        launch({
            ApiRequests.fetchVipPackageAll().checkData().data?.let { all ->
                phoneRequestTime.postValue(System.currentTimeMillis())
                // Null tips become an empty list, so an empty result is still saved and compared
                // like any other list.
                saveAndPost(KEY_VIPPOWER_JSON, all.tips.orEmpty(), vipPowerList)
                val newPkgs = all.packageList.orEmpty().toMutableList()
                val newCoins = all.coin.orEmpty().toMutableList()
                middleBannerBean = all.middle_banner
                saveAndPost(KEY_PACKAGE_JSON,  newPkgs,  packageList)
                saveAndPost(KEY_COIN_JSON,     newCoins, coinPackageList)
            }
        }, {
        })
    }

    // 存储当前支付通道列表
    var payWayList = MutableLiveData<List<PayTypeBean>>()
    /**
     * Without a token, an empty list is posted but the cached pay-way JSON is left as it was.
     */
    fun getPayWay() {
        val token = UserSession.getToken()
        if (token.isNullOrEmpty()) { payWayList.postValue(emptyList()); return }

        launch({
            RetrofitClient.getInstance(AppContextHolder.getContext())
                .getDefault(QifoApiService::class.java)
                .fetchPayTypes()
                .checkData()
                .data
                ?.let { list -> saveAndPost(KEY_PAYWAY_JSON, list, payWayList) }
        })
    }


    /**
     * Among packages whose pop_type is 1 to 3, returns the one with the highest value; a null
     * pop_type counts as 0 and is excluded. Example: types [0, 2, 3, 1] keep 2, 3 and 1, and the
     * one with 3 is returned. With equal highs, maxByOrNull keeps the first.
     */
    fun getShowPopPackageBean(): VipPackageBean? {
        val packageList1 = packageList.value ?: return null
        val pop1 = packageList1
            .filter { (it.pop_type ?: 0) in 1..3 }
            .maxByOrNull { it.pop_type ?: 0 }
        return pop1
    }


    // 钻石总数
    var diamondTotalBean = MutableLiveData<DiamondTotal?>()
    fun getTotalDiamond() {
        launch({
            // Unlike the other fetches, this posts the data even when it is null.
            diamondTotalBean.postValue(ApiRequests.fetchTotalDiamond().checkData().data)
        })
    }
  var unPayInfo = MutableLiveData<OrdersInfoBean?>()

    /**
     * Without a token, nothing is posted, so unPayInfo keeps its previous value.
     */
    fun getUnPayInfo2() {
        val token = UserSession.getToken()
        if (token.isNullOrEmpty()) {
            return
        }
        launch({
            ApiRequests.fetchUnpaidOrders().checkData().data?.let { info ->
                unPayInfo.postValue(info)
            }
        }
        )

    }

    // ================= 本地缓存：读取 =================

    fun loadCoinCache() = loadCache(KEY_COIN_JSON, coinPackageList, TYPE_COIN)

    fun loadPackageCache() = loadCache(KEY_PACKAGE_JSON, packageList, TYPE_PACKAGE)

    fun loadPayWayCache() = loadCache(KEY_PAYWAY_JSON, payWayList, TYPE_PAYWAY)

    fun loadVipPowerCache() = loadCache(KEY_VIPPOWER_JSON, vipPowerList, TYPE_VIP_POWER)

    // ================= 工具：缓存保存 & 比较 & 读取 =================

    private fun <T> saveAndPost(key: String, newData: T, live: MutableLiveData<T>) {
        val newJson = gson.toJson(newData)
        // A missing entry, or one that is not a String, is read as null and then compared as "".
        val old = Hawk.get<Any?>(key, null) as? String
        if ((old ?: "") != newJson) {
            Hawk.put(key, newJson)
            live.postValue(newData)
        }
    }

    /**
     * Posts nothing if the entry is missing or empty. A parse failure is absorbed by runCatching,
     * so the LiveData keeps its current value.
     */
    private fun <T> loadCache(key: String, live: MutableLiveData<T>, type: Type) {
        val json = (Hawk.get<Any?>(key, null) as? String) ?: ""
        if (json.isNotEmpty()) {
            runCatching<T> { gson.fromJson<T>(json, type) }
                .onSuccess { live.postValue(it) }
        }
    }

    /**
     * Parameterized List types give Gson the element class, which List::class alone would lose to
     * type erasure.
     */
    companion object {
        // 列表缓存反序列化所用的类型
        val TYPE_VIP_POWER: Type = TypeToken.getParameterized(List::class.java, VipPowerBean::class.java).type
        val TYPE_PACKAGE: Type   = TypeToken.getParameterized(List::class.java, VipPackageBean::class.java).type
        val TYPE_COIN: Type      = TypeToken.getParameterized(List::class.java, MemberPackageBean::class.java).type
        val TYPE_PAYWAY: Type    = TypeToken.getParameterized(List::class.java, PayTypeBean::class.java).type
    }
}
