/*
 * Drives debug-only test buttons on a member center screen by replacing the view model's LiveData
 * lists with data parsed from an embedded JSON mock, and by shortening countdowns already on
 * screen. Each change is posted to the view model, and the tips, packages, coins and pay ways are
 * also written as JSON to Hawk under fixed cache keys. The scenario index and the first-seen power
 * and pay-way lists live in the companion object, so every helper instance shares them for the
 * life of the process. bindTestButtons exposes all of this, and toggleScenario and
 * applyCountdownOverTime can also be called directly.
 */
package com.melnobex.qifo.viewmodel

import android.view.View
import com.google.gson.Gson
import com.orhanobut.hawk.Hawk
import com.melnobex.qifo.model.MemberPackageBean
import com.melnobex.qifo.model.PayTypeBean
import com.melnobex.qifo.model.VipPackageAllBean
import com.melnobex.qifo.model.VipPackageBean
import com.melnobex.qifo.model.VipPowerBean
import app.device.AppSettings
import app.device.UiHelper
import ext.clickDebounce as singleClick

/**
 * 会员中心调试辅助工具：
 * - 用内置 mock 数据在不同场景组合之间切换（季度会员 / +月度 / +体验卡 / 4 种全有 / +钻石10w / 4 种不含钻石）
 * - 一键把现有 packageList / coinPackageList / middleBannerBean 中的倒计时压成 10s
 * - 调试开关关闭时隐藏测试入口容器
 */
class MemberCenterDebugHelper(private val viewModel: MemberCenterViewModel) {

    /**
     * One Gson instance both parses the mock and serializes every list written to Hawk.
     */
    private val gson = Gson()

    /**
     * Parsed by parseMockPackages into VipPackageAllBean through the keys tips, package, coin and
     * middle_banner. Only package id 4 and the middle banner have a positive over_time, and the
     * three coin items have a null over_time. So countdowns exist only in scenarios that keep id 4
     * (indexes 3 to 5) or that set the banner (index 4).
     */
    private val mockJson = """
{
  "tips": [
    {"title": "高级模式无限畅聊", "lv2": 1, "lv1": 0, "lv0": 0},
    {"title": "角色记忆增强", "lv2": 1, "lv1": 0, "lv0": 0},
    {"title": "创建角色数量", "lv2": 1000, "lv1": 1000, "lv0": 50},
    {"title": "高峰期不限速", "lv2": 1, "lv1": 1, "lv0": 0},
    {"title": "角色回复速度提升", "lv2": 1, "lv1": 0, "lv0": 0},
    {"title": "更多回复灵感", "lv2": 1, "lv1": 1, "lv0": 0},
    {"title": "更多改写次数", "lv2": 1, "lv1": 1, "lv0": 0},
    {"title": "优先通过审核", "lv2": 1, "lv1": 1, "lv0": 0},
    {"title": "有限体验新功能", "lv2": 1, "lv1": 1, "lv0": 0}
  ],
  "package": [
    {
      "id": 1, "type": 1, "name": "体验会员", "price": "10", "day": 3, "coin": 100,
      "image_url": "", "show_button": "10/3天", "version": 1, "desc": "",
      "ty_text": "新人专享", "ty_text2": "3日畅聊体验卡",
      "price_text1": "10", "price_text2": "/3天", "pop_type": 2,
      "coin_tip": {"normal": "立即获得%s钻石", "hight": "100"},
      "model_tip": {"normal": "免费使用%s", "hight": "体验模式无限畅聊"}
    },
    {
      "id": 4, "type": 2, "name": "100年会员", "price": "500", "day": 36500, "coin": 600000,
      "image_url": "", "show_button": "0.4/月", "version": 1, "desc": "",
      "price_text1": "0.4", "price_text2": "/月", "pop_type": 3, "century_vip": 1,
      "coin_tip": {"normal": "立即获得%s钻石", "hight": "600000"},
      "model_tip": {"normal": "免费使用%s", "hight": "沉浸模式无限畅聊"},
      "over_time": 1603
    },
    {
      "id": 2, "type": 2, "name": "半年会员", "price": "210", "day": 183, "coin": 3500,
      "image_url": "", "show_button": "35/月", "version": 1, "desc": "",
      "price_text1": "35", "price_text2": "/月", "pop_type": 1,
      "coin_tip": {"normal": "立即获得%s钻石", "hight": "3500"},
      "model_tip": {"normal": "免费使用%s", "hight": "沉浸模式无限畅聊"}
    },
    {
      "id": 3, "type": 2, "name": "月会员", "price": "55", "day": 31, "coin": 500,
      "image_url": "", "show_button": "55/月", "version": 1, "desc": "",
      "price_text1": "55", "price_text2": "/月",
      "coin_tip": {"normal": "立即获得%s钻石", "hight": "500"},
      "model_tip": {"normal": "免费使用%s", "hight": "沉浸模式无限畅聊"}
    }
  ],
  "coin": [
    {
      "id": 101, "type": 3, "name": "560", "price": "28", "day": 0, "coin": 560,
      "image_url": "", "show_button": "28", "version": 1, "desc": "首充再送560",
      "desc1": "", "sc_desc": "+560", "over_time": null,
      "show": [], "is_continuous": "0"
    },
    {
      "id": 102, "type": 3, "name": "2178", "price": "98", "day": 0, "coin": 2178,
      "image_url": "", "show_button": "98", "version": 1, "desc": "首充再送2178",
      "desc1": "9折", "sc_desc": "+2178", "over_time": null,
      "show": [], "is_continuous": "0"
    },
    {
      "id": 103, "type": 3, "name": "9999", "price": "298", "day": 0, "coin": 9999,
      "image_url": "", "show_button": "298", "version": 1, "desc": "首充再送9999",
      "desc1": "6折", "sc_desc": "+9999", "over_time": null,
      "show": [], "is_continuous": "0"
    }
  ],
  "middle_banner": {
    "id": 104, "type": 3, "name": "100000", "price": "498", "day": 0, "coin": 100000,
    "image_url": "", "show_button": "498", "version": 1, "desc": "首充再送100000",
    "desc1": "1折", "sc_desc": "+100000", "over_time": 1603,
    "show": [], "is_continuous": "0"
  }
}
"""

