// Part of the backend stand-in (see Backend.kt): the theater's scripts (com.chat.theater.net.TtHttpUtil asks
// timetravel/script/{id}; the app's list asks timetravel/scripts) and their H5 packages, each a zip built here
// from the script's files and served with its sha256.
package backend

import java.io.ByteArrayOutputStream
import java.security.MessageDigest
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

class TheaterRoutes(private val backend: Backend) {

    class Script(val id: String, val templateId: String, val version: String, files: Map<String, String>, val title: String = "剧场$id") {
        val zip: ByteArray = ByteArrayOutputStream().also { out ->
            ZipOutputStream(out).use { zip ->
                files.forEach { (name, text) ->
                    zip.putNextEntry(ZipEntry(name))
                    zip.write(text.toByteArray())
                    zip.closeEntry()
                }
            }
        }.toByteArray()
        val sha256: String = MessageDigest.getInstance("SHA-256").digest(zip).joinToString("") { "%02x".format(it) }
        val zipPath = "h5/${templateId}_$version.zip"
    }

    val scripts = LinkedHashMap<String, Script>()

    fun addScript(script: Script): Script {
        scripts[script.id] = script
        backend.file(script.zipPath, script.zip)
        backend.route("timetravel/script/${script.id}") { _ ->
            mapOf(
                "h5_template_id" to script.templateId, "h5_version" to script.version,
                "h5_package_hash" to script.sha256, "h5_package_url_list_1" to backend.url + script.zipPath,
                "h5_package_url_list_2" to ""
            )
        }
        return script
    }

    private fun Script.toMap() = mapOf(
        "id" to id, "title" to title, "h5_template_id" to templateId, "h5_version" to version,
        "h5_package_hash" to sha256, "h5_package_url_list_1" to backend.url + zipPath, "h5_package_url_list_2" to ""
    )

    init {
        backend.route("timetravel/scripts") { _ -> scripts.values.map { it.toMap() } }
        addScript(Script("1", "101", "1.0.0", mapOf(
            "index.html" to "<!DOCTYPE html><html><head><title>剧场</title></head><body><script src=\"app.js\"></script></body></html>",
            "app.js" to "window.TTBridge = window.TTBridge || {};",
            "config.json" to "{\"version\":\"1.0.0\"}"
        )))
        for (n in 2..3) addScript(Script("$n", "${100 + n}", "1.0.0", mapOf(
            "index.html" to "<!DOCTYPE html><html><head><title>剧场$n</title></head><body></body></html>"
        )))
    }
}
