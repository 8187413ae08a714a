package imageutil

import android.util.Base64
import android.webkit.MimeTypeMap
import java.io.File

object ImageBase64Util {
    /** The file as a data URL (`data:image/png;base64,...`); empty when there is no readable file. */
    fun convertImageToBase64WithPrefix(file: File?): String {
        if (file == null || !file.isFile) return ""
        val mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase())
            ?.takeIf { it.startsWith("image/") } ?: "image/jpeg"
        return "data:$mime;base64," + Base64.encodeToString(file.readBytes(), Base64.NO_WRAP)
    }
}
