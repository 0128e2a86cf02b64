package cn.garbevel.bxtapp.home.presentation.creator.data

import com.app.base.data.api.HttpResult

import io.reactivex.h

import retrofit2.http.Body
import retrofit2.http.POST

interface AICreatorAPi {

    @POST("aimoss/chat/list_article")
    fun listArticle(@Body request: AIRecordListRequest) :h<HttpResult<ArticleListData?>>

    @POST("aimoss/chat/del_article")
    fun deleteArticle(@Body request: DelArticleRequest) : h<HttpResult<Any?>>

    @POST("aimoss/resource/draw_img")
    fun aiDrawImage(@Body request: AIDrawImageRequest) : h<HttpResult<AIDrawImageData?>>

    /**
     * Takes a raw map rather than a typed request; the repository sends only the prompt_id key.
     */
    @POST("aimoss/resource/list_drawing_img")
    fun listDrawingImg(@Body params: Map<String, Any>) : h<HttpResult<AIDrawImageData?>>

    @POST("aimoss/resource/list")
    fun loadAIDrawList(@Body request: AIRecordListRequest) : h<HttpResult<AIDrawImageListData?>>

    @POST("aimoss/resource/del")
    fun delDrawResources(@Body request: DelAIDrawRequest) : h<HttpResult<Any?>>
}
