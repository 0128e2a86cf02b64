/*
 * Receives messages loaded by the chat database manager and passes them to the fragment's
 * loadLocalDataOnSuccess on the main dispatcher, launched in the fragment's lifecycle scope.
 */
package cn.garbevel.bxtapp.aichat.presentation

import androidx.lifecycle.lifecycleScope

import cn.garbevel.bxtapp.aichat.data.Message
import cn.garbevel.bxtapp.aichat.db.AIChatDbManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AIChatLocalDataCallback(private val fragment: AIChatFragment) : AIChatDbManager.DataLoadCallback<List<Message>> {
    override fun onSuccess(data: List<Message>) {
        val list = data
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            fragment.loadLocalDataOnSuccess(list)
        }
    }
}