    /**
     * Trims the shown powers to the first two and the pay ways to those of type "alipay". Each
     * companion cache takes its snapshot the first time it is null, and later calls reuse that
     * snapshot, so pressing again does not trim an already trimmed list further. If both current
     * lists are null or empty, it returns without posting or storing anything.
     */
    fun cacheVipPowerAndPayWay() {
        val vipPowers = viewModel.vipPowerList.value
        val payWays = viewModel.payWayList.value
        if (vipPowers.isNullOrEmpty() && payWays.isNullOrEmpty()) {
            return
        }
        if (cachedVipPowers == null) cachedVipPowers = vipPowers
        if (cachedPayWays == null) cachedPayWays = payWays

        val cachedTips = cachedVipPowers?.take(2)
        viewModel.vipPowerList.postValue(cachedTips)
        Hawk.put("key_vip_power_cache_json", gson.toJson(cachedTips))

        val filteredPayWays = cachedPayWays?.filter { it.type == "alipay" }
        viewModel.payWayList.postValue(filteredPayWays)
        Hawk.put("key_payway_cache_json", gson.toJson(filteredPayWays))
    }

    /**
     * 把现有 packageList / coinPackageList / middleBannerBean 中大于 0 的 over_time 改为 10，
     * 并重置 phoneRequestTime 基准；两个列表都为空时先切换到下一个场景。
     */
    fun applyCountdownOverTime(): Boolean {
        // toMutableList copies the list but not the beans, so the over_time edits below change the
        // objects the current lists already hold. Posting the new list instances is what notifies
        // observers.
        val rawPackages = viewModel.packageList.value?.toMutableList()
        val rawCoins = viewModel.coinPackageList.value?.toMutableList()
        // With nothing loaded, it switches to the next mock scenario and still returns false, so
        // the click handler reports no countdown for this press.
        if (rawPackages.isNullOrEmpty() && rawCoins.isNullOrEmpty()) {
            toggleScenario()
            return false
        }
        // A null over_time counts as 0, so only items with a positive value count as countdowns;
        // for example, 1603 becomes 10 below while null is left alone.
        val hasCountdown = rawPackages?.any { (it.over_time ?: 0L) > 0 } == true ||
            rawCoins?.any { (it.over_time ?: 0L) > 0 } == true ||
            (viewModel.middleBannerBean?.over_time ?: 0L) > 0L
        if (!hasCountdown) return false
        var middleBanner: MemberPackageBean? = null
        if (viewModel.middleBannerBean?.over_time ?: 0L > 0L) {
            middleBanner = viewModel.middleBannerBean
        }
        // The middle banner is a plain property and is changed in place without any post here.
        middleBanner?.over_time = 10
        rawCoins?.forEach { item ->
            if ((item.over_time ?: 0L) > 0L) {
                item.over_time = 10
            }
        }
        rawPackages?.forEach { item ->
            if ((item.over_time ?: 0L) > 0L) {
                item.over_time = 10
            }
        }
        viewModel.phoneRequestTime.postValue(System.currentTimeMillis())
        if (rawPackages != null) {
            viewModel.packageList.postValue(rawPackages)
        }
        if (rawCoins != null) {
            viewModel.coinPackageList.postValue(rawCoins)
        }
        return true
    }

