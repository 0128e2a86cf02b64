package com.app.base.data.app

import android.content.Context
import cn.garbevel.library.net.NetLibary
import cn.garbevel.library.net.RetrofitHelp
import com.app.base.data.models.User
import java.util.concurrent.CountDownLatch

/**
 * Keeps the user in the stable storage (as JSON under "app_user") and in memory; saving a user
 * also hands its token to the network library, so the next request carries it.
 */
class AppRepository(
    context: Context,
    retrofitHelp: RetrofitHelp,
    private val storageManager: StorageManager
) : AppDataSource {

    @Volatile
    private var currentUser: User? = null

    private val collectionLatch = CountDownLatch(1)

    override fun user(): User {
        return currentUser
            ?: (storageManager.stableStorage().getEntity<User>(KEY_USER, User::class.java) ?: User())
                .also { currentUser = it }
    }

    override fun userLogined(): Boolean = user().token.isNotEmpty()

    override fun saveUser(user: User) {
        currentUser = user
        storageManager.stableStorage().putObject(KEY_USER, user)
        NetLibary.setUserToken(user.token)
        NetLibary.setX_token_id(user.token)
    }

    override fun collectionCDL(): CountDownLatch = collectionLatch

    private companion object {
        const val KEY_USER = "app_user"
    }
}
