/*
 * Stand-in for the app's API server (the paths of MainApi, AIChatApi and AICreatorAPi), for tests
 * and the start command: a small HTTP server on 127.0.0.1 that keeps real state per user
 * (users and tokens, messages, articles, drawings, orders) and answers {code, msg, data} as the
 * app's data classes read it. The AI's text is a plain stand-in built from the prompt within the
 * word limit, and every picture a solid-colour PNG at the requested size, served by this server.
 * The common config (aimoss/cfg/list) comes from stub-api-config.json.
 */
package cn.garbevel.stubserver

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.MessageDigest
import java.util.UUID
import java.util.concurrent.Executors
import javax.imageio.ImageIO

class StubApiServer {

    private class UserRecord(
        val user_id: String,
        var sk: String,
        var mid: Int = 0,
        var nick: String = "",
        var hurl: String = "",
        var token: String = "",
        var openid: String = ""
    )

    private class MessageRecord(
        val owner: String, val msg_id: String, val type: Int, val content: String,
        val fuid: String, val to: String, val seq: Int
    )

    private class ArticleRecord(
        val owner: String, val no: Int, val title: String, val content: String, val ct: Long
    )

    private class ImageRecord(val id: String, val width: Int, val height: Int, var state: Int)

    private class DrawingRecord(
        val owner: String, val no: Int, val prompt: String, val size: String, val ct: Long,
        val images: MutableList<ImageRecord>, var polls: Int = 0
    )

    private val gson = Gson()
    private val config: JsonObject = javaClass.getResourceAsStream("/stub-api-config.json")!!
        .reader(Charsets.UTF_8).use { JsonParser.parseReader(it).asJsonObject }

    /**
     * Every record lives only in these in-memory collections, so users, tokens, messages,
     * articles, drawings and orders are gone once the process stops; nothing is written to disk or
     * a database.
     */
    private val users = mutableListOf<UserRecord>()
    private val messages = mutableListOf<MessageRecord>()
    private val seqs = mutableMapOf<String, Int>()
    private val articles = mutableListOf<ArticleRecord>()
    private val drawings = mutableListOf<DrawingRecord>()
    private val orders = mutableSetOf<String>()
    private var counter = 0
    private var nextMid = 10001

    /** Shared by callers who send no token or serial key. */
    private val anonymous = UserRecord("anonymous", "")

    private var server: HttpServer? = null

    fun baseUrl(): String = "http://127.0.0.1:${server!!.address.port}/"

    fun start(): StubApiServer {
        System.setProperty("java.awt.headless", "true")
        val httpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        httpServer.createContext("/") { exchange -> handle(exchange) }
        httpServer.executor = Executors.newFixedThreadPool(4) { r -> Thread(r, "stub-api").apply { isDaemon = true } }
        httpServer.start()
        server = httpServer
        return this
    }

    private class ApiError(val code: Int, message: String) : Exception(message)

    private fun handle(exchange: HttpExchange) {
        try {
            val path = exchange.requestURI.path.trimStart('/')
            if (path.startsWith("img/")) {
                servePng(exchange, path)
                return
            }
            val bodyText = exchange.requestBody.reader(Charsets.UTF_8).readText()
            val body = if (bodyText.isBlank()) JsonObject() else JsonParser.parseString(bodyText).asJsonObject
            val answer = JsonObject()
            try {
                val data = synchronized(this) { route(path, body, exchange) }
                answer.addProperty("code", 0)
                answer.addProperty("msg", "")
                if (data != null) answer.add("data", data)
            } catch (e: ApiError) {
                answer.addProperty("code", e.code)
                answer.addProperty("msg", e.message)
            }
            send(exchange, 200, "application/json; charset=utf-8", answer.toString().toByteArray(Charsets.UTF_8))
        } catch (e: Exception) {
            send(exchange, 500, "text/plain; charset=utf-8", e.toString().toByteArray(Charsets.UTF_8))
        } finally {
            exchange.close()
        }
    }

