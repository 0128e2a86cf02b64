package com.android.base.app.mvvm

import androidx.lifecycle.ViewModel
import io.reactivex.Flowable
import io.reactivex.processors.PublishProcessor

/**
 * A ViewModel whose Rx streams end when it is cleared.
 */
open class RxViewModel : ViewModel() {

    private val cleared = PublishProcessor.create<Unit>()

    /**
     * @return [flowable] ending (and cancelling its upstream) once this view model is cleared.
     */
    protected fun <T> autoDispose(flowable: Flowable<T>): Flowable<T> = flowable.takeUntil(cleared)

    override fun onCleared() {
        cleared.onNext(Unit)
        super.onCleared()
    }
}
