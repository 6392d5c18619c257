/*
 * Shows the Paya support content from SessionData as inline web content with JavaScript enabled,
 * titled with the bank telephone list string.
 */
package mobile.banking.activity

import mob.banking.android.R

import mobile.banking.application.MobileApplication
import mobile.banking.session.SessionData

class WebViewPayaSupportActivity : WebViewWithLocalActivity() {

    override fun getActivityTitle(): String {
        return webTitle
    }

    override fun initExtra() {
        webTitle = MobileApplication.getContext().getString(R.string.bankTelList)
        // Setting webValue makes the inherited loader take its inline-content branch whenever this
        // value is non-empty.
        webValue = SessionData.getPayaSupport()
        isJavaScriptIsNeeded = true
    }
}
