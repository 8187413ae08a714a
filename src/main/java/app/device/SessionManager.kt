package app.device

import com.lanberia.base.bean.UserInfo

/** The signed-in user and their token, kept in AppSettings. */
object SessionManager {

    /** No OAID provider is on this build's device list, so the id stays empty. */
    private const val oaid = ""

    @get:JvmName("currentUserInfo")
    @set:JvmName("changeUserInfo")
    var userInfo: UserInfo?
        get() = AppSettings.getUserInfo()
        set(value) {
            AppSettings.saveUserInfo(value)
        }

    fun getUserInfo(): UserInfo? = userInfo

    fun setUserInfo(user: UserInfo?) {
        userInfo = user
    }

    @get:JvmName("currentToken")
    val token: String
        get() = userInfo?.token ?: ""

    fun getToken(): String? = userInfo?.token

    fun isVip(): Boolean = userInfo?.isVip() == true

    fun logout() {
        userInfo = null
    }

    fun requestOaid(callback: (String) -> Unit): String {
        callback(oaid)
        return oaid
    }

    fun withOaid(block: (String) -> Unit) {
        requestOaid(block)
    }
}
