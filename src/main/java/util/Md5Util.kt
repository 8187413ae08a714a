/*
 * Hashes text with utilcode's MD5 and returns the hex string in lowercase.
 */
package util

import com.blankj.utilcode.util.EncryptUtils

object Md5Util {
    fun md5(text: String): String = EncryptUtils.encryptMD5ToString(text).lowercase()
}
