package cn.garbevel.bxtapp.home.presentation.creator.data

/**
 * limit is the number of images, size is "WxH" (e.g. "512x512"), ty the creation type.
 */
data class AIDrawImageRequest(
    val limit: Int,
    val prompt: String,
    val size: String,
    val ty: Int,
)
