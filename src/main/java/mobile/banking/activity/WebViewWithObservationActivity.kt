/*
 * Shows a web page whose source comes from intent extras, in one of two ways. With no URL but a
 * key, the HTML text is fetched through the view model, cached in htmlValue and loaded inline.
 * With a URL, a cached "<url>.html" file is loaded from temporary cache, or else the view model
 * downloads it and an observer loads the file once it exists. Both observers map LOADING, SUCCESS
 * and error states onto the loading, content and error views. The retry button re-runs
 * loadDataInWebView.
 */
package mobile.banking.activity

import android.widget.Toast
import dagger.hilt.android.AndroidEntryPoint

import mobile.banking.enums.CacheType
import mobile.banking.enums.StateEnum
import mobile.banking.manager.CacheManager
import mobile.banking.util.Log
import mobile.banking.util.Resource
import mobile.banking.util.ToastUtil

@AndroidEntryPoint(WebViewAbstractActivity::class)
class WebViewWithObservationActivity : Hilt_WebViewWithObservationActivity() {
    /**
     * Lookup key for the HTML text, used only when no webUrl is given.
     */
    var key: String? = null
    override fun initExtra() {
        try {
            key = intent.getStringExtra("web-view-key-type")
            webValue = intent.getStringExtra("web_view_hint_value")
            webUrl = intent.getStringExtra("web_view_hint_url")
            // toString() on a missing title yields the text "null" rather than failing.
            webTitle = intent.getStringExtra("web_view_hint_title").toString()
            isJavaScriptIsNeeded = intent.getBooleanExtra("web_view_javascript_needed", false)
            // Retry repeats the whole load, so the key path reuses htmlValue if it was already
            // fetched.
            loadingTryAgainView?.setOnClick {
                loadDataInWebView()
            }
        } catch (e: Exception) {
            Log.e(this.javaClass.simpleName, e.message)
        }
    }

    override fun loadDataInWebView() {
        try {
            webView?.settings?.allowFileAccess = true
            if (webUrl.isNullOrEmpty()) {
                if (!key.isNullOrEmpty()) {
                    // An empty htmlValue means nothing has been fetched yet, so a request is
                    // fired; otherwise the stored text is reloaded without a new request.
                    if (htmlValue.isEmpty())
                        key?.let { viewModel.fireRequest(it) }
                    else loadDataOfWebViewBaseURL(htmlValue)
                    // Attached on both branches so later fetch results still update the page.
                    keyValueViewModelObserve()
                }
            } else {
                titleToolbar?.text = webTitle
                // The !! throws if getInstance returns null; the surrounding catch then only logs
                // the exception.
                getHtmlFile(CacheManager.getInstance(this)!!)
                htmlExistObserving()
            }
        } catch (e: Exception) {
            Log.e(this.javaClass.simpleName, e.message)
        }
    }

    private fun getHtmlFile(cacheManager: CacheManager) {
        try {
            // The cache file name is the raw webUrl with ".html" appended, and the same name is
            // passed to getHtmlPath when loading.
            if (cacheManager.isFileExists(CacheType.Temporary, webUrl + ".html")) {
                webView?.loadUrl(
                    "file:///" + viewModel.getHtmlPath(
                        webUrl + ".html",
                        this
                    )
                )
            } else {
                webUrl?.let {
                    viewModel.requestGetHtmlFile(it, this)
                }
            }
        } catch (e: Exception) {
            Log.e(this.javaClass.simpleName, e.message)
        }
    }

    private fun htmlExistObserving() {
        try {
            // Existing observers are removed first, so a retry does not register a second handler
            // and load the page twice.
            viewModel.getHtmlExistState().removeObservers(this)
            viewModel.getHtmlExistState().observe(this) {
                when (it.status) {
                    Resource.Status.LOADING -> changeVisibility(StateEnum.Loading)
                    Resource.Status.SUCCESS -> {
                        // A SUCCESS result whose data is not true changes neither the page nor the
                        // visible state.
                        if (it.data == true) {
                            webView?.loadUrl(
                                "file:///" + viewModel.getHtmlPath(
                                    webUrl + ".html",
                                    this
                                )
                            )
                            changeVisibility(StateEnum.Success)
                        }
                    }
                    else -> {
                        changeVisibility(StateEnum.Error)
                        // Only error code 12164 shows the server message as a toast. Any other
                        // error only switches to the error view.
                        it.error?.let { responseResult ->
                            if (responseResult.errorCode == 12164)
                                ToastUtil.showToast(
                                    this@WebViewWithObservationActivity,
                                    Toast.LENGTH_LONG,
                                    responseResult.errorMessage,
                                    ToastUtil.ToastType.Fail
                                )
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Log.e(this.javaClass.simpleName, e.message)
        }
    }

    private fun keyValueViewModelObserve() {
        // Removing earlier observers keeps repeated calls from stacking handlers.
        viewModel.getKeyValueLivedata().removeObservers(this)
        viewModel.getKeyValueLivedata().observe(this) {
            when (it.status) {
                Resource.Status.LOADING -> changeVisibility(StateEnum.Loading)
                Resource.Status.SUCCESS -> {
                    changeVisibility(StateEnum.Success)
                    // The fetched text is kept in htmlValue, so a later load reuses it instead of
                    // requesting again.
                    it.data?.let { data ->
                        htmlValue = data.value
                        loadDataOfWebViewBaseURL(htmlValue)
                    }
                }
                Resource.Status.ERROR -> {
                    changeVisibility(StateEnum.Error)
                    it.error?.let { responseResult ->
                        if (responseResult.errorCode == 12164)
                            ToastUtil.showToast(
                                this,
                                Toast.LENGTH_LONG,
                                responseResult.errorMessage,
                                ToastUtil.ToastType.Fail
                            )
                    }
                }
                else -> {}
            }
        }
    }
}
