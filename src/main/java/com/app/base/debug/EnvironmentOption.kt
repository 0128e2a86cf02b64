package com.app.base.debug

/**
 * One choice of an environment category: a display name, a tag shared by the choices of one
 * environment across categories (e.g. "Pro", "Test") and the value used (a host, a key, ...).
 */
class EnvironmentOption(
    private val name: String,
    private val tag: String,
    private val value: String
) {
    fun getName(): String = name

    fun getTag(): String = tag

    fun getValue(): String = value
}
