/*
 * Loads a web view from inline content or a URL.
 */
package mobile.banking.activity

import mobile.banking.util.ValidationUtil

open class WebViewWithLocalActivity : WebViewAbstractActivity() {

    override fun loadDataInWebView() {
        // Inline webValue takes priority over webUrl. If neither has a valid value, nothing is
        // loaded.
        when {
            ValidationUtil.hasValidValue(webValue) -> {
                loadDataOfWebViewBaseURL(webValue)
            }
            ValidationUtil.hasValidValue(webUrl) -> {
                loadDataOfWebWithURL()
            }
        }
    }
}
