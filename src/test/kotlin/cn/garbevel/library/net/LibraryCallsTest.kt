/*
 * Exercises combineRemoteAndLocal, combineRemoteAndLocalReturningError and handMultiPart with
 * in-memory Flowables and an OkHttpClient whose last interceptor answers by itself, so no request
 * leaves the process. combineRemoteAndLocal must emit local data first and then new remote data,
 * reporting only the new remote value to its callback, and must not subscribe to remote when the
 * device is offline. handMultiPart is checked on what the next interceptor receives: headers, part
 * headers, body lengths and chain timeouts.
 */
package cn.garbevel.library.net

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import app.base.data.rx.result.optional.Optional
import cn.garbevel.library.net.exception.NetworkErrorException
import cn.garbevel.library.net.rxjava.CombinedResult
import cn.garbevel.library.net.rxjava.DataType
import cn.garbevel.library.net.rxjava.combineRemoteAndLocal
import cn.garbevel.library.net.rxjava.combineRemoteAndLocalReturningError
import cn.garbevel.library.net.utils.handMultiPart
import com.blankj.utilcode.util.Utils
import io.reactivex.Flowable
import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.IOException

/** The library calls of RxExtractor.kt and CompatUtil.kt. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LibraryCallsTest {

    @Before
    fun setUp() {
        // Gives the utilcode library the Robolectric application before each test.
        Utils.init(RuntimeEnvironment.getApplication())
    }

    @Test
    fun combineRemoteAndLocal_emitsLocalThenNewRemote_andSkipsEqualRemote() {
        // Records what the callback receives, which should be only remote data that differs from
        // local.
        val newData = mutableListOf<String?>()
        combineRemoteAndLocal(Flowable.just(Optional.ofNullable("remote")), Flowable.just(Optional.ofNullable("local"))) { newData.add(it) }
            .test().assertResult(Optional.ofNullable("local"), Optional.ofNullable("remote"))
        // The callback saw only the remote value, not the local one.
        assertEquals(listOf<String?>("remote"), newData)

        combineRemoteAndLocal(Flowable.just(Optional.ofNullable("same")), Flowable.just(Optional.ofNullable("same"))) { newData.add(it) }
            .test().assertResult(Optional.ofNullable("same"))
        // An equal remote value is emitted once and the callback is not called, so the size stays
        // 1.
        assertEquals(1, newData.size)

        // A remote error is swallowed while local has data, and passed on when it has none.
        val error = IOException("down")
        combineRemoteAndLocal(Flowable.error<Optional<String>>(error), Flowable.just(Optional.ofNullable("local"))) { newData.add(it) }
            .test().assertResult(Optional.ofNullable("local"))
        combineRemoteAndLocal(Flowable.error<Optional<String>>(error), Flowable.empty<Optional<String>>()) { newData.add(it) }
            .test().assertError(error)
    }

    @Test
    fun combineRemoteAndLocal_offline_neverAsksRemote() {
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null active network makes the device count as offline.
        shadowOf(manager).setActiveNetworkInfo(null)
        var remoteAsked = false
        // doOnSubscribe records any attempt to subscribe to remote.
        val remote = Flowable.just(Optional.ofNullable("remote")).doOnSubscribe { remoteAsked = true }
        combineRemoteAndLocal(remote, Flowable.just(Optional.ofNullable("local"))) {}.test().assertResult(Optional.ofNullable("local"))
        // Offline with an empty local result, the stream fails with NetworkErrorException instead
        // of asking remote.
        combineRemoteAndLocal(remote, Flowable.just(Optional.empty<String>())) {}
            .test().assertError(NetworkErrorException::class.java)
        assertFalse(remoteAsked)
    }

    @Test
    fun combineRemoteAndLocalReturningError_reportsDiskThenRemoteError() {
        val error = IOException("down")
        combineRemoteAndLocalReturningError(
            Flowable.error<Optional<String>>(error), Flowable.just(Optional.ofNullable("local")), delayNetError = true
        ) {}.test().assertResult(
            CombinedResult(DataType.Disk, "local", null),
            CombinedResult<String>(DataType.Remote, null, error)
        )
        // With no local emission, only the remote result is emitted.
        combineRemoteAndLocalReturningError(Flowable.just(Optional.ofNullable("remote")), Flowable.empty<Optional<String>>()) {}
            .test().assertResult(CombinedResult(DataType.Remote, "remote", null))
    }

    @Test
    fun handMultiPart_dropsTransferEncodingAndFileLength_withLongTimeouts() {
        var sent: Request? = null
        var timeouts = listOf<Int>()
        val client = OkHttpClient.Builder()
            .addInterceptor { chain ->
                handMultiPart(chain.request().body() as MultipartBody, chain, chain.request().newBuilder().header("token", "t1"))
            }
            .addInterceptor { chain ->
                sent = chain.request()
                timeouts = listOf(chain.connectTimeoutMillis(), chain.readTimeoutMillis(), chain.writeTimeoutMillis())
                // Answers locally with an empty 200 so the call completes without a network.
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(null, "")).build()
            }
            .build()
        val png = RequestBody.create(MediaType.get("image/png"), byteArrayOf(1, 2, 3))
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addPart(Headers.of("Content-Disposition", "form-data; name=\"file\"", "Content-Transfer-Encoding", "binary"), png)
            .addFormDataPart("prompt", null, RequestBody.create(MediaType.get("text/plain; charset=utf-8"), "cat"))
            .build()
        // The URL is never contacted because the last interceptor builds the response.
        client.newCall(Request.Builder().url("http://127.0.0.1/upload").post(body).build()).execute().close()

        val request = sent!!
        val multipart = request.body() as MultipartBody
        assertEquals("t1", request.header("token"))
        assertEquals(MultipartBody.FORM, multipart.type())
        assertEquals(listOf(30_000, 120_000, 120_000), timeouts)
        val part = multipart.part(0)
        assertEquals(null, part.headers()!!.get("Content-Transfer-Encoding"))
        // stripLength: unknown length, same type and bytes.
        assertEquals(-1L, part.body().contentLength())
        assertEquals(MediaType.get("image/png"), part.body().contentType())
        assertEquals(3L, Buffer().also { part.body().writeTo(it) }.size())
        // a text part keeps its body and length
        assertEquals(3L, multipart.part(1).body().contentLength())
    }
}
