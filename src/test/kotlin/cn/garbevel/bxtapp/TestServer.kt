package cn.garbevel.bxtapp

import cn.garbevel.stubserver.StubApiServer
import com.app.base.debug.EnvironmentRegistry
import com.blankj.utilcode.util.Utils
import org.robolectric.RuntimeEnvironment

/**
 * The stand-in API server for tests: started once per test run, and chosen as the "接口环境"
 * environment by use(), which every test calls before it opens a screen (each test starts with
 * fresh app storage, so the choice is stored again each time).
 */
object TestServer {

    val server: StubApiServer by lazy { StubApiServer().start() }

    fun use(): StubApiServer {
        // Robolectric starts no content provider of the manifest: do what utilcode's provider does
        // at start, so its activity tracking (ActivityUtils.getTopActivity) follows this test's app.
        Utils.init(RuntimeEnvironment.getApplication())
        EnvironmentRegistry.newBuilder().put("接口环境", server.baseUrl()).commit()
        return server
    }
}
