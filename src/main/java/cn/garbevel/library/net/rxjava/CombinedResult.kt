package cn.garbevel.library.net.rxjava

/**
 * One item of combineRemoteAndLocalReturningError: data from type, or the remote error.
 */
data class CombinedResult<T>(
    val type: DataType,
    val data: T?,
    val error: Throwable?
)
