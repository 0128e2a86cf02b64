/*
 * Carries Int fields that default to 0 and a Status flag defaulting to true.
 */
package com.app.base.config

data class ActivityConfigResponse(
    val Img: Int = 0,
    val Text: Int = 0,
    val Title: Int = 0,
    val Total: Int = 0,
    val Video: Int = 0,
    val Link: Int = 0,
    val Status:Boolean = true
)
