package cn.garbevel.library.net

import java.util.concurrent.CopyOnWriteArraySet

/**
 * Library-wide settings. Requests to a sign host carry a timestamp and a sign header.
 */
object Config {

    private val signHosts = CopyOnWriteArraySet<String>()

    /**
     * Adds hosts (names like "api.example", no scheme) to the sign hosts; earlier ones stay.
     */
    @JvmStatic
    fun setSignHost(hosts: List<String>) {
        signHosts.addAll(hosts)
    }

    @JvmStatic
    fun isSignHost(host: String): Boolean = signHosts.contains(host)
}
