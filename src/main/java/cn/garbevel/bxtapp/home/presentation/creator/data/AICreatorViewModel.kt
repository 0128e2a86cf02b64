/*
 * Exposes the AI creator actions to the UI as callback methods. Each method builds a request,
 * calls AICreatorRepository on the io scheduler, delivers the result on the main thread and passes
 * the stream through autoDispose. Most failures become default values, so callers receive an empty
 * object, false or null instead of an exception. listAIDrawingImage is the exception: it sends
 * errors to an ErrorConsumer instead.
 */
package cn.garbevel.bxtapp.home.presentation.creator.data

import android.util.Log

import androidx.hilt.lifecycle.ViewModelInject

import cn.garbevel.bxtapp.aichat.handleApiError
import cn.garbevel.bxtapp.launcher.ErrorConsumer
import cn.garbevel.library.net.exception.ApiErrorException

import com.android.base.app.mvvm.RxViewModel
import com.android.base.concurrent.SchedulerProvider
import com.app.base.data.app.AppDataSource

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AICreatorViewModel @ViewModelInject constructor(
    val appDataSource: AppDataSource,
    private val repository: AICreatorRepository,
    private val schedulerProvider: SchedulerProvider
) : RxViewModel() {

    fun listArticle(cursor: String, onResponse: (data: ArticleListData) -> Unit) {
        // The page size is fixed at 50, and cursor is passed through unchanged.
        val request = AIRecordListRequest(cursor, 50)
        repository.listArticle(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .let { autoDispose(it) }
            .subscribe({ response ->
                onResponse(response.orElse(ArticleListData()))
            }, {
                // A failure also yields a default ArticleListData, which looks the same as an
                // empty result.
                onResponse(ArticleListData())
            })
    }

    fun deleteArticle(ids: List<String>, onResponse: (success: Boolean) -> Unit) {
        repository.deleteArticle(ids)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .let { autoDispose(it) }
            .subscribe({
                // Any emitted item counts as success, even an empty Optional.
                onResponse(true)
            }, {
                onResponse(false)
            })
    }


    fun aiDrawImage(
        limit: Int,
        prompt: String,
        size: String,
        ty: Int,
        onResponse: (data: AIDrawImageData) -> Unit
    ) {
        val request = AIDrawImageRequest(limit, prompt, size, ty)
        repository.aiDrawImage(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .let { autoDispose(it) }
            .subscribe({ response ->
                onResponse(response.orElse(AIDrawImageData()))
            }, { throwable ->
                var errorCode = -1
                var errorMessage = ""
                // Fills in code and message when the failure is an API error
                (throwable as? ApiErrorException).handleApiError { code, message ->
                    errorCode = code
                    errorMessage = message
                }
                // errorCode stays -1 and errorMsg stays empty unless handleApiError invoked its
                // callback, so -1 marks a failure that carried no API error code.
                onResponse(AIDrawImageData(errorCode = errorCode, errorMsg = errorMessage))
            })
    }

    fun listAIDrawingImage(
        pageName: String,
        id: String,
        onResponse: (data: AIDrawImageData) -> Unit
    ) {
        // pageName is used only for logging and error routing; the request itself carries just id.
        repository.listAIDrawingImage(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .let { autoDispose(it) }
            .subscribe({ response ->
                onResponse(response.orElse(AIDrawImageData()))
            }, {
                // On failure onResponse is not called: the error goes to the page named pageName,
                // whose observer hides the loading and shows it.
                Log.e(pageName, "listAIDrawingImage failed", it)
                ErrorConsumer(pageName).accept(it)
            })
    }


    fun loadAIDrawList(
        cursor: String,
        onResponse: (data: AIDrawImageListData) -> Unit
    ) {
        val request = AIRecordListRequest(cursor, 50)
        repository.loadAIDrawList(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .let { autoDispose(it) }
            .subscribe({ response ->
                onResponse(response.orElse(AIDrawImageListData()))
            }, {
                // A failure yields a default AIDrawImageListData, the same value an empty Optional
                // produces.
                onResponse(AIDrawImageListData())
            })
    }

    fun delDrawResources(
        ids: List<String>,
        onResponse: (data: Any?) -> Unit
    ) {
        repository.delDrawResources(ids)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .let { autoDispose(it) }
            .subscribe({ response ->
                onResponse(response.orElse(Any()))
            }, {
                // A failure passes null, while success passes the payload or a new Any(), so
                // callers must test for null rather than for content.
                onResponse(null)
            })
    }

}
