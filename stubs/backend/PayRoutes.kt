// Part of the backend stand-in (see Backend.kt): payments. The member and diamond packages with the member powers
// (order/packageV2), the pay ways (order/payWay) and WeChat switch (home/ctlPay), orders (order/create: of those packages
// and of ChatExtrasRoutes' memory capacity and night-mode packages; with no pay way named, the first), the pay
// page of an order (third/pay; served by this stand-in, its links open the pay apps), the unpaid-order check
// (order/unPayTotal2) and the order status (order/status). It stands in for billing: no order is ever paid here;
// only a test may set an order paid.
package backend

import java.util.UUID

class PayRoutes(private val backend: Backend) {

    class Order(val rid: String, val userId: String, val packageId: String, val payCode: String, val price: String) {
        var paid = false
    }

    val vipPackages = listOf(
        mapOf("id" to "v1", "name" to "月卡", "price" to "30", "price_text1" to "30", "price_text2" to "元/月", "day" to "30", "pop_type" to 0),
        mapOf("id" to "v2", "name" to "季卡", "ty_text2" to "季卡特惠", "price" to "60", "price_text1" to "60", "price_text2" to "元/季",
            "day" to "90", "pop_type" to 2),
    )
    val coinPackages = listOf(100, 500).map {
        mapOf("id" to "c$it", "name" to "$it 钻石", "price" to "${it / 10}", "coin" to "$it", "show_button" to "", "day" to "0",
            "image_url" to "", "version" to "1", "desc" to "", "show" to emptyList<Any>(), "is_continuous" to "0")
    }
    val powers = listOf(mapOf("title" to "每日钻石", "lv0" to 0, "lv1" to 1, "lv2" to 2))
    val payWays = listOf(
        mapOf("name" to "支付宝", "name2" to "支付宝", "priority" to 1, "type" to "alipay", "code" to "alipay"),
        mapOf("name" to "微信", "name2" to "微信", "priority" to 2, "type" to "wechat", "code" to "wechat"),
    )
    val orders = LinkedHashMap<String, Order>()

    private fun userId(call: Backend.Call) = backend.qifo.tokens[call.token] ?: throw Backend.Failure(3003, "登录失效，请重新登录")

    init {
        backend.route("order/packageV2") { _ -> mapOf("tips" to powers, "package" to vipPackages, "coin" to coinPackages) }
        backend.route("order/payWay") { call -> userId(call); payWays }
        backend.route("home/ctlPay") { _ -> mapOf("hide_wechat" to false, "wechat_pay_tip" to "支付存在延时，如已支付，可稍后刷新") }
        backend.route("order/unPayTotal2") { call ->
            val uid = userId(call)
            if (orders.values.none { it.userId == uid && !it.paid }) mapOf("code" to "0", "msg" to "")
            else mapOf("code" to "1", "msg" to "您有未支付的订单，是否继续下单？")
        }
        backend.route("order/create") { call ->
            val uid = userId(call)
            val id = call.param("package_id")
            val pkg = (vipPackages + coinPackages).find { it["id"] == id }
                ?: (backend.extras.memoryPackages + backend.extras.nightPackages).find { it["package_id"] == id }
                ?: throw Backend.Failure(400, "套餐不存在")
            // an order that names no pay way (the chats' recharge and night-mode orders) takes the first by priority
            val payCode = call.param("pay_code").ifEmpty { payWays.minBy { it["priority"] as Int }["code"] as String }
            if (payWays.none { it["code"] == payCode }) throw Backend.Failure(400, "支付方式不存在")
            val order = Order(UUID.randomUUID().toString(), uid, id, payCode, pkg["price"] as String)
            orders[order.rid] = order
            mapOf("rid" to order.rid, "order_type" to if (order.packageId in vipPackages.map { it["id"] }) 1 else 2,
                "pay_money" to order.price.toDouble(), "pay_status" to 0, "create_time" to System.currentTimeMillis() / 1000)
        }
        backend.route("third/pay") { call ->
            val order = orders[call.param("rid")]?.takeIf { it.userId == userId(call) } ?: throw Backend.Failure(400, "订单不存在")
            val scheme = if (call.param("pay_code") == "wechat") "weixin://wap/pay" else "alipay://platformapi/startapp"
            val page = "pay/${order.rid}"
            backend.file(page, "<html><body><a href=\"$scheme?rid=${order.rid}&amount=${order.price}\">pay</a></body></html>".toByteArray())
            mapOf("rid" to order.rid, "payUrl" to backend.url + page)
        }
        backend.route("order/status") { call ->
            val order = orders[call.param("rid")]?.takeIf { it.userId == userId(call) } ?: throw Backend.Failure(400, "订单不存在")
            mapOf("rid" to order.rid, "status" to if (order.paid) "2" else "1")
        }
    }
}
