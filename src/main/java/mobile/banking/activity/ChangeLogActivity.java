/*
 * Shows the app version above the change-log text on a screen that slides in from the bottom. It
 * closes through its close icon and answers false to the base class's expiration, null-session and
 * OK-command checks.
 */
package mobile.banking.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import mob.banking.android.R;

import mobile.banking.util.AndroidUtil;

public class ChangeLogActivity extends GeneralActivity implements View.OnClickListener {
    TextView log;

    protected ImageView vClose;

    @Override
    protected String getActivityTitle() {
        return getString(R.string.log_title);
    }


    /**
     * The enter animation and the content view are both set before super.initForm runs. The close
     * icon is looked up afterwards, so it comes from this layout.
     */
    @Override
    protected void initForm() {
        overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_from_bottom);
        setContentView(R.layout.activity_changelog);

        super.initForm();

        vClose = (ImageView) findViewById(R.id.image_close);

    }

    @Override
    protected void setupForm() {
        super.setupForm();

        log = (TextView) findViewById(R.id.logText);

        // The text is the version line, a newline with one leading space, then the change-log
        // string with surrounding whitespace trimmed.
        log.setText(getVersion() + "\n " + getString(R.string.log_changeLog).trim());

        if (vClose != null) {
            vClose.setOnClickListener(this);
        }
    }


    private String getVersion() {
        return getString(R.string.about_version) + ": " + AndroidUtil.getAppVersion();
    }

    /**
     * The base class handles the click first; this screen only finishes when the view is the close
     * icon.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == vClose) {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Replaces the exit transition with a slide out towards the top, paired with the bottom
        // slide-in set in initForm.
        overridePendingTransition(0, R.anim.slide_out_from_top);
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
    protected boolean hasOkCommand() {
        return false;
    }

}
