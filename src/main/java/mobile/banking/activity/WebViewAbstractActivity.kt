package mobile.banking.activity

import android.webkit.WebView

import mob.banking.android.R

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

    override fun getActivityTitle(): String {
        return webTitle
    }

    override fun initForm() {
        setContentView(R.layout.activity_web_view)
        webView = findViewById(R.id.webView)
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
