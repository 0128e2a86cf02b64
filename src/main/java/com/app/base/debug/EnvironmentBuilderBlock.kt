package com.app.base.debug

import com.android.base.utils.android.config.ConfigBuilder

internal class EnvironmentBuilderBlock(
    private val category: String,
    private val options: List<EnvironmentOption>
) : () -> ConfigBuilder {
    override fun invoke(): ConfigBuilder {
        // Registers the first option of the category and hands back the same builder
        val builder = EnvironmentRegistry.newBuilder()
        // Only the first option is written; an empty list makes options[0] throw.
        builder.put(category, options[0].getValue())
        return builder
    }
}
