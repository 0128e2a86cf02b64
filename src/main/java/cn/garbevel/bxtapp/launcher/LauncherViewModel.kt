package cn.garbevel.bxtapp.launcher

import androidx.hilt.lifecycle.ViewModelInject
import cn.garbevel.bxtapp.data.MainRepository
import com.android.base.app.mvvm.RxViewModel

/**
 * The launcher's entry in the component's view-model map, built on the activity's MainRepository.
 */
class LauncherViewModel @ViewModelInject constructor(
    mainRepository: MainRepository
) : RxViewModel()
