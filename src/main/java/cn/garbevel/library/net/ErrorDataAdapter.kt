package cn.garbevel.library.net

import java.lang.reflect.Type

/**
 * Asked when a response body can't be read as its declared type (an error answer whose data has
 * another shape).
 */
interface ErrorDataAdapter {
    /**
     * Returns what to hand on in place of the body, or null to let the parse error through.
     */
    fun createErrorDataStub(type: Type, body: String): Any?
}
