package util

import android.content.Context
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.FileUtils

object CacheUtil {
    /** The size of the app's cache folders (internal and external), as text: "1.25MB". */
    fun formatCacheSize(context: Context): String {
        val size = FileUtils.getLength(context.cacheDir) + (context.externalCacheDir?.let { FileUtils.getLength(it) } ?: 0L)
        return ConvertUtils.byte2FitMemorySize(size, 2)
    }
}
