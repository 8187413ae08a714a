// Part of the backend stand-in (see Backend.kt): the phone calls of the account (whether a mobile is bound,
// binding it, logging in by it), the event upload, and the agreement and privacy pages (page/agreement,
// page/privacy) that the app's web screens open on its API host.
// Accounts and tokens are QifoRoutes' (backend.qifo).
package backend

class AccountRoutes(private val backend: Backend) {

    /** Events the app uploaded (home/upEvent), as "event_id:action", in order. */
    val events = ArrayList<String>()

    private val qifo get() = backend.qifo

    private fun user(call: Backend.Call): MutableMap<String, Any?> =
        qifo.tokens[call.token]?.let { qifo.users[it] } ?: throw Backend.Failure(3003, "登录失效，请重新登录")

    private fun page(title: String) =
        "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>$title</title></head><body><h1>$title</h1></body></html>"
            .toByteArray()

    init {
        backend.file("page/agreement", page("用户协议"))
        backend.file("page/privacy", page("隐私政策"))

        // "1": some account has this mobile, "0": none
        backend.route("member/isbind") { call ->
            val mobile = call.param("mobile")
            mapOf("mobile" to mobile, "status" to if (qifo.users.values.any { it["mobile"] == mobile }) "1" else "0")
        }
        backend.route("member/bind") { call ->
            val user = user(call)
            val mobile = call.param("mobile")
            if (mobile.isBlank() || call.param("code").isBlank()) throw Backend.Failure(400, "请输入手机号和验证码")
            if (qifo.users.values.any { it["mobile"] == mobile && it !== user }) throw Backend.Failure(400, "该手机号已被绑定")
            user["mobile"] = mobile
            null
        }
        // the code is the carrier's verification of the number: the stand-in has no carrier and takes any
        backend.route("mobileVerify/login") { call ->
            val mobile = call.param("mobile")
            if (mobile.isBlank() || call.param("code").isBlank()) throw Backend.Failure(400, "请输入手机号和验证码")
            val user = qifo.users.values.find { it["mobile"] == mobile } ?: qifo.newUser(regType = 2).also { it["mobile"] = mobile }
            qifo.login(user)
        }
        backend.route("home/upEvent") { call ->
            synchronized(events) { events.add(call.param("event_id") + ":" + call.param("action")) }
            null
        }
    }
}
