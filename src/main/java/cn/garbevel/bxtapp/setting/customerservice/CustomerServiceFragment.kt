/*
 * Customer service page: once its view is ready, the injected helper sets up the navigation bar
 * and the text view shows the signed-in user's id from the view model; the bar icon and the back
 * key both pop the back stack.
 */
package cn.garbevel.bxtapp.setting.customerservice

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import cn.garbevel.bxtapp.main.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * 人工客服页：显示用户 ID，供客服查找账号。
 */
@AndroidEntryPoint
class CustomerServiceFragment : Hilt_CustomerServiceFragment() {

    @Inject
    lateinit var fragmentHelper: CustomerServiceFragmentHelper

    private val viewModel by viewModels<CustomerServiceViewModel>()

    override val layoutParam: Any? get() = R.layout.fragment_customer_service

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        fragmentHelper.setUpNavigationBar()
        // This runs after setUpNavigationBar, and both need requireView, so neither may run before
        // the view exists.
        requireView().findViewById<TextView>(R.id.tvCustomerService).text =
            "请联系客服，并告知您的用户ID: ${viewModel.userId()}"
    }

    /**
     * Returning true marks the back key as handled once the page is popped.
     */
    override fun onBackPressed(): Boolean {
        requireActivity().supportFragmentManager.popBackStack()
        return true
    }
}