    /**
     * The index advances before anything is built, so from the initial index 0 the first call
     * shows scenario 1, and index 5 wraps to 0 because (5 + 1) % 6 = 0. Each call parses the mock
     * afresh, so countdowns shortened earlier come back at their mock values.
     */
    fun toggleScenario(): String {
        scenarioIndex = (scenarioIndex + 1) % scenarioNames.size
        val mock = parseMockPackages()
        var packageList = mock.packageList ?: emptyList<VipPackageBean>()
        // Package ids are compared as strings. Index 0 keeps id 2, index 1 adds 3, index 2 adds 1,
        // and indexes 3 to 5 keep all four.
        packageList = when (scenarioIndex) {
            0 -> packageList.filter { it.id == "2" }
            1 -> packageList.filter { it.id == "2" || it.id == "3" }
            2 -> packageList.filter { it.id == "2" || it.id == "3" || it.id == "1" }
            else -> packageList
        }
        val packages = packageList.toMutableList()

        // The same three coin packages appear in every scenario.
        val coins = (mock.coin ?: emptyList<MemberPackageBean>()).toMutableList()
        val useMiddle = scenarioIndex == 4
        // Only index 4 sets the banner, so indexes 3 and 5 produce the same data.
        viewModel.middleBannerBean = if (useMiddle) mock.middle_banner else null

        // Each list is posted and stored to Hawk as JSON. The power and pay-way keys are the same
        // ones cacheVipPowerAndPayWay overwrites.
        viewModel.vipPowerList.postValue(mock.tips)
        Hawk.put("key_vip_power_cache_json", gson.toJson(mock.tips))

        viewModel.packageList.postValue(packages)
        Hawk.put("key_package_cache_json", gson.toJson(packages))

        viewModel.coinPackageList.postValue(coins)
        Hawk.put("key_coin_cache_json", gson.toJson(coins))

        // Two fixed pay ways; the last argument is true only for the wechat entry.
        val payWayList = listOf(
            PayTypeBean(
                "微信支付",
                "微信支付",
                "（秒到账）",
                1,
                "wechat",
                "wechat",
                true
            ),
            PayTypeBean(
                "支付宝",
                "支付宝",
                "（秒到账）",
                2,
                "alipay",
                "alipay",
                false
            )
        )
        viewModel.payWayList.postValue(payWayList)
        Hawk.put("key_payway_cache_json", gson.toJson(payWayList))

        return scenarioNames[scenarioIndex]
    }

    /**
     * In debug builds it shows the container and wires the three buttons through singleClick, each
     * reporting its result through UiHelper.logMessage. Otherwise the container is hidden and no
     * listeners are set.
     */
    fun bindTestButtons(
        scenarioBtn: View,
        countdownBtn: View,
        alipayBtn: View,
        testEntryContainer: View
    ) {
        if (AppSettings.isDebug) {
            testEntryContainer.visibility = View.VISIBLE
            scenarioBtn.singleClick {
                val name = toggleScenario()
                UiHelper.logMessage("测试：已切换场景 - $name")
            }
            countdownBtn.singleClick {
                if (applyCountdownOverTime()) {
                    UiHelper.logMessage("测试：已压成 10s 倒计时")
                } else {
                    UiHelper.logMessage("测试：当前场景无倒计时项，请先切到含倒计时场景(如4种全有)")
                }
            }
            alipayBtn.singleClick {
                cacheVipPowerAndPayWay()
                UiHelper.logMessage("测试：仅支付宝")
            }
        } else {
            testEntryContainer.visibility = View.GONE
        }
    }

    /**
     * Returns new bean objects on each call, which is why edits made to earlier results never
     * carry into the next scenario.
     */
    fun parseMockPackages(): VipPackageAllBean =
        gson.fromJson(mockJson, VipPackageAllBean::class.java)

    companion object {
        /** 当前调试场景索引，所有实例共享。 */
        private var scenarioIndex = 0

        /**
         * 场景列表：
         * 0 季度会员; 1 季度+月度; 2 季度+月度+体验; 3 4种全有; 4 4种全有+钻石10w; 5 4种全有-无钻石
         */
        private val scenarioNames = arrayOf(
            "季度会员", "季度+月度", "季度+月度+体验",
            "4种全有", "4种全有+钻石10w", "4种全有-无钻石"
        )

        // Filled once by cacheVipPowerAndPayWay and never cleared here, so the alipay-only button
        // always works from the first lists it saw in the process.
        private var cachedVipPowers: List<VipPowerBean>? = null
        private var cachedPayWays: List<PayTypeBean>? = null
    }
}
