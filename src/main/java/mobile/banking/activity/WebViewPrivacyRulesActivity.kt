/*
 * Shows the privacy rules text stored under the preference key "privacyRules" as inline web
 * content with JavaScript off.
 */
package mobile.banking.activity

import mob.banking.android.R

import mobile.banking.application.MobileApplication
import mobile.banking.util.PreferenceUtil

class WebViewPrivacyRulesActivity : WebViewWithLocalActivity() {

    override fun getActivityTitle(): String {
        return webTitle
    }

    override fun initExtra() {
        webTitle = MobileApplication.getContext().getString(R.string.settinglist_privacy_rules)
        // If this preference is empty and no webUrl is set, the inherited loader shows nothing.
        webValue = PreferenceUtil.getStringValue("privacyRules")
        isJavaScriptIsNeeded = false
    }
}
