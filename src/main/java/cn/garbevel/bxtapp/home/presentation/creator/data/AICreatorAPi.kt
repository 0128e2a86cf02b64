/*
 * Declares the Retrofit POST endpoints for the AI creator's articles and drawings. Each endpoint
 * sends a request body and returns a Flowable of HttpResult whose payload may be null.
 */
package cn.garbevel.bxtapp.home.presentation.creator.data

import com.app.base.data.api.HttpResult

import io.reactivex.Flowable

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Stops Kotlin from writing wildcard generic types into these signatures, because Retrofit rejects
 * wildcards in parameter types.
 */
@JvmSuppressWildcards
interface AICreatorAPi {

    @POST("aimoss/chat/list_article")
    fun listArticle(@Body request: AIRecordListRequest) :Flowable<HttpResult<ArticleListData?>>

    @POST("aimoss/chat/del_article")
    fun deleteArticle(@Body request: DelArticleRequest) : Flowable<HttpResult<Any?>>

    @POST("aimoss/resource/draw_img")
    fun aiDrawImage(@Body request: AIDrawImageRequest) : Flowable<HttpResult<AIDrawImageData?>>

    /**
     * Takes a loose map body instead of a request class; the repository puts only prompt_id in it.
     */
    @POST("aimoss/resource/list_drawing_img")
    fun listDrawingImg(@Body params: Map<String, Any>) : Flowable<HttpResult<AIDrawImageData?>>

    @POST("aimoss/resource/list")
    fun loadAIDrawList(@Body request: AIRecordListRequest) : Flowable<HttpResult<AIDrawImageListData?>>

    @POST("aimoss/resource/del")
    fun delDrawResources(@Body request: DelAIDrawRequest) : Flowable<HttpResult<Any?>>
}
