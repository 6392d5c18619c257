/*
 * Shows the about screen: setupForm looks up its views, shows an underlined version label read
 * from the package manager, and shows each contact icon only when its value passes
 * ValidationUtil.hasValidValue. A single onClick serves every view by comparing the clicked view
 * against the stored fields and the bound views, then opens a browser, the change-log screen, a
 * dialer or a mail composer. The binding is assigned only in initForm, and setupForm and onClick
 * read it. The expiration check, the session-null check and the OK command are all switched off
 * for this screen.
 */
package mobile.banking.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import mob.banking.android.R;
import mob.banking.android.databinding.ActivityAboutBinding;

import mobile.banking.util.Log;
import mobile.banking.util.ValidationUtil;

public class AboutActivity extends GeneralActivity implements View.OnClickListener {

    protected TextView mVersionTextView;
    protected TextView mVersionDescTextView;
    protected TextView mLogLinkTextView;
    protected ImageView mDotinLogoImageView;
    protected ImageView contactPhone;
    protected ImageView contactEMail;
    private LinearLayout contactLayout;
    private ImageView imageViewBankLogo;
    private View viewItemAboutUs;
    private ActivityAboutBinding binding;

    @Override
    protected String getActivityTitle() {
        return getString(R.string.about_us);
    }

    @Override
    protected void initForm() {
        // Inflates the layout and sets it as the content view in one step; setupForm,
        // setNewDesignForAbout and onClick read their views from this binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_about);
        super.initForm();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    /**
     * Returns false here, as checkSessionNull and hasOkCommand do below, so the about screen opts
     * out of these base-class checks.
     */
    @Override
    protected boolean checkExpiration() {
        return false;
    }

    @Override
    protected void setupForm() {
        super.setupForm();

        // Any exception in the lookups or setup is logged and ends setup at that point, so the
        // views after the failing step keep their layout defaults.
        try {

            mVersionTextView = (TextView) findViewById(R.id.versionTV);
            mVersionDescTextView = (TextView) findViewById(R.id.versionDesc);
            mDotinLogoImageView = (ImageView) findViewById(R.id.dotinLogo);
            mLogLinkTextView = (TextView) findViewById(R.id.logLink);
            contactPhone = (ImageView) findViewById(R.id.contact_phone);
            contactEMail = (ImageView) findViewById(R.id.contact_email);
            imageViewBankLogo = (ImageView) findViewById(R.id.imageViewBankLogo);
            viewItemAboutUs = findViewById(R.id.view_item_about_us);
            contactLayout = (LinearLayout) findViewById(R.id.contact_layout);

            // getVersion returns an empty string when the package lookup fails, so the span below
            // then covers 0..0.
            String versionName = getVersion();

            // Uses the plain layout: the contact row and versionTV are shown, while versionLayout
            // and the about-us item are hidden.
            contactLayout.setVisibility(View.VISIBLE);
            binding.versionTV.setVisibility(View.VISIBLE);
            binding.versionLayout.setVisibility(View.GONE);
            viewItemAboutUs.setVisibility(View.GONE);

            SpannableString versionSpannable = new SpannableString(versionName);
            // The underline spans the whole text, from 0 to its length, so the version label looks
            // like a link.
            versionSpannable.setSpan(new UnderlineSpan(), 0, versionName.length(), 0);
            mVersionTextView.setText(versionSpannable);
            mVersionTextView.setOnClickListener(this);

            String logLinkMessage = getString(R.string.log_title);
            SpannableString logLinkSpannable = new SpannableString(logLinkMessage);
            logLinkSpannable.setSpan(new UnderlineSpan(), 0, logLinkMessage.length(), 0);
            mLogLinkTextView.setText(logLinkSpannable);
            // The link text is prepared, but the link stays hidden.
            mLogLinkTextView.setVisibility(View.GONE);

            mVersionDescTextView.setOnClickListener(this);
            mDotinLogoImageView.setOnClickListener(this);
            mLogLinkTextView.setOnClickListener(this);
            // The phone icon gets a listener only when the value is valid; otherwise it is hidden,
            // so no icon is shown that has no action.
            if (ValidationUtil.hasValidValue("1500")) {
                contactPhone.setOnClickListener(this);
            } else {
                contactPhone.setVisibility(View.GONE);
            }
            if (ValidationUtil.hasValidValue("1500@samplebank.example")) {
                contactEMail.setOnClickListener(this);
            } else {
                contactEMail.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
        }

    }

    /**
     * Switches to the other layout: hides the telephone link and its separator, shows the about-us
     * item in place of the contact row, shows versionLayout with a bold version in place of
     * versionTV, then wires the listeners.
     */
    private void setNewDesignForAbout(){
        binding.viewItemAboutUs.telephoneBankLink.setVisibility(View.GONE);
        binding.viewItemAboutUs.sep1.setVisibility(View.GONE);
        viewItemAboutUs.setVisibility(View.VISIBLE);
        contactLayout.setVisibility(View.GONE);
        binding.viewItemAboutUs.telephoneBankValue.setText("".substring(0, 3) + "-" + "".substring(3));
        binding.versionLayout.setVisibility(View.VISIBLE);
        binding.versionTV.setVisibility(View.GONE);
        binding.valueVersion.setText(getVersion());
        binding.viewItemAboutUs.telephoneBankValue.setTypeface(binding.viewItemAboutUs.telephoneBankValue.getTypeface(), Typeface.BOLD);
        binding.valueVersion.setTypeface(binding.valueVersion.getTypeface(), Typeface.BOLD);

        setupListeners();
    }

    /**
     * Registers this activity for the alternative layout's views; onClick tells them apart by
     * comparing the clicked view with the binding fields.
     */
    private void setupListeners() {
        binding.versionLayout.setOnClickListener(this);
        binding.viewItemAboutUs.telephoneBankLink.setOnClickListener(this);
        binding.viewItemAboutUs.supportLink.setOnClickListener(this);
        binding.viewItemAboutUs.mailLink.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        try {

            // The first three branches form an else-if chain; the checks after it are separate
            // ifs, each testing for its own views.
            if (view == mVersionDescTextView || view == mDotinLogoImageView) {
                // Plays the click animation before handing the URL to whichever app handles
                // ACTION_VIEW.
                view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.image_click));
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.dotin_url)));
                startActivity(intent);
            } else if (view == mLogLinkTextView || view == mVersionTextView) {
                Intent intent = new Intent(this, ChangeLogActivity.class);
                startActivity(intent);

            } else if (view == imageViewBankLogo) {
                view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.image_click));
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.samplebank.example/"));
                startActivity(intent);
            }
            if ((view == contactEMail) || view == binding.viewItemAboutUs.mailLink) {
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                // Intent.setData clears any type set before it, so this intent is resolved on its
                // mailto data alone.
                emailIntent.setType("text/plain");
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
                emailIntent.putExtra(Intent.EXTRA_TEXT, "");
                emailIntent.setData(Uri.parse("mailto:1500@samplebank.example"));
                // NEW_TASK starts the mail app in its own task instead of this activity's task.
                emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(emailIntent);
            }
            if ((view == contactPhone) || view == binding.viewItemAboutUs.supportLink) {
                // ACTION_DIAL only fills in the number in the dialer, so placing the call is left
                // to the user and needs no call permission.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:1500"));
                startActivity(intent);
            }
            if (view == binding.versionLayout) {
                startActivity(new Intent(this, ChangeLogActivity.class));
            }
            if (view == binding.viewItemAboutUs.telephoneBankLink) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:"));
                startActivity(intent);
            }
        } catch (Exception e) {
            // Also catches the case where no installed app handles the intent, which startActivity
            // reports by throwing.
            Log.e(null, e.getMessage(), e);
        }

    }

    /**
     * Builds "<about_version label>: <versionName>". If the package lookup fails, the exception is
     * ignored and the empty string is returned without the label.
     */
    private String getVersion() {
        String version = "";
        try {

            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = getString(R.string.about_version) + ": " + pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }

        return version;
    }

    @Override
    protected boolean hasOkCommand() {
        return false;
    }

    @Override
    protected boolean checkSessionNull() {
        return false;
    }

}
