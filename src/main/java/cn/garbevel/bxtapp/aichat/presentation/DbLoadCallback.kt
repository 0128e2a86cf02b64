package cn.garbevel.bxtapp.aichat.presentation

import androidx.lifecycle.lifecycleScope
import cn.garbevel.bxtapp.aichat.db.AIChatDbManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** 数据库数据加载回调 */
class DbLoadCallback(private val fragment: AIChatFragment) : AIChatDbManager.DataLoadCallback {

    override fun onSuccess(current: Any?) {
        // current must be a non-null Boolean or the cast throws. The load runs on main and is
        // cancelled with the fragment's lifecycle.
        val value = current as Boolean
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            loadDataOnSuccess(value)
        }
    }
}
