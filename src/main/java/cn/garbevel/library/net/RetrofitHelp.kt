/*
 * Hands out API service proxies from a Retrofit that is cached and rebuilt only when
 * DataContext.baseApiUrl() changes, and every Retrofit shares one OkHttpClient. Each call passes
 * PublicHeadInterceptor first, which adds NetLibary's headers, then LogInterceptor, which logs
 * method, URL and status when showLog is on. Gson reads the responses, and a parse failure is
 * offered to NetLibary's ErrorDataAdapter before it fails the call.
 */
package cn.garbevel.library.net

import android.util.Log
import cn.garbevel.library.net.utils.handMultiPart
import com.app.base.data.DataContext
import com.google.gson.Gson
import com.google.gson.JsonParseException
import okhttp3.Interceptor
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.reflect.Type

/**
 * Builds the API services: Retrofit on OkHttp with Gson and RxJava 2, on the base URL of the
 * current API environment (DataContext.baseApiUrl()), every request carrying the public headers
 * and the user token.
 */
class RetrofitHelp private constructor() {

    /**
     * Built on first use and kept for the process, so a Retrofit rebuilt for a new base URL reuses
     * the same interceptors and connection pool.
     */
    private val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .addInterceptor(PublicHeadInterceptor())
            .addInterceptor(LogInterceptor())
            .build()
    }

    private var retrofit: Retrofit? = null

    fun <T> createRetrofitFrom(service: Class<T>): T = retrofit().create(service)

    /**
     * The Retrofit for the current base URL; rebuilt when the environment's URL has changed.
     */
    @Synchronized
    private fun retrofit(): Retrofit {
        // Read on every call, under the method's lock, so a switch of environment applies to
        // services created afterwards. Services created earlier keep the URL they were built with.
        val baseUrl = DataContext.baseApiUrl()
        retrofit?.let { if (it.baseUrl().toString() == baseUrl) return it }
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .addConverterFactory(ErrorDataConverterFactory(Gson()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .also { retrofit = it }
    }

    private class PublicHeadInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            val builder = request.newBuilder()
            // Headers are applied at request time, so a token or header set after a service was
            // created is still sent.
            NetLibary.getInstance().applyHeads(request, builder)
            val body = request.body()
            // Multipart uploads are rebuilt and sent with longer timeouts.
            if (body is MultipartBody) return handMultiPart(body, chain, builder)
            return chain.proceed(builder.build())
        }
    }

    private class LogInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            // With logging off, the request passes through untouched; the flag is read for each
            // request.
            if (!NetLibary.getInstance().showLog) return chain.proceed(request)
            Log.d("NetLibary", "--> ${request.method()} ${request.url()}")
            val response = chain.proceed(request)
            Log.d("NetLibary", "<-- ${response.code()} ${request.url()}")
            return response
        }
    }

    /**
     * Gson conversion; a body that doesn't fit its type goes to the ErrorDataAdapter.
     */
    private class ErrorDataConverterFactory(gson: Gson) : Converter.Factory() {
        private val delegate = GsonConverterFactory.create(gson)

        override fun responseBodyConverter(
            type: Type,
            annotations: Array<Annotation>,
            retrofit: Retrofit
        ): Converter<ResponseBody, *>? {
            val converter = delegate.responseBodyConverter(type, annotations, retrofit) ?: return null
            return Converter<ResponseBody, Any?> { body ->
                val contentType = body.contentType()
                // string() reads the whole body and closes it. The text is therefore wrapped in a
                // new body for the Gson converter and kept for the error adapter.
                val text = body.string()
                try {
                    converter.convert(ResponseBody.create(contentType, text))
                } catch (e: JsonParseException) {
                    // If there is no adapter, or the adapter returns null, the original parse
                    // error is rethrown. Only JsonParseException is caught; other failures pass
                    // unchanged.
                    NetLibary.getInstance().errorDataAdapter?.createErrorDataStub(type, text) ?: throw e
                }
            }
        }

        override fun requestBodyConverter(
            type: Type,
            parameterAnnotations: Array<Annotation>,
            methodAnnotations: Array<Annotation>,
            retrofit: Retrofit
        ): Converter<*, RequestBody>? =
            delegate.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)
    }

    companion object {
        private val INSTANCE = RetrofitHelp()

        @JvmStatic
        fun getInstance(): RetrofitHelp = INSTANCE
    }
}
