package mobile.banking.activity

import android.view.View
import android.webkit.WebView
import android.widget.TextView

import androidx.activity.viewModels

import mob.banking.android.R
import mobile.banking.enums.StateEnum
import mobile.banking.view.LoadingTryAgainView
import mobile.banking.viewmodel.KeyValueViewModel

/**
 * A screen that shows one web page: inline HTML (webValue) or an address (webUrl). The caller's
 * extras give the title, the page and whether the page needs JavaScript; subclasses may take them
 * from elsewhere in initExtra, and loadDataInWebView decides what is loaded.
 */
abstract class WebViewAbstractActivity : GeneralActivity() {

    var webTitle: String = ""
    var webValue: String? = null
    var webUrl: String? = null
    var isJavaScriptIsNeeded = false
    var webView: WebView? = null
    var htmlValue: String = ""
    var titleToolbar: TextView? = null
    var loadingTryAgainView: LoadingTryAgainView? = null

    /**
     * The page of a key or file name from the bank; only a Hilt screen asks for it.
     */
    val viewModel: KeyValueViewModel by viewModels()

    override fun getActivityTitle(): String {
        return webTitle
    }

    override fun initForm() {
        setContentView(R.layout.activity_web_view)
        webView = findViewById(R.id.webView)
        titleToolbar = findViewById(R.id.titleToolbar)
        loadingTryAgainView = findViewById(R.id.loadingTryAgainView)
        initExtra()
        webView?.settings?.javaScriptEnabled = isJavaScriptIsNeeded
        loadDataInWebView()
        super.initForm()
    }

    open fun initExtra() {
        webTitle = intent.getStringExtra("web_view_hint_title") ?: ""
        webValue = intent.getStringExtra("web_view_hint_value")
        webUrl = intent.getStringExtra("web_view_hint_url")
        isJavaScriptIsNeeded = intent.getBooleanExtra("web_view_javascript_needed", false)
    }

    abstract fun loadDataInWebView()

    /**
     * Loading or an error shows the loading view in place of the page; success shows the page.
     */
    fun changeVisibility(state: StateEnum) {
        loadingTryAgainView?.visibility = if (state == StateEnum.Success) View.GONE else View.VISIBLE
        loadingTryAgainView?.setState(state)
        webView?.visibility = if (state == StateEnum.Success) View.VISIBLE else View.GONE
    }

    fun loadDataOfWebViewBaseURL(data: String?) {
        webView?.loadDataWithBaseURL(null, data ?: "", "text/html", "UTF-8", null)
    }

    fun loadDataOfWebWithURL() {
        webUrl?.let { webView?.loadUrl(it) }
    }

    override fun hasOkCommand(): Boolean {
        return false
    }

    override fun checkSessionNull(): Boolean {
        return false
    }

    override fun checkExpiration(): Boolean {
        return false
    }
}
