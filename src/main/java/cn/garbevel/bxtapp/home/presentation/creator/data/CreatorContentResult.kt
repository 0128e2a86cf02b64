package cn.garbevel.bxtapp.home.presentation.creator.data

/**
 * What a creator input field holds: verified with the text, or not verified with the field's title
 * (which completes the "please enter" notice).
 */
data class CreatorContentResult(
    val verified: Boolean,
    val result: String
)
