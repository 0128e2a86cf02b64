/*
 * Routed page whose content is a single WebView. BaseActivity.onCreate first injects url from the
 * extras, then sets the view returned by getLayoutId as content, and finally calls setUpLayout,
 * which loads url.
 */
package cn.garbevel.sysapp.web

import android.os.Bundle
import android.webkit.WebView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.app.base.app.AppBaseActivity

/**
 * A plain web page: shows the address given in "url_key" (agreement, privacy policy, ...).
 */
@Route(path = "/app_browser/browser")
class BrowserActivity : AppBaseActivity() {

    @Autowired(name = "url_key")
    @JvmField
    var url: String = ""

    /**
     * Created on first use inside getLayoutId, so setUpLayout works on that same instance.
     */
    private val webView by lazy { WebView(this) }

    override fun getLayoutId(): Any = webView

    override fun setUpLayout(savedInstanceState: Bundle?) {
        super.setUpLayout(savedInstanceState)
        webView.loadUrl(url)
    }
}