    private fun send(exchange: HttpExchange, status: Int, type: String, bytes: ByteArray) {
        exchange.responseHeaders.set("Content-Type", type)
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun route(path: String, body: JsonObject, exchange: HttpExchange): JsonElement? = when (path) {
        "account/wx_login" -> wxLogin(body, exchange)
        "account/refresh" -> refresh(exchange)
        "account/log_off" -> logOff(exchange)
        "aimoss/cfg/list" -> commonConfig(exchange)
        "aimoss/order/pay" -> pay(body, exchange)
        "aimoss/order/query" -> queryOrder(body)
        "aimoss/chat/send_msg" -> sendMsg(body, exchange)
        "aimoss/chat/list_msg" -> listMsg(body, exchange)
        "aimoss/chat/del_msg" -> delMsg(body, exchange)
        "aimoss/chat/list_article" -> listArticle(body, exchange)
        "aimoss/chat/del_article" -> delArticle(body, exchange)
        "aimoss/resource/draw_img" -> drawImg(body, exchange)
        "aimoss/resource/list_drawing_img" -> listDrawingImg(body, exchange)
        "aimoss/resource/list" -> listDrawings(body, exchange)
        "aimoss/resource/del" -> delDrawings(body, exchange)
        else -> throw ApiError(404, "unknown path: $path")
    }

    // ---- users ----

    private fun header(exchange: HttpExchange, name: String): String =
        exchange.requestHeaders.getFirst(name).orEmpty()

    /** The caller: by token, else by serial key ("serial-k" or "uid" header), else none. */
    private fun caller(exchange: HttpExchange): UserRecord? {
        val token = header(exchange, "token")
        if (token.isNotEmpty()) users.find { it.token == token }?.let { return it }
        val sk = header(exchange, "serial-k").ifEmpty { header(exchange, "uid") }
        return if (sk.isEmpty()) null else users.find { it.sk == sk }
    }

    private fun loggedIn(exchange: HttpExchange): UserRecord {
        val token = header(exchange, "token")
        return users.find { token.isNotEmpty() && it.token == token } ?: throw ApiError(401, "登录已失效，请重新登录")
    }

    private fun newId(prefix: String): String = prefix + (++counter)

    /** A random 32-digit hex string: serial keys, tokens, nonces. */
    private fun randomHex(): String = UUID.randomUUID().toString().replace("-", "")

    private fun newGuest(): UserRecord =
        UserRecord(newId("u"), randomHex()).also { users.add(it) }

    private fun userJson(user: UserRecord): JsonObject = JsonObject().apply {
        addProperty("user_id", user.user_id)
        addProperty("mid", user.mid)
        addProperty("nick", user.nick)
        addProperty("hurl", user.hurl)
        addProperty("sk", user.sk)
    }

    private fun wxLogin(body: JsonObject, exchange: HttpExchange): JsonElement {
        val code = body.str("code")
        val openid = code.removePrefix("stub_wx_code:")
        // The openid is read straight from a code of the form "stub_wx_code:<openid>", with no
        // call to WeChat. A WeChat sign-in code is opaque and is exchanged with WeChat's servers
        // for the openid, so a code from the real WeChat SDK fails here with 1001.
        if (!code.startsWith("stub_wx_code:") || openid.isEmpty()) throw ApiError(1001, "微信授权失败")
        val user = users.find { it.openid == openid } ?: run {
            // A new WeChat account binds the calling guest, or a new user when there is none.
            val guest = header(exchange, "uid").let { sk -> users.find { sk.isNotEmpty() && it.sk == sk && it.mid == 0 } }
            (guest ?: newGuest()).apply {
                this.openid = openid
                mid = nextMid++
                nick = "微信用户$mid"
                hurl = "${baseUrl()}img/avatar$mid.png?w=96&h=96"
            }
        }
        user.token = randomHex()
        return JsonObject().apply {
            addProperty("token", user.token)
            add("user", userJson(user))
        }
    }

    private fun refresh(exchange: HttpExchange): JsonElement {
        loggedIn(exchange)
        return JsonObject().apply { addProperty("succeed", true) }
    }

    private fun logOff(exchange: HttpExchange): JsonElement? {
        val user = loggedIn(exchange)
        users.remove(user)
        messages.removeAll { it.owner == user.user_id }
        articles.removeAll { it.owner == user.user_id }
        drawings.removeAll { it.owner == user.user_id }
        seqs.remove(user.user_id)
        return null
    }

    private fun commonConfig(exchange: HttpExchange): JsonElement {
        val user = caller(exchange) ?: newGuest()
        val answer = JsonParser.parseString(config.toString().replace("{base}", baseUrl())).asJsonObject
        answer.add("user", userJson(user))
        answer.add("sk", JsonObject().apply { addProperty("serial_k", user.sk) })
        return answer
    }

    // ---- orders ----

    private fun pay(body: JsonObject, exchange: HttpExchange): JsonElement {
        val user = loggedIn(exchange)
        val vipType = body.int("vip_type")
        val packages = config.getAsJsonObject("subscription").getAsJsonArray("packages")
        if (packages.none { it.asJsonObject.int("ty") == vipType }) throw ApiError(3002, "套餐不存在")
        val outTradeNo = "T${System.currentTimeMillis()}${++counter}"
        orders.add(outTradeNo)
        val nonce = randomHex()
        val timestamp = (System.currentTimeMillis() / 1000).toString()
        return JsonObject().apply {
            // appId and partnerId are fixed strings, and sign is a bare MD5 of prepay id, nonce
            // and timestamp with no merchant key. WeChat app pay expects the registered app and
            // merchant ids and a sign made with the merchant key, so the WeChat SDK would not
            // accept this order.
            addProperty("appId", "stub_app_id")
            addProperty("partnerId", "stub_partner")
            addProperty("prepay_id", "prepay_$outTradeNo")
            addProperty("package", "Sign=WXPay")
            addProperty("noncestr", nonce)
            addProperty("timestamp", timestamp)
            addProperty("sign", md5("prepay_$outTradeNo$nonce$timestamp"))
            addProperty("out_trade_no", outTradeNo)
        }
    }

    /** Billing stand-in: an order is never paid. */
    private fun queryOrder(body: JsonObject): JsonElement {
        if (body.str("out_trade_no") !in orders) throw ApiError(3003, "订单不存在")
        throw ApiError(3001, "订单未支付")
    }

    // ---- chat and articles ----

    private fun creationTypes(): Set<Int> =
        config.getAsJsonArray("creation").map { it.asJsonObject.int("ty") }.toSet()

    private fun sendMsg(body: JsonObject, exchange: HttpExchange): JsonElement {
        val user = caller(exchange) ?: anonymous
        val ty = body.int("ty")
        val data = body.getAsJsonObject("data") ?: JsonObject()
        val prompt = data.str("prompt")
        val limit = data.int("limit")
        if (prompt.isBlank()) throw ApiError(1002, "内容不能为空")
        val isArticle = ty in creationTypes()
        // the chat's earlier messages after the request's seq are the reply's context
        val context = messages.count { it.owner == user.user_id && it.type == ty && it.seq > data.int("seq") }
        var seq = seqs[user.user_id] ?: 0
        val sent = MessageRecord(user.user_id, newId("m"), ty, prompt, user.user_id, "ai", ++seq)
        val reply = MessageRecord(user.user_id, newId("m"), ty, replyText(prompt, limit, isArticle, context), "ai", user.user_id, ++seq)
        seqs[user.user_id] = seq
        messages.add(sent)
        messages.add(reply)
        if (isArticle) {
            articles.add(ArticleRecord(user.user_id, ++counter, prompt.take(20), reply.content, System.currentTimeMillis()))
        }
        return page(listOf(sent, reply), false, "") { messageJson(it) }
    }

    /**
     * The stand-in AI: a reply built from the prompt, never longer than limit (when limit > 0); a
     * chat reply says how many earlier messages it took as context.
     */
    private fun replyText(prompt: String, limit: Int, article: Boolean, context: Int): String {
        val text = if (!article) {
            "关于「$prompt」（参考前文 $context 条消息）：这是根据你的问题整理的回答。"
        } else buildString {
            var part = 1
            do {
                append("${part++}. 围绕「$prompt」展开的第${part - 1}段内容。\n")
            } while (limit > 0 && length < limit)
        }
        return if (limit > 0 && text.length > limit) text.take(limit) else text
    }

    private fun messageJson(m: MessageRecord) = JsonObject().apply {
        addProperty("msg_id", m.msg_id)
        addProperty("type", m.type)
        addProperty("content", m.content)
        addProperty("fuid", m.fuid)
        addProperty("to", m.to)
        addProperty("seq", m.seq)
    }

    private fun <T> page(items: List<T>, hasNext: Boolean, nextCursor: String, toJson: (T) -> JsonElement) =
        JsonObject().apply {
            add("items", gson.toJsonTree(items.map(toJson)))
            addProperty("has_next", hasNext)
            addProperty("next_cursor", nextCursor)
        }

    /** Newest first: cursor "" starts at the newest, otherwise below the cursor's key. */
    private fun <T> pageOf(all: List<T>, key: (T) -> Int, body: JsonObject, toJson: (T) -> JsonElement): JsonElement {
        val cursor = body.str("cursor").toIntOrNull()
        val limit = body.int("limit").let { if (it > 0) it else 20 }
        val newestFirst = all.sortedByDescending(key).filter { cursor == null || key(it) < cursor }
        val items = newestFirst.take(limit)
        val hasNext = newestFirst.size > items.size
        return page(items, hasNext, if (hasNext) key(items.last()).toString() else "", toJson)
    }

    private fun listMsg(body: JsonObject, exchange: HttpExchange): JsonElement {
        val user = caller(exchange) ?: anonymous
        val ty = body.int("ty")
        return pageOf(messages.filter { it.owner == user.user_id && it.type == ty }, { it.seq }, body) { messageJson(it) }
    }

    private fun delMsg(body: JsonObject, exchange: HttpExchange): JsonElement {
        val user = caller(exchange) ?: anonymous
        val ids = body.strings("msg_ids")
        val all = body.get("del_all")?.asBoolean == true
        messages.removeAll { it.owner == user.user_id && (all || it.msg_id in ids) }
        return JsonObject().apply { addProperty("succeed", true) }
    }

    private fun listArticle(body: JsonObject, exchange: HttpExchange): JsonElement {
        val user = caller(exchange) ?: anonymous
        return pageOf(articles.filter { it.owner == user.user_id }, { it.no }, body) { a ->
            JsonObject().apply {
                addProperty("id", "a${a.no}")
                addProperty("title", a.title)
                addProperty("content", a.content)
                addProperty("ct", a.ct)
            }
        }
    }

    private fun delArticle(body: JsonObject, exchange: HttpExchange): JsonElement? {
        val user = caller(exchange) ?: anonymous
        val ids = body.strings("ids")
        articles.removeAll { it.owner == user.user_id && "a${it.no}" in ids }
        return null
    }

    // ---- drawings ----

    private fun drawImg(body: JsonObject, exchange: HttpExchange): JsonElement {
        val user = caller(exchange) ?: anonymous
        val prompt = body.str("prompt")
        val count = body.int("limit")
        val size = body.str("size")
        if (prompt.isBlank()) throw ApiError(1002, "内容不能为空")
        if (count <= 0) throw ApiError(1003, "请正确填写图片数量")
        val parts = size.split('x', 'X', '*').mapNotNull { it.trim().toIntOrNull() }
        val valid = parts.size == 2 && parts.all { it in 1..4096 }
        val images = MutableList(count) {
            // A size that isn't "WxH" (each side 1..4096) can't be drawn: state 9.
            if (valid) ImageRecord(newId("i"), parts[0], parts[1], 5) else ImageRecord(newId("i"), 0, 0, 9)
        }
        val drawing = DrawingRecord(user.user_id, ++counter, prompt, size, System.currentTimeMillis(), images)
        drawings.add(drawing)
        return drawingJson(drawing)
    }

    private fun listDrawingImg(body: JsonObject, exchange: HttpExchange): JsonElement {
        val user = caller(exchange) ?: anonymous
        val id = body.str("prompt_id")
        val drawing = drawings.find { it.owner == user.user_id && "d${it.no}" == id } ?: throw ApiError(1004, "记录不存在")
        // The first poll still finds the images drawing; later polls find them done.
        if (drawing.polls > 0) drawing.images.filter { it.state == 5 }.forEach { it.state = 1 }
        drawing.polls++
        return drawingJson(drawing)
    }

    private fun listDrawings(body: JsonObject, exchange: HttpExchange): JsonElement {
        val user = caller(exchange) ?: anonymous
        return pageOf(drawings.filter { it.owner == user.user_id }, { it.no }, body) { drawingJson(it) }
    }

    private fun delDrawings(body: JsonObject, exchange: HttpExchange): JsonElement? {
        val user = caller(exchange) ?: anonymous
        val ids = body.strings("ids")
        drawings.filter { it.owner == user.user_id }.forEach { d -> d.images.removeAll { it.id in ids } }
        drawings.removeAll { it.owner == user.user_id && it.images.isEmpty() }
        return null
    }

    private fun drawingJson(d: DrawingRecord) = JsonObject().apply {
        addProperty("id", "d${d.no}")
        addProperty("prompt", d.prompt)
        addProperty("size", d.size)
        addProperty("image_count", d.images.size)
        addProperty("ct", d.ct)
        add("res_rel", gson.toJsonTree(d.images.map { image ->
            val url = if (image.state == 1) "${baseUrl()}img/${image.id}.png?w=${image.width}&h=${image.height}" else ""
            JsonObject().apply {
                addProperty("id", image.id)
                addProperty("state", image.state)
                addProperty("url", url)
                addProperty("thumb_url", url)
            }
        }))
    }

    // ---- pictures ----

    /** img/<name>.png?w=&h=: a PNG of w x h (default 256) in a colour taken from the name. */
    private fun servePng(exchange: HttpExchange, path: String) {
        val query = exchange.requestURI.query.orEmpty().split('&')
            .mapNotNull { it.split('=').takeIf { kv -> kv.size == 2 } }.associate { it[0] to it[1] }
        val width = query["w"]?.toIntOrNull()?.takeIf { it in 1..4096 } ?: 256
        val height = query["h"]?.toIntOrNull()?.takeIf { it in 1..4096 } ?: 256
        val image = BufferedImage(width, height, BufferedImage.TYPE_INT_RGB)
        val graphics = image.createGraphics()
        graphics.color = Color(path.hashCode() and 0xFFFFFF)
        graphics.fillRect(0, 0, width, height)
        graphics.dispose()
        val bytes = ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
        send(exchange, 200, "image/png", bytes)
    }

    // ---- helpers ----

    private fun JsonObject.str(name: String): String =
        get(name)?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()

    private fun JsonObject.int(name: String): Int =
        get(name)?.takeIf { it.isJsonPrimitive }?.asString?.toDoubleOrNull()?.toInt() ?: 0

    private fun JsonObject.strings(name: String): List<String> =
        getAsJsonArray(name)?.map { it.asString }.orEmpty()

    private fun md5(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
}
