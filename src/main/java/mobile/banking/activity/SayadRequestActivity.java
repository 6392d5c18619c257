package mobile.banking.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.LiveData;

import mob.banking.android.R;
import mob.banking.android.databinding.ViewButtonWithProgressBinding;

import mobile.banking.util.Log;
import mobile.banking.viewmodel.SayadViewModel;

/**
 * A Sayad cheque screen whose button sends one request through its view model (viewModel, set by
 * the subclass in initForm before calling super.initForm). The button is getProgressView's: it
 * shows okButtonDefaultText and a progress while the request is out; it runs onOkButtonClicked,
 * after checkPolicy when the screen has the OK command.
 * The view model's answer goes to handleSuccessResponse, its error to showError. The header's back
 * icon closes the screen, its right icon comes to onClick; openQR reads a Sayad id from the
 * cheque's QR code into setSayadIdFromQR.
 */
public abstract class SayadRequestActivity extends GeneralActivity {

    private static final int REQUEST_CODE_SCAN_QR = 1309;
    private static final int PERMISSION_CAMERA = 1302;

    protected SayadViewModel viewModel;
    protected ImageView backImageView;
    protected ImageView rightImageView;
    protected View.OnClickListener closeOnClickListener = v -> doActionAfterCloseCommand();

    protected abstract ViewButtonWithProgressBinding getProgressView();

    protected abstract String okButtonDefaultText();

    protected abstract void onOkButtonClicked();

    protected abstract <T> void handleSuccessResponse(T response);

    @Override
    protected void initForm() {
        backImageView = findViewById(R.id.back_image_view);
        rightImageView = findViewById(R.id.rightImageView);
        titleTextView = findViewById(R.id.activity_title_textview);
    }

    @Override
    protected void setupForm() {
        // With the OK command the button goes through checkPolicy and handleOk first.
        if (hasOkCommand())
            okButton = getProgressView().buttonContinue;
        else
            getProgressView().buttonContinue.setOnClickListener(v -> onOkButtonClicked());
        super.setupForm();
        if (titleTextView != null)
            titleTextView.setText(getActivityTitle());
        if (backImageView != null)
            backImageView.setOnClickListener(v -> finish());
        if (rightImageView != null)
            rightImageView.setOnClickListener(this);
        getProgressView().setText(okButtonDefaultText());
        // SayadViewModel extends the raw TransactionBaseViewModel, so its live data are typed here.
        LiveData<Boolean> showProgress = viewModel.getShowProgressDialog();
        LiveData<String> errorString = viewModel.getErrorString();
        LiveData<Object> successResponse = viewModel.getSuccessResponse();
        LiveData<Boolean> sessionIsExpired = viewModel.getSessionIsExpired();
        showProgress.observe(this, show -> {
            getProgressView().setLoading(show);
            getProgressView().buttonContinue.setEnabled(!show);
        });
        errorString.observe(this, this::showError);
        successResponse.observe(this, response -> {
            if (response != null)
                handleSuccessResponse(response);
        });
        sessionIsExpired.observe(this, expired -> {
            if (expired)
                startFirstActivity(true);
        });
    }

    @Override
    protected void handleOk() {
        onOkButtonClicked();
    }

    protected void setSayadIdFromQR(String sayadId) {
    }

    /**
     * With the camera allowed, opens the QR scanner of Sayad cheques.
     */
    protected void openQR() {
        startPermissionActivity(PERMISSION_CAMERA,
                () -> startActivityForResult(new Intent(this, ScanSayadChequeQRActivity.class), REQUEST_CODE_SCAN_QR), null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SCAN_QR && resultCode == Activity.RESULT_OK && data != null) {
            try {
                setSayadIdFromQR(data.getStringExtra("SCAN_RESULT"));
            } catch (Exception e) {
                Log.e(getClass().getSimpleName() + " :onActivityResult", e.getClass().getName() + ": " + e.getMessage());
            }
        }
    }

    protected void doActionAfterCloseCommand() {
        finish();
    }
}
