/*
 * Backs an AI chat screen: it builds local Message objects, reads per-type titles, prompts and
 * default texts from the cached "common_config" entity, stores messages through the
 * AIChatDbManager singleton, and sends, loads and deletes messages through the repository. Types
 * below 2000 are looked up in the chatCat list and types of 2000 and above in personalAssistant.
 * Network calls subscribe on the io scheduler and hand their result to the callback on the main
 * thread, with errors folded into a default or error-carrying response object. State shared across
 * calls is seq, read by sendMsg; fromTy, stamped on every created message; and allSelectedMsg,
 * written by updateSelectedMsgIds and read by getAllSelectedMsgIds.
 */
package cn.garbevel.bxtapp.aichat.presentation

import android.content.Context
import android.content.pm.PackageManager

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.hilt.lifecycle.ViewModelInject

import cn.garbevel.bxtapp.aichat.data.AIChatDelMsgPostRequest
import cn.garbevel.bxtapp.aichat.data.AIChatLoadMsgPostRequest
import cn.garbevel.bxtapp.aichat.data.AIChatRepository
import cn.garbevel.bxtapp.aichat.data.AIChatSendData
import cn.garbevel.bxtapp.aichat.data.AIChatSendPostRequest
import cn.garbevel.bxtapp.aichat.data.Message
import cn.garbevel.bxtapp.aichat.data.MessageData
import cn.garbevel.bxtapp.aichat.db.AIChatDbManager
import cn.garbevel.bxtapp.aichat.handleApiError
import cn.garbevel.bxtapp.data.model.ChatCat
import cn.garbevel.bxtapp.data.model.ConfigData
import cn.garbevel.common.permission.PermissionRequester
import cn.garbevel.library.net.exception.ApiErrorException

import com.android.base.app.mvvm.RxViewModel
import com.app.base.AppContext
import com.app.base.data.api.SimpleResponse
import com.app.base.data.app.AppDataSource
import com.app.base.utils.StringUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import app.log.Logger

