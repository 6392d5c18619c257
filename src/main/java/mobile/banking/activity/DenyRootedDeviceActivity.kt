/*
 * Shows a screen that tells the user the device is rooted and offers only a quit action. initForm
 * inflates the shared safe-environment layout and looks up its views. setupForm uses those
 * lateinit views, so it must run after initForm; otherwise the property access throws, and its
 * catch only logs the error. Each step catches and logs its own exceptions, so a failure leaves
 * the screen partly built instead of closing it.
 */
package mobile.banking.activity

import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import mob.banking.android.R

import mobile.banking.util.Log
import mobile.banking.util.Utils

class DenyRootedDeviceActivity : BaseSafeEnvironmentActivity() {
    private lateinit var imageViewClose: ImageView
    private lateinit var okCommand: Button
    private lateinit var extraAlertLinearLayout: LinearLayout
    private lateinit var denyRootTextView: TextView

    override fun getActivityTitle(): String {
        return getString(R.string.bank_name)
    }
    override fun initForm() {
        super.initForm()
        try {
            setContentView(R.layout.activity_base_safe_environment)
            extraAlertLinearLayout = findViewById(R.id.extra_title_layout)
            okCommand = findViewById(R.id.okButton)
            imageViewClose = findViewById(R.id.image_close)
        } catch (e: Exception) {
            Log.e(javaClass.simpleName + " :initForm", e.javaClass.name + ": " + e.message)
        }
    }
    override fun setupForm() {
        super.setupForm()
        try {
            // One listener serves both views: `when` compares the clicked view against the stored
            // fields, and either match closes the activity.
            val viewClick = View.OnClickListener { v ->
                when (v) {
                    okCommand -> {
                        finish()
                    }

                    imageViewClose -> {
                        finish()
                    }
                }
            }
            okCommand.text = getString(R.string.cmd_Quit)
            okCommand.setOnClickListener(viewClick)
            imageViewClose.setOnClickListener(viewClick)
            // The close icon keeps its listener but is hidden, so the Quit button is the only
            // visible way out.
            imageViewClose.visibility = View.GONE
            addAlertTextView()
        } catch (e: java.lang.Exception) {
            Log.e(javaClass.simpleName + " :setupForm", e.javaClass.name + ": " + e.message)
        }
    }
    private fun addAlertTextView() {
        try {
            // The text view is built with GeneralActivity.lastActivity as its context and colour
            // source, not with `this`.
            denyRootTextView = Utils.createDynamicTextView(GeneralActivity.lastActivity)
            denyRootTextView.text = getString(R.string.rootDeny)
            denyRootTextView.setTextColor(ContextCompat.getColor(GeneralActivity.lastActivity, R.color.Gray))
            denyRootTextView.textSize = 14f
            denyRootTextView.gravity = Gravity.CENTER_HORIZONTAL
            // The message is appended after whatever the extra-title layout already holds, and
            // each call adds one more view.
            extraAlertLinearLayout.addView(denyRootTextView)
        } catch (e: java.lang.Exception) {
            Log.e(javaClass.simpleName + " :addAlertTextView", e.javaClass.name + ": " + e.message)
        }
    }
}
