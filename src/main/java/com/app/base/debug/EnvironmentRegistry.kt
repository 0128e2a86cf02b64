package com.app.base.debug

import android.content.Context
import android.content.SharedPreferences
import com.android.base.utils.android.config.ConfigBuilder

/**
 * The environment categories with their options, in registration order, and the value chosen per
 * category. The choice is stored (category -> value) so it outlives a restart; a category nobody
 * chose yet uses its first option.
 */
class EnvironmentRegistry private constructor() {

    private val categories = LinkedHashMap<String, MutableList<EnvironmentOption>>()

    private lateinit var preferences: SharedPreferences

    /**
     * Runs block to add options, then stores the first option of every category that has no
     * choice yet.
     */
    fun registerEnvironments(block: EnvironmentRegistry.() -> Unit) {
        this.block()
        categories.forEach { (category, options) ->
            if (!preferences.contains(category)) {
                EnvironmentBuilderBlock(category, options).invoke().commit()
            }
        }
    }

    fun addOption(category: String, option: EnvironmentOption) {
        categories.getOrPut(category) { ArrayList() }.add(option)
    }

    companion object {

        @JvmStatic
        val instance = EnvironmentRegistry()

        /**
         * Starts the registry of this app run: no categories yet, choices read from the storage.
         */
        @JvmStatic
        fun init(context: Context) {
            instance.categories.clear()
            instance.preferences = context.getSharedPreferences("app_environments", Context.MODE_PRIVATE)
        }

        /**
         * Stages choices (category -> value); they take effect on commit.
         */
        @JvmStatic
        fun newBuilder(): ConfigBuilder = ConfigBuilder(instance.preferences)

        @JvmStatic
        fun getCategories(): Map<String, List<EnvironmentOption>> = instance.categories

        /**
         * The option whose value is stored for category. A stored value that no option has (e.g.
         * a local test server) comes back as an option named by its value.
         */
        @JvmStatic
        fun getSelected(category: String): EnvironmentOption {
            val options = instance.categories.getValue(category)
            val value = instance.preferences.getString(category, null) ?: return options[0]
            return options.firstOrNull { it.getValue() == value } ?: EnvironmentOption(value, "", value)
        }

        /**
         * Chooses, in every category that has one, the option tagged tag.
         */
        @JvmStatic
        fun switchTo(tag: String) {
            val builder = newBuilder()
            instance.categories.forEach { (category, options) ->
                options.firstOrNull { it.getTag() == tag }?.let { builder.put(category, it.getValue()) }
            }
            builder.commit()
        }
    }
}
