package cache

import android.content.Context
import com.blankj.utilcode.util.FileUtils

/** Deletes what the app keeps in its cache folders (internal and external). */
fun clearDiskCache(context: Context) {
    FileUtils.deleteAllInDir(context.cacheDir)
    context.externalCacheDir?.let { FileUtils.deleteAllInDir(it) }
}
