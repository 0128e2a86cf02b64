/*
 * Wraps each AICreatorAPi call and builds request bodies from plain ids where needed. Each
 * response passes through optionalExtractor, so callers get a Flowable of Optional payloads. No
 * threading or error handling happens here; the subscriber handles both.
 */
package cn.garbevel.bxtapp.home.presentation.creator.data

import app.base.data.rx.result.optional.Optional

import cn.garbevel.library.net.rxjava.optionalExtractor

import dagger.hilt.android.scopes.ActivityScoped

import io.reactivex.Flowable

import javax.inject.Inject

@ActivityScoped
class AICreatorRepository @Inject constructor(private val aiCreatorApi: AICreatorAPi) {

    //创作的文章
    fun listArticle(request: AIRecordListRequest): Flowable<Optional<ArticleListData>> {
        return aiCreatorApi.listArticle(request)
            .optionalExtractor()
    }

    /**
     * The id list is sent as given inside DelArticleRequest, and an empty list is not checked
     * here.
     */
    fun deleteArticle(ids: List<String>): Flowable<Optional<Any>> {
        val request = DelArticleRequest(ids)
        return aiCreatorApi.deleteArticle(request)
            .optionalExtractor()
    }

    fun aiDrawImage(request: AIDrawImageRequest): Flowable<Optional<AIDrawImageData>> {
        return aiCreatorApi.aiDrawImage(request)
            .optionalExtractor()
    }

    fun listAIDrawingImage(id: String): Flowable<Optional<AIDrawImageData>> {
        // prompt_id is the only field sent, and it names the prompt whose drawn images are listed.
        val map = mapOf("prompt_id" to id)
        return aiCreatorApi.listDrawingImg(map)
            .optionalExtractor()
    }

    fun loadAIDrawList(request: AIRecordListRequest): Flowable<Optional<AIDrawImageListData>> {
        return aiCreatorApi.loadAIDrawList(request)
            .optionalExtractor()
    }

    fun delDrawResources(ids: List<String>): Flowable<Optional<Any>> {
        val request = DelAIDrawRequest(ids)
        return aiCreatorApi.delDrawResources(request)
            .optionalExtractor()
    }
}
