/*
 * Warning screen shown about a rooted device, built on BaseSafeEnvironmentActivity with its OK
 * command, expiration check and null-session check all turned off. initForm inflates the layout
 * and wires the OK button and the close icon, which starts hidden. setupForm adds the warning text
 * to the extra layout. Pressing OK stores the "rootAlertAccepted" preference, then opens
 * AlertUsbDebuggerAndPinActivity when SecureEnvironment says so, or else restarts the start
 * activity with "ignore_root" set.
 */
package mobile.banking.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import mob.banking.android.R;

import mobile.banking.security.SecureEnvironment;
import mobile.banking.util.Log;
import mobile.banking.util.PreferenceUtil;
import mobile.banking.util.Util;
import mobile.banking.util.Utils;

public class AlertRootActivity extends BaseSafeEnvironmentActivity implements View.OnClickListener {

    private Button okCommand;
    private TextView alertRootTextView;
    private ImageView imageViewClose;
    private LinearLayout extraAlertLinearLayout;

    @Override
    protected String getActivityTitle() {
        return getString(R.string.bank_name);
    }

    /**
     * With these overrides the base class shows no OK command and skips its expiration and
     * session-null checks for this screen.
     */
    @Override
    protected boolean hasOkCommand() {
        return false;
    }

    @Override
    protected boolean checkExpiration() {
        return false;
    }

    @Override
    protected boolean checkSessionNull() {
        return false;
    }

    @Override
    protected void initForm() {
        // The base initForm runs first, then this layout replaces the content view.
        super.initForm();
        try {
            setContentView(R.layout.activity_base_safe_environment);

            okCommand = (Button) findViewById(R.id.okButton);
            imageViewClose = (ImageView) findViewById(R.id.image_close);
            extraAlertLinearLayout = findViewById(R.id.extra_title_layout);

            okCommand.setOnClickListener(this);
            imageViewClose.setOnClickListener(this);
            // The close icon is wired but starts hidden.
            imageViewClose.setVisibility(View.GONE);
        } catch (Exception x) {
            Log.e(getClass().getSimpleName() + " :initForm", x.getClass().getName() + ": " + x.getMessage());
        }
    }

    @Override
    protected void setupForm() {
        super.setupForm();
        try {
            setupAlertTextView();
            Util.setTypeface(extraAlertLinearLayout);
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :setupForm", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    /**
     * The warning text view is created in code rather than in the layout, styled gray, 14 (scaled
     * units), centered, and appended to the extra layout.
     */
    private void setupAlertTextView() {
        try {
            alertRootTextView = Utils.INSTANCE.createDynamicTextView(lastActivity);
            alertRootTextView.setTextColor(ContextCompat.getColor(lastActivity, R.color.Gray));
            alertRootTextView.setTextSize(14);
            alertRootTextView.setGravity(Gravity.CENTER_HORIZONTAL);
            alertRootTextView.setText(R.string.rootAlert);
            extraAlertLinearLayout.addView(alertRootTextView);
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :setupAlertTextView", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // Acceptance is stored before either redirect, so it is recorded even if starting the
            // next screen fails.
            if (v == okCommand) {
                PreferenceUtil.setBooleanValue("rootAlertAccepted", true);

                if (SecureEnvironment.INSTANCE.shouldRedirectToAlertUsbDebuggerAndPinActivity(this)) {
                    Intent intent = new Intent(this, AlertUsbDebuggerAndPinActivity.class);
                    startActivity(intent);
                } else {
                    relaunchStartActivity();
                }
            } else if (v == imageViewClose) {
                finish();
            }
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :onClick", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    /**
     * The start intent comes from Util.getStartActivity and carries "ignore_root" set to true; the
     * preference is written again after the start call.
     */
    private void relaunchStartActivity() {
        try {
            Intent intent = Util.getStartActivity(this);
            intent.putExtra("ignore_root", true);
            startActivity(intent);
            PreferenceUtil.setBooleanValue("rootAlertAccepted", true);
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :goToStartActivity", e.getClass().getName() + ": " + e.getMessage());
        }
    }

}
