package fileutil

import com.blankj.utilcode.util.FileUtils
import java.io.File

/** File-name helpers (utilcode's FileUtils under the names the callers use). */
object FileNames {
    fun extensionOf(file: File?): String = FileUtils.getFileExtension(file)
}
