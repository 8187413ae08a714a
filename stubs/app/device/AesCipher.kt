// Stand-in for the app's AES decoder of its built-in domain list. The list is hidden on purpose and is
// not decoded here: every entry decodes to "", so the app takes the request URL from its setting
// (AppSettings.setRequestUrl), which the start and the tests point at the backend stand-in.
package app.device

object AesCipher {
    fun decrypt(encrypted: String): String = ""
}
