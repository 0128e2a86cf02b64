/*
 * Checks that optionalExtractor turns an HttpResult with a non-zero code into an ApiErrorException
 * with that code and message, and that the ApiHandler given to NetLibary receives the same
 * exception. The handler is installed by building NetLibary with it, and the finally block builds
 * NetLibary again without a handler.
 */
package cn.garbevel.library.net

import cn.garbevel.library.net.exception.ApiErrorException
import cn.garbevel.library.net.rxjava.optionalExtractor
import com.app.base.data.api.HttpResult
import io.reactivex.Flowable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OptionalExtractorTest {

    @Test
    fun nonZeroCode_reachesHandlerThenCallerAsApiErrorException() {
        val handled = mutableListOf<ApiErrorException>()
        NetLibary.Builder().setApiHandler(object : ApiHandler {
            override fun onApiError(exception: ApiErrorException) {
                handled.add(exception)
            }
        }).build(RuntimeEnvironment.getApplication())
        try {
            // Code 2011 is not zero, so the stream must end with an error and no item.
            Flowable.just(HttpResult<String>(2011, "次数已用完")).optionalExtractor().test()
                .assertError { it is ApiErrorException && it.code == 2011 && it.message == "次数已用完" }
            // The handler was called once, with the same code.
            assertEquals(listOf(2011), handled.map { it.code })
        } finally {
            // Runs even when an assertion fails, building NetLibary again without setApiHandler.
            NetLibary.Builder().build(RuntimeEnvironment.getApplication())
        }
    }
}
