package cn.garbevel.bxtapp.aichat

/**
 * Checks the component builders run before build().
 */
object BuilderChecks {
    /**
     * Fails when a builder's required value was never set.
     */
    @JvmStatic
    fun <T> checkBuilderRequirement(requirement: T?, clazz: Class<T>) {
        if (requirement == null) {
            throw IllegalStateException(clazz.canonicalName + " must be set")
        }
    }
}
