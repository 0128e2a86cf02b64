package cn.garbevel.library.net.rxjava

import c.d.a.a.a.a.a
import cn.garbevel.library.net.exception.NetworkErrorException
import cn.garbevel.library.net.utils.NetworkUtil
import io.reactivex.h
import io.reactivex.internal.operators.flowable.FlowableOnErrorNext
import io.reactivex.internal.operators.flowable.FlowableReplay
import io.reactivex.internal.operators.flowable.c_2
import io.reactivex.internal.operators.flowable.e_2
import io.reactivex.internal.operators.flowable.l
import io.reactivex.k0.q

fun <T> combineRemoteAndLocal(
    remote: h<a<T>>,
    local: h<a<T>>,
    selector: (T?, T?) -> Boolean,
    onNewData: (T?) -> Unit
): h<a<T>> {
    // When offline, remote is never subscribed; a local item whose d() is false becomes a
    // NetworkErrorException.
    if (!NetworkUtil.isConnected()) {
        return local.i<a<T>> {
            if (it.d()) h.l(it)
            else h.h(NetworkErrorException())
        }
    }
    // 本地数据为空时补一个空值，并缓存共享给本地和网络两路使用
    val sharedLocal = FlowableReplay.u(l(local, h.l(a.a<T>())))
    sharedLocal.t(io.reactivex.internal.util.c_2())

    // 网络出错时，本地没有数据才抛出错误；
    // 收到网络数据后，本地有数据且 selector 判定无需更新时不发射，否则通知新数据并发射
    val filteredRemote = FlowableOnErrorNext(remote, { e: Throwable ->
        sharedLocal.i<a<T>> { localData ->
            if (!localData.d()) h.h(e)
            else c_2.c as h<a<T>>
        }
    }, false)
        .i<a<T>> { remoteData ->
            sharedLocal.i<a<T>> { localData ->
                if (localData.d() && !selector(localData.b(), remoteData.f(null))) c_2.c as h<a<T>>
                else {
                    // onNewData runs only when the local item's d() is false or the selector
                    // accepts the remote value, and always before that value is emitted.
                    onNewData(remoteData.f(null))
                    h.l(remoteData)
                }
            }
        }

    return h.n(e_2(sharedLocal, q<a<T>> { it.d() }), filteredRemote)
}

fun <T> combineRemoteAndLocalReturningError(
    remote: h<a<T>>,
    local: h<a<T>>,
    delayNetError: Boolean = false,
    selector: (T?, T?) -> Boolean,
    onNewData: (T?) -> Unit
): h<CombinedResult<T>> {
    // 本地数据为空时补一个空值，并缓存共享给本地和网络两路使用
    val sharedLocal = FlowableReplay.u(l(local, h.l(a.a<T>())))
    sharedLocal.t(io.reactivex.internal.util.c_2())

    val complexRemote = FlowableOnErrorNext(
        remote
            .i<a<T>> { remoteData ->
                sharedLocal.i<a<T>> { localData ->
                    if (localData.d() && !selector(localData.b(), remoteData.f(null))) c_2.c as h<a<T>>
                    else {
                        // As in the other overload, onNewData runs before the remote value is
                        // emitted, and never for a value the selector rejects.
                        onNewData(remoteData.f(null))
                        h.l(remoteData)
                    }
                }
            }
            .m<CombinedResult<T>> { CombinedResult(DataType.Remote, it.f(null), null) },
        { throwable: Throwable ->
            if (delayNetError) {
                // 等本地数据发射后再返回网络错误
                sharedLocal.i<CombinedResult<T>> { h.l(CombinedResult<T>(DataType.Remote, null, throwable)) }
            } else {
                // Without delayNetError, the error result is emitted without waiting on
                // sharedLocal.
                h.l(CombinedResult<T>(DataType.Remote, null, throwable))
            }
        },
        false
    )

    // Local items whose d() is false are dropped here, not emitted as Disk results.
    val mappedLocal = e_2(sharedLocal, q<a<T>> { it.d() })
        .m<CombinedResult<T>> { CombinedResult(DataType.Disk, it.b(), null) }

    return h.n(mappedLocal, complexRemote)
}

/**
 * The default selector counts any remote value not equal to the local one as new, so an equal
 * value is not emitted when local has data.
 */
fun <T> combineRemoteAndLocal(
    remote: h<a<T>>,
    local: h<a<T>>,
    onNewData: (T?) -> Unit
): h<a<T>> = combineRemoteAndLocal(remote, local, { oldData, newData -> oldData != newData }, onNewData)

fun <T> combineRemoteAndLocalReturningError(
    remote: h<a<T>>,
    local: h<a<T>>,
    delayNetError: Boolean = false,
    onNewData: (T?) -> Unit
): h<CombinedResult<T>> =
    combineRemoteAndLocalReturningError(remote, local, delayNetError, { oldData, newData -> oldData != newData }, onNewData)
