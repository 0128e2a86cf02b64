package cn.garbevel.bxtapp.aichat.presentation

import androidx.lifecycle.lifecycleScope
import cn.garbevel.bxtapp.aichat.db.AIChatDbManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** 数据库数据加载回调 */
class DbLoadCallback(private val fragment: AIChatFragment) : AIChatDbManager.DataLoadCallback<Boolean> {

    override fun onSuccess(current: Boolean) {
        // The load runs on main and is cancelled with the fragment's lifecycle.
        val value = current
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            fragment.loadDataOnSuccess(value)
        }
    }
}
