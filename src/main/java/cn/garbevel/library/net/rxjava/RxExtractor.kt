/*
 * Merges a local Flowable and a remote Flowable of Optional values into one stream. The local
 * source is replayed and connected at once, so the emitting branch and every check of a remote
 * item share its items without subscribing to local again. Each remote item is paired with every
 * local item and passed to the selector; only accepted values reach onNewData and go downstream.
 * One variant emits bare Optionals. The other wraps items in CombinedResult tagged Disk or Remote,
 * and turns remote failures into error results instead of ending the stream.
 */
package cn.garbevel.library.net.rxjava

import app.base.data.rx.result.optional.Optional
import cn.garbevel.library.net.exception.NetworkErrorException
import cn.garbevel.library.net.utils.NetworkUtil
import io.reactivex.Flowable
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import org.reactivestreams.Publisher

/**
 * The selector gets (local, remote) and returns true to let the remote value through; with k local
 * items, one remote item can be emitted up to k times.
 */
fun <T> combineRemoteAndLocal(
    remote: Flowable<Optional<T>>,
    local: Flowable<Optional<T>>,
    selector: (T?, T?) -> Boolean,
    onNewData: (T?) -> Unit
): Flowable<Optional<T>> {
    // When offline, remote is never subscribed; a local item whose isPresent() is false becomes a
    // NetworkErrorException.
    if (!NetworkUtil.isConnected()) {
        return local.flatMap<Optional<T>> {
            if (it.isPresent) Flowable.just(it)
            else Flowable.error(NetworkErrorException())
        }
    }
    // 本地数据为空时补一个空值，并缓存共享给本地和网络两路使用
    val sharedLocal = local.switchIfEmpty(Flowable.just(Optional.empty<T>())).replay()
    // connect() subscribes to local right away; without it the replayed stream would emit nothing,
    // because replay() returns a connectable that waits for connect().
    sharedLocal.connect()

    // 网络出错时，本地没有数据才抛出错误；
    // 收到网络数据后，本地有数据且 selector 判定无需更新时不发射，否则通知新数据并发射
    val filteredRemote = remote.onErrorResumeNext(Function<Throwable, Publisher<Optional<T>>> { e: Throwable ->
        sharedLocal.flatMap<Optional<T>> { localData ->
            if (!localData.isPresent) Flowable.error(e)
            else Flowable.empty()
        }
    })
        .flatMap<Optional<T>> { remoteData ->
            sharedLocal.flatMap<Optional<T>> { localData ->
                if (localData.isPresent && !selector(localData.get(), remoteData.orElse(null))) Flowable.empty()
                else {
                    // onNewData runs only when the local item's isPresent() is false or the selector
                    // accepts the remote value, and always before that value is emitted.
                    onNewData(remoteData.orElse(null))
                    Flowable.just(remoteData)
                }
            }
        }

    // The empty placeholder added by switchIfEmpty is filtered out here; merge gives no fixed
    // order between local and remote items.
    return Flowable.merge(sharedLocal.filter(Predicate<Optional<T>> { it.isPresent }), filteredRemote)
}

/**
 * There is no connectivity check here; an offline remote failure comes out as a Remote result
 * carrying the throwable.
 */
fun <T> combineRemoteAndLocalReturningError(
    remote: Flowable<Optional<T>>,
    local: Flowable<Optional<T>>,
    delayNetError: Boolean = false,
    selector: (T?, T?) -> Boolean,
    onNewData: (T?) -> Unit
): Flowable<CombinedResult<T>> {
    // 本地数据为空时补一个空值，并缓存共享给本地和网络两路使用
    val sharedLocal = local.switchIfEmpty(Flowable.just(Optional.empty<T>())).replay()
    sharedLocal.connect()

    // onErrorResumeNext sits after flatMap, so an exception thrown by the selector or onNewData
    // also becomes a Remote error result.
    val complexRemote = remote
            .flatMap<Optional<T>> { remoteData ->
                sharedLocal.flatMap<Optional<T>> { localData ->
                    if (localData.isPresent && !selector(localData.get(), remoteData.orElse(null))) Flowable.empty()
                    else {
                        onNewData(remoteData.orElse(null))
                        Flowable.just(remoteData)
                    }
                }
            }
            .map<CombinedResult<T>> { CombinedResult(DataType.Remote, it.orElse(null), null) }
        .onErrorResumeNext(Function<Throwable, Publisher<CombinedResult<T>>> { throwable: Throwable ->
            if (delayNetError) {
                // 等本地数据发射后再返回网络错误
                sharedLocal.flatMap<CombinedResult<T>> { Flowable.just(CombinedResult<T>(DataType.Remote, null, throwable)) }
            } else {
                // Emitted at once, so this error result can arrive before any Disk result.
                Flowable.just(CombinedResult<T>(DataType.Remote, null, throwable))
            }
        })

    // Local items whose isPresent() is false are dropped here, not emitted as Disk results.
    val mappedLocal = sharedLocal.filter(Predicate<Optional<T>> { it.isPresent })
        .map<CombinedResult<T>> { CombinedResult(DataType.Disk, it.get(), null) }

    return Flowable.merge(mappedLocal, complexRemote)
}

/**
 * The default selector accepts a remote value only when it is unequal to the local one; for
 * example, local "a" and remote "a" give false, so the remote item is dropped.
 */
fun <T> combineRemoteAndLocal(
    remote: Flowable<Optional<T>>,
    local: Flowable<Optional<T>>,
    onNewData: (T?) -> Unit
): Flowable<Optional<T>> = combineRemoteAndLocal(remote, local, { oldData, newData -> oldData != newData }, onNewData)

/**
 * Same default selector as the overload above: equal remote values are dropped without calling
 * onNewData.
 */
fun <T> combineRemoteAndLocalReturningError(
    remote: Flowable<Optional<T>>,
    local: Flowable<Optional<T>>,
    delayNetError: Boolean = false,
    onNewData: (T?) -> Unit
): Flowable<CombinedResult<T>> =
    combineRemoteAndLocalReturningError(remote, local, delayNetError, { oldData, newData -> oldData != newData }, onNewData)
