package cn.garbevel.library.net

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import okhttp3.HttpUrl
import okhttp3.Request
import okio.ByteString
import java.util.concurrent.ConcurrentHashMap

/**
 * The network library's settings: public headers, the user token, the channel and product sent
 * with every request, and the error hooks. Built once by [Builder.build].
 */
class NetLibary private constructor() {

    var channel: String = ""
        private set
    var host: String = ""
        private set
    var product: String = ""
        private set
    var showLog: Boolean = false
        private set
    var errorDataAdapter: ErrorDataAdapter? = null
        private set
    var errorMessage: ErrorMessage? = null
        private set
    var apiHandler: ApiHandler? = null
        private set

    private val publicHeads = ConcurrentHashMap<String, String>()

    /**
     * Adds (or replaces) headers sent with every later request.
     */
    fun addPublicHead(heads: Map<String, String>) {
        publicHeads.putAll(heads)
    }

    /**
     * Puts the public headers, channel, product and tokens on the request being built; a request
     * to a sign host (or to HOST) also gets timestamp and sign (md5 of path + timestamp + token).
     */
    fun applyHeads(request: Request, builder: Request.Builder) {
        publicHeads.forEach { (name, value) -> builder.header(name, value) }
        if (channel.isNotEmpty()) builder.header("channel", channel)
        if (product.isNotEmpty()) builder.header("product", product)
        if (userToken.isNotEmpty()) builder.header("token", userToken)
        if (xTokenId.isNotEmpty()) builder.header("x-token-id", xTokenId)
        val requestHost = request.url().host()
        if (Config.isSignHost(requestHost) || HttpUrl.parse(host)?.host() == requestHost) {
            val timestamp = System.currentTimeMillis().toString()
            builder.header("timestamp", timestamp)
            builder.header("sign", ByteString.encodeUtf8(request.url().encodedPath() + timestamp + userToken).md5().hex())
        }
    }

    class Builder {
        private var channel = ""
        private var host = ""
        private var product = ""
        private var showLog = false
        private var errorDataAdapter: ErrorDataAdapter? = null
        private var errorMessage: ErrorMessage? = null
        private var apiHandler: ApiHandler? = null
        private var signHosts: List<String> = emptyList()

        fun setChannel(channel: String?) = apply { this.channel = channel ?: "" }
        fun setHOST(host: String) = apply { this.host = host }
        fun setProduct(product: String) = apply { this.product = product }
        fun setShowLog(showLog: Boolean) = apply { this.showLog = showLog }
        fun setErrorDataAdapter(adapter: ErrorDataAdapter) = apply { this.errorDataAdapter = adapter }
        fun setErrorMessage(errorMessage: ErrorMessage) = apply { this.errorMessage = errorMessage }
        fun setApiHandler(apiHandler: ApiHandler) = apply { this.apiHandler = apiHandler }
        fun setSignHost(hosts: List<String>) = apply { this.signHosts = hosts }

        fun build(context: Context): NetLibary {
            return INSTANCE.also {
                it.channel = channel
                it.host = host
                it.product = product
                it.showLog = showLog
                it.errorDataAdapter = errorDataAdapter
                it.errorMessage = errorMessage
                it.apiHandler = apiHandler
                Config.setSignHost(signHosts)
            }
        }
    }

    companion object {
        private val INSTANCE = NetLibary()

        @Volatile
        private var userToken = ""

        @Volatile
        private var xTokenId = ""

        @JvmStatic
        fun getInstance(): NetLibary = INSTANCE

        @JvmStatic
        fun setUserToken(token: String?) {
            userToken = token ?: ""
        }

        @JvmStatic
        fun setX_token_id(tokenId: String?) {
            xTokenId = tokenId ?: ""
        }

        /**
         * Sends the device's anonymous id (ANDROID_ID stands in for the OAID) as the "oaid"
         * public header.
         */
        @JvmStatic
        @SuppressLint("HardwareIds")
        fun initOAIDEntry(context: Context) {
            val id = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            if (!id.isNullOrEmpty()) INSTANCE.addPublicHead(mapOf("oaid" to id))
        }
    }
}
