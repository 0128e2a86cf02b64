package cn.garbevel.bxtapp.setting.customerservice

import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.ViewModel
import cn.garbevel.bxtapp.setting.customerservice.data.CustomerServiceRepository
import com.app.base.data.app.AppDataSource

class CustomerServiceViewModel @ViewModelInject constructor(
    private val appDataSource: AppDataSource,
    private val repository: CustomerServiceRepository
) : ViewModel() {

    /**
     * The signed-in user's id, which the page shows so the service can find the account.
     */
    fun userId(): Int = appDataSource.user().mid
}
