/*
 * Streams an OkHttp response body to a file path in 2048-byte chunks and returns that File.
 */
package com.melnobex.qifo.utils.manager

import okhttp3.Response
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

object ResponseFileSaver {

    fun saveToFile(
        response: Response?,
        path: String?
    ): File {
        // A null path becomes the file name "null" through toString.
        val file = File(path.toString())
        var inputStream: InputStream? = null
        var outputStream: FileOutputStream? = null

        try {
            // 初始化流
            inputStream = response?.body?.byteStream()
            // Append mode keeps any existing content, so a file saved twice holds both copies.
            outputStream = FileOutputStream(file, true)

            // 创建缓冲区
            val buffer = ByteArray(2048)
            var read: Int
            // 从流中读取数据
            while (inputStream!!.read(buffer).also { read = it } != -1) {
                // 在流中写入数据
                outputStream.write(buffer, 0, read)
            }

            // 刷新流，更新写入文件的状态
            outputStream.flush()
        } finally {
            // 关闭流
            try {
                // Close failures are ignored, so only read or write errors reach the caller.
                inputStream?.close()
            } catch (ex: IOException) {
            }
            try {
                outputStream?.close()
            } catch (ex: IOException) {
            }
        }
        // 返回file
        return file
    }
}
