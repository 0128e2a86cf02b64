package cn.garbevel.bxtapp.aichat.db

import android.content.ContentValues
import android.content.Context
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import cn.garbevel.bxtapp.aichat.data.Message
import com.google.gson.Gson
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The local chat history of the signed-in user, one SQLite file per user. Every call runs in
 * order on one background thread; results reach the callbacks on that thread.
 */
class AIChatDbManager {

    /** Receives a load result. */
    interface DataLoadCallback<T> {
        fun onSuccess(data: T)
    }

    /** A load callback that also hears when the load failed. */
    abstract class BaseCallback<T> : DataLoadCallback<T> {
        abstract fun onError()
    }

    private class Helper(context: Context, userId: String) :
        SQLiteOpenHelper(context, "ai_chat_$userId.db", null, 1) {

        override fun onCreate(db: SQLiteDatabase) {
            db.execSQL(
                "CREATE TABLE messages (id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "msg_id TEXT NOT NULL UNIQUE, ty INTEGER NOT NULL, data TEXT NOT NULL)"
            )
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
    }

    private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    private val gson = Gson()
    private var helper: Helper? = null

    /** Opens the history of userId; the history of the user before is closed. */
    fun initUserDb(context: Context, userId: String) {
        executor.execute {
            helper?.close()
            helper = Helper(context.applicationContext, userId)
        }
    }

    private fun db(): SQLiteDatabase =
        helper?.writableDatabase ?: throw IllegalStateException("initUserDb was not called")

    private fun <T> load(callback: DataLoadCallback<T>, query: () -> T) {
        executor.execute {
            val data = try {
                query()
            } catch (e: Exception) {
                (callback as? BaseCallback<T>)?.onError()
                return@execute
            }
            callback.onSuccess(data)
        }
    }

    fun hasLocalData(ty: Int, callback: DataLoadCallback<Boolean>) = load(callback) {
        DatabaseUtils.queryNumEntries(db(), "messages", "ty = ?", arrayOf(ty.toString())) > 0
    }

    /** The messages of one chat type, oldest first. */
    fun loadMessages(ty: Int, callback: DataLoadCallback<List<Message>>) = load(callback) {
        db().query("messages", arrayOf("data"), "ty = ?", arrayOf(ty.toString()), null, null, "id").use { cursor ->
            val messages = ArrayList<Message>()
            while (cursor.moveToNext()) {
                messages.add(gson.fromJson(cursor.getString(0), Message::class.java))
            }
            messages
        }
    }

    /** Stores the message; one already stored under its msg_id is updated in its place. */
    fun saveMessage(message: Message) {
        val values = ContentValues().apply {
            put("msg_id", message.msg_id)
            put("ty", message.type)
            put("data", gson.toJson(message))
        }
        executor.execute {
            val db = db()
            if (db.update("messages", values, "msg_id = ?", arrayOf(message.msg_id)) == 0) {
                db.insert("messages", null, values)
            }
        }
    }

    fun deleteMessage(message: Message) {
        val msgId = message.msg_id
        executor.execute { db().delete("messages", "msg_id = ?", arrayOf(msgId)) }
    }

    fun clearMessages() {
        executor.execute { db().delete("messages", null, null) }
    }

    companion object {
        @Volatile
        private var instance: AIChatDbManager? = null

        @JvmStatic
        fun getInstance(): AIChatDbManager? = instance

        @JvmStatic
        fun setInstance(manager: AIChatDbManager) {
            instance = manager
        }
    }
}