class AIChatViewModel @ViewModelInject constructor(
    val appDataSource: AppDataSource,
    private val repository: AIChatRepository
) : RxViewModel() {
    /**
     * Put into AIChatSendData by sendMsg; nothing in this class changes it, so callers must set it
     * before sending.
     */
    var seq: Int = 0
    /**
     * Becomes the type field of every Message built by createMessage, so it should match the
     * current chat type before messages are created.
     */
    var fromTy: Int = 1
    /**
     * Duplicates are judged by Message equality, because updateSelectedMsgIds uses contains and
     * remove.
     */
    var allSelectedMsg: MutableList<Message> = mutableListOf()

    /**
     * The config is read again from storage on each call; the first personalAssistant entry whose
     * ty matches wins, and a missing config or no match gives an empty string.
     */
    private fun getAssistantContentOfTy(type: Int): String {
        val commonConfig = AppContext.storageManager().stableStorage()
            .getEntity<ConfigData>(
                "common_config",
                object : com.google.gson.reflect.TypeToken<ConfigData>() {}.type
            )
        if (commonConfig != null) {
            for (data in commonConfig.personalAssistant) {
                if (type == data.ty) {
                    return data.content
                }
            }
        }
        return ""
    }

    /**
     * Returns the whole chatCat list, or an empty list when no config is stored.
     */
    private fun getBXTConfigMsg(): List<ChatCat> {
        val commonConfig = AppContext.storageManager().stableStorage()
            .getEntity<ConfigData>(
                "common_config",
                object : com.google.gson.reflect.TypeToken<ConfigData>() {}.type
            )
        return commonConfig?.chatCat ?: emptyList()
    }

    /**
     * Same lookup as getAssistantContentOfTy but over chatCat, which holds the types below 2000.
     */
    private fun getBXTContentOfTy(type: Int): String {
        val commonConfig = AppContext.storageManager().stableStorage()
            .getEntity<ConfigData>(
                "common_config",
                object : com.google.gson.reflect.TypeToken<ConfigData>() {}.type
            )
        if (commonConfig != null) {
            for (data in commonConfig.chatCat) {
                if (type == data.ty) {
                    return data.content
                }
            }
        }
        return ""
    }

    private fun getLocalMsgID(createTime: Long): String {
        val now = StringUtil.currentTimeMillis()
        // The hash input is createTime, the user id, and the smaller of createTime and
        // StringUtil.currentTimeMillis(). Two messages created in the same millisecond by the same user
        // can therefore get the same id.
        val earlier = if (now < createTime) now else createTime
        return StringUtil.md5("$createTime${appDataSource.user().user_id}${earlier}")
    }

    /**
     * Returns the prompt of the first matching personalAssistant entry, or an empty string, which
     * addDefaultPromptAndContent treats as no configuration.
     */
    private fun getPromptOfTy(type: Int): String {
        val commonConfig = AppContext.storageManager().stableStorage()
            .getEntity<ConfigData>(
                "common_config",
                object : com.google.gson.reflect.TypeToken<ConfigData>() {}.type
            )
        if (commonConfig != null) {
            for (data in commonConfig.personalAssistant) {
                if (type == data.ty) {
                    return data.prompt
                }
            }
        }
        return ""
    }

    /**
     * Only type 1 gets the chatCat entries appended; any other type leaves the list unchanged.
     */
    fun addDefaultConfigMsg(data: MutableList<Any>, ty: Int) {
        if (ty == 1) {
            data.addAll(getBXTConfigMsg())
        }
    }

    /**
     * Returns true only for ty of 2000 or more with a non-empty prompt. For example, ty 1500
     * returns false without touching data. On success the prompt message and then a loading
     * placeholder are appended, but only the prompt is saved, so the placeholder lives only in the
     * list.
     */
    fun addDefaultPromptAndContent(data: MutableList<Any>, ty: Int): Boolean {
        if (ty < 2000) {
            return false
        }

        val prompt = getPromptOfTy(ty)
        if (prompt.isEmpty()) {//找不到对应的配置的prompt
            return false
        }
        val promptMessage = createMessage(prompt)
        val loadingContentMessage = getLoadingContentMessage()
        data.add(promptMessage)//类别的prompt
        data.add(loadingContentMessage)
        saveMessageToDB(promptMessage)
        return true
    }

    /**
     * A sent message gets fuid set to the current user id and an empty to; a received one gets the
     * reverse. The "local_" prefix on msg_id is what getAllSelectedMsgIds uses to leave out
     * messages the server does not know.
     */
    fun createMessage(
        msgTxt: String,
        isSend: Boolean = true,
        isLoadingMsg: Boolean = false
    ): Message {
        val from = if (isSend) AppContext.appDataSource().user().user_id else ""
        val to = if (isSend) "" else AppContext.appDataSource().user().user_id
        val createTime = System.currentTimeMillis()
        return Message(
            msg_id = "local_${getLocalMsgID(createTime)}",
            type = fromTy,
            content = msgTxt, fuid = from, to = to,
            isLoadingMsg = isLoadingMsg
        )
    }

    /**
     * Creates the manager on first use so that the non-null assertion below can dereference it;
     * the other database methods repeat this step.
     */
    fun delDBMessage(msg: Message) {
        if (AIChatDbManager.getInstance() == null) {
            synchronized(AIChatDbManager::class.java) {
                AIChatDbManager.setInstance(AIChatDbManager())
            }
        }
        AIChatDbManager.getInstance()!!.deleteMessage(msg)
    }


    /**
     * Deletes one message at a time through delDBMessage, so each item goes through the same
     * instance check.
     */
    fun delDBMessages(msg: List<Message>) {
        for (itemMsg in msg) {
            delDBMessage(itemMsg)
        }
    }

    /**
     * Deletes on the server only; local rows are removed separately with delDBMessage. Whether the
     * body is missing or the call fails, the callback receives a new empty SimpleResponse, and the
     * error itself is not passed on.
     */
    fun delMsg(
        msg_ids: List<String>,
        delAll: Boolean = false,
        onResponse: (SimpleResponse) -> Unit
    ) {
        val observable = repository.delMsg(
            AIChatDelMsgPostRequest(delAll, msg_ids)
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        autoDispose(observable)
            .subscribe(
                { onResponse(it.orElse(SimpleResponse())) },
                { onResponse(SimpleResponse()) }
            )
    }

    /**
     * Keeps only ids the server assigned. For example, a selection with ids "local_x", "123" and
     * "" yields ["123"].
     */
    fun getAllSelectedMsgIds(): List<String> {
        val selectedMsgIds = mutableListOf<String>()
        for (itemMsg in allSelectedMsg) {
            if (itemMsg.msg_id.isNotEmpty() && !itemMsg.msg_id.startsWith("local_")) {
                selectedMsgIds.add(itemMsg.msg_id)
            }
        }
        return selectedMsgIds
    }

    /**
     * Picks content from chatCat below 2000 and from personalAssistant otherwise. The message is
     * built as received and saved before it is returned, even when the content is empty because
     * the type is not configured.
     */
    fun getDefaultContentMessage(ty: Int): Message {
        val content =
            if (ty < 2000)
                getBXTContentOfTy(ty)
            else
                getAssistantContentOfTy(ty)
        val bxtMemoDefaultMessage = createMessage(msgTxt = content, false)
        saveMessageToDB(bxtMemoDefaultMessage)
        return bxtMemoDefaultMessage
    }

    /**
     * This message is not saved here; if it is later passed to saveMessageToDB, its isLoadingMsg
     * flag is cleared on the same object.
     */
    fun getLoadingContentMessage(): Message {
        return createMessage(
            msgTxt = "正在思考中...",
            isSend = false,
            isLoadingMsg = true
        )
    }

    /**
     * Unlike the other lookups, the loop does not stop at a match, so the last matching
     * personalAssistant entry sets the title. Types found only in chatCat keep the default title.
     */
    fun getTitleOfTy(ty: Int): String {
        var title = "AI聊天"
        val commonConfig = AppContext.storageManager().stableStorage()
            .getEntity<ConfigData>(
                "common_config",
                object : com.google.gson.reflect.TypeToken<ConfigData>() {}.type
            )
        if (commonConfig != null) {
            for (data in commonConfig.personalAssistant) {
                if (ty == data.ty) {
                    title = data.title
                }
            }
        }
        return title
    }

    /**
     * The answer arrives through callBack rather than as a return value.
     */
    fun hasLocalData(ty: Int, callBack: AIChatDbManager.DataLoadCallback<Boolean>) {
        if (AIChatDbManager.getInstance() == null) {
            synchronized(AIChatDbManager::class.java) {
                AIChatDbManager.setInstance(AIChatDbManager())
            }
        }
        AIChatDbManager.getInstance()!!.hasLocalData(ty, callBack)
    }

    /**
     * Checks only RECORD_AUDIO and does not request it; requestRecordVoicePermission does that.
     */
    fun hasRecordPermission(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            android.Manifest.permission.RECORD_AUDIO
        ) == PackageManager.PERMISSION_GRANTED
    }

    fun loadLocalMsg(ty: Int, callBack: AIChatDbManager.DataLoadCallback<List<Message>>) {
        if (AIChatDbManager.getInstance() == null) {
            synchronized(AIChatDbManager::class.java) {
                AIChatDbManager.setInstance(AIChatDbManager())
            }
        }
        AIChatDbManager.getInstance()!!.loadMessages(ty, callBack)
    }

    /**
     * Asks for pages of 100 from the given cursor. On failure, errCode starts at -1 and errMsg as
     * empty, and they change only if handleApiError invokes its lambda; a throwable that is not an
     * ApiErrorException is cast to null first.
     */
    fun loadMsg(ty: Int, cursor: String, onResponse: (MessageData) -> Unit) {
        val observable =
            repository.loadMsg(AIChatLoadMsgPostRequest(ty, cursor, 100))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        autoDispose(observable)
            .subscribe(
                { onResponse(it.orElse(MessageData())) },
                {
                    var errCode = -1
                    var errMsg = ""
                    (it as? ApiErrorException).handleApiError { code, msg ->
                        errCode = code
                        errMsg = msg
                    }
                    onResponse(MessageData(errorCode = errCode, errorMsg = errMsg))
                }
            )
    }

    /**
     * Requests RECORD_AUDIO alone; the outcome is reported through callback.
     */
    fun requestRecordVoicePermission(
        activity: FragmentActivity,
        callback: PermissionRequester.Callback
    ) {
        PermissionRequester.request(
            activity,
            arrayOf(
                android.Manifest.permission.RECORD_AUDIO
            ),
            callback
        )
    }

    /**
     * The UI-only flags are reset on the caller's own object before storing it, so that instance
     * also loses its selection, loading and playback state.
     */
    fun saveMessageToDB(data: Message) {
        data.isSelectState = false
        data.isSelected = false
        data.isLoadingMsg = false
        data.isPlayVoiceIng = false
        if (AIChatDbManager.getInstance() == null) {
            synchronized(AIChatDbManager::class.java) {
                AIChatDbManager.setInstance(AIChatDbManager())
            }
        }
        AIChatDbManager.getInstance()!!.saveMessage(data)
    }

    /**
     * Unlike saveMessageToDB, this does not reset the UI flags, so each item is stored as it is.
     */
    fun saveMessagesToDB(data: List<Message>) {
        for (itemMsg in data) {
            if (AIChatDbManager.getInstance() == null) {
                synchronized(AIChatDbManager::class.java) {
                    AIChatDbManager.setInstance(AIChatDbManager())
                }
            }
            AIChatDbManager.getInstance()!!.saveMessage(itemMsg)
        }
    }

    /**
     * Sends the current seq with ty, limit and prompt; errors are turned into MessageData exactly
     * as in loadMsg.
     */
    fun sendMsg(ty: Int, prompt: String, limit: Int, onResponse: (MessageData) -> Unit) {
        Logger.d("sendMsg===seq===$seq")
        val observable = repository.sendMsg(
            AIChatSendPostRequest(ty, AIChatSendData(limit, prompt, seq))
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        autoDispose(observable)
            .subscribe(
                { onResponse(it.orElse(MessageData())) },
                {
                    var errCode = -1
                    var errMsg = ""
                    (it as? ApiErrorException).handleApiError { code, msg ->
                        errCode = code
                        errMsg = msg
                    }
                    onResponse(MessageData(errorCode = errCode, errorMsg = errMsg))
                }
            )
    }

    /**
     * tempMsg refers to the same list as allSelectedMsg. Adding only when the message is absent
     * and removing only when it is present means repeated calls with the same state leave the list
     * unchanged.
     */
    fun updateSelectedMsgIds(itemMsg: Message) {
        val tempMsg = allSelectedMsg
        if (itemMsg.isSelected)  {
            if (!tempMsg.contains(itemMsg)) {
                tempMsg.add(itemMsg)
            }
        } else {
            if (tempMsg.contains(itemMsg)) {
                tempMsg.remove(itemMsg)
            }
        }
    }

}
