/*
 * Rebuilds a multipart request part by part and sends it on through the interceptor chain with
 * longer timeouts. Each part loses its Content-Transfer-Encoding header. Every part except
 * text/plain ones goes through stripLength. OkHttp then cannot compute the body's total length and
 * reports it as unknown.
 */
package cn.garbevel.library.net.utils

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okio.BufferedSink
import java.util.concurrent.TimeUnit

fun handMultiPart(body: MultipartBody, chain: Interceptor.Chain, newBuilder: Request.Builder): Response {
    val multiPartBuilder = MultipartBody.Builder().apply {
        body.parts().forEach {
            // Parts whose whole media type contains "text/plain" keep their original body.
            // Every other part is wrapped so that it reports no length.
            if (it.body().contentType()?.toString()?.contains("text/plain") == true) {
                addPart(
                    MultipartBody.Part.create(
                        it.headers()?.newBuilder()?.removeAll("Content-Transfer-Encoding")?.build(),
                        it.body()
                    )
                )
            } else {
                addPart(
                    MultipartBody.Part.create(
                        it.headers()?.newBuilder()?.removeAll("Content-Transfer-Encoding")?.build(),
                        stripLength(it.body())
                    )
                )
            }
        }
    }.apply {
        // Keeps the original multipart subtype, but the boundary is the fresh one that this new
        // builder generated.
        setType(body.type())
    }
    // The longer connect, read and write timeouts apply only to this one proceeded call.
    return chain.withConnectTimeout(30, TimeUnit.SECONDS)
        .withReadTimeout(2, TimeUnit.MINUTES)
        .withWriteTimeout(2, TimeUnit.MINUTES)
        .proceed(newBuilder.post(multiPartBuilder.build()).build())
}

/**
 * Forwards the content type and the bytes, but does not override contentLength, so RequestBody's
 * default of -1 (unknown) applies.
 */
fun stripLength(delegate: RequestBody): RequestBody {
    return object : RequestBody() {
        override fun contentType(): MediaType? {
            return delegate.contentType()
        }

        override fun writeTo(sink: BufferedSink) {
            delegate.writeTo(sink)

        }
    }
}
