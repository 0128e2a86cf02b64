package cn.garbevel.bxtapp.subscription

import androidx.hilt.lifecycle.ViewModelInject
import cn.garbevel.bxtapp.data.MainRepository
import com.android.base.app.mvvm.RxViewModel

/**
 * The subscription page's entry in the component's view-model map, built on the activity's
 * MainRepository.
 */
class SubscriptionViewModel @ViewModelInject constructor(
    mainRepository: MainRepository
) : RxViewModel()
