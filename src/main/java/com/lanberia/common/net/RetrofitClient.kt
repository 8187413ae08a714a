/*
 * Creates Retrofit service proxies for the app's current request URL. One OkHttp client is shared
 * by all of them, and one Retrofit instance is cached per normalised base URL. getDefault reads
 * the URL on each call, so after the URL changes, clearAllRetrofit drops the cached instances. The
 * class is a process-wide singleton built from the context of the first getInstance call.
 */
package com.lanberia.common.net

import android.content.Context
import app.device.AppSettings
import com.lanberia.common.net.interceptor.HttpInterceptor
import com.lanberia.common.net.interceptor.RawBodyLoggingInterceptor
import com.lanberia.common.net.test.StrInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Retrofit services on the app's request URL (AppSettings.getRequestUrl), one Retrofit per URL. */
class RetrofitClient private constructor(context: Context) {

    /**
     * Application interceptors run in the order they are added: HttpInterceptor, then
     * StrInterceptor, then RawBodyLoggingInterceptor.
     */
    private val client = OkHttpClient.Builder()
        .connectTimeout(20, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .addInterceptor(HttpInterceptor())
        .addInterceptor(StrInterceptor(context.applicationContext ?: context))
        .addInterceptor(RawBodyLoggingInterceptor())
        .build()

    private val retrofits = HashMap<String, Retrofit>()

    @Synchronized
    fun <T> getDefault(service: Class<T>): T {
        // Retrofit rejects a base URL that does not end in "/". Adding the slash also makes both
        // spellings share one cache entry.
        val baseUrl = AppSettings.getRequestUrl().let { if (it.endsWith("/")) it else "$it/" }
        val retrofit = retrofits.getOrPut(baseUrl) {
            Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        }
        // A new service proxy is created on each call; only the Retrofit instance is cached.
        return retrofit.create(service)
    }

    /** After the request URL changes, services are made anew on the new one. */
    @Synchronized
    fun clearAllRetrofit() {
        retrofits.clear()
    }

    companion object {
        @Volatile
        private var instance: RetrofitClient? = null

        fun getInstance(context: Context): RetrofitClient =
            instance ?: synchronized(this) { instance ?: RetrofitClient(context).also { instance = it } }
    }
}
