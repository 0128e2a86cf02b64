package com.app.base.data.app

import com.app.base.data.models.User
import java.util.concurrent.CountDownLatch

/**
 * The signed-in user as the rest of the app sees it.
 */
interface AppDataSource {

    /**
     * The stored user; User() when none was ever saved.
     */
    fun user(): User

    /**
     * True once a login token is held.
     */
    fun userLogined(): Boolean

    fun saveUser(user: User)

    /**
     * Counted down once the analytics library has finished its start-up.
     */
    fun collectionCDL(): CountDownLatch
}
