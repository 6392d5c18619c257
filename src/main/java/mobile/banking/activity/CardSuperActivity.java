package mobile.banking.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import mob.banking.android.R;

import mobile.banking.util.AndroidUtil;
import mobile.banking.util.CardUtil;
import mobile.banking.util.Log;
import mobile.banking.util.ToastUtil;
import mobile.banking.view.CardNumberWithOwnerLayout;

/**
 * Base of the card forms (a saved card, a destination card): the four-part card number with its
 * bank line, the card name, and the camera scan that fills them (request 100, extras
 * "pCardNumber" and "pDate"). The subclass sets its layout in initForm before calling super.
 */
public abstract class CardSuperActivity extends GeneralActivity implements CardNumberWithOwnerLayout.NextViewInterface {

    protected CardNumberWithOwnerLayout layoutCardNumber;
    protected EditText cardName;
    protected View layoutCardName;
    protected TextView textViewCardOwner;
    protected View scanCardButton;

    protected abstract String getActivityTitleString();

    /**
     * The toast shown once a scan has filled the form.
     */
    protected abstract String getCardScanMessage();

    /**
     * Fills the subclass's own fields from the scanner's result.
     */
    protected abstract void handleResultScanCardExtra(Intent data);

    @Override
    protected String getActivityTitle() {
        return getActivityTitleString();
    }

    /**
     * How long, in milliseconds, the scan toast stays; one above Toast.LENGTH_SHORT's 2 seconds
     * shows it long.
     */
    protected int getAlertDurationTime() {
        return 2000;
    }

    @Override
    protected void initForm() {
        okButton = findViewById(R.id.okButton);
        layoutCardNumber = findViewById(R.id.layoutCardNumber);
        cardName = findViewById(R.id.cardName);
        layoutCardName = findViewById(R.id.layoutCardName);
        textViewCardOwner = layoutCardNumber.textViewCardOwner;
        scanCardButton = findViewById(R.id.scanCardButton);
        scanCardButton.setOnClickListener(this);
        layoutCardNumber.setNextViewInterface(this);
    }

    @Override
    public void onClick(View v) {
        if (v == scanCardButton) {
            if (isAccessPermissionGranted(1302))
                openScanner();
        } else {
            super.onClick(v);
        }
    }

    /**
     * True when the camera may be used; otherwise asks for it, and the answer comes to
     * onRequestPermissionsResult with requestCode.
     */
    public boolean isAccessPermissionGranted(int requestCode) {
        if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
            return true;
        requestPermissions(new String[]{Manifest.permission.CAMERA}, requestCode);
        return false;
    }

    private void openScanner() {
        AndroidUtil.showProgressDialog(this, getString(R.string.waitMessage));
        startActivityForResult(new Intent(this, CameraScannerActivity.class), 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 100)
            return;
        AndroidUtil.dismissProgressDialog();
        if (resultCode != RESULT_OK || data == null)
            return;
        try {
            // The watchers stay off while the scanned values go in, so focus does not hop.
            removeExtraTextWatcher();
            layoutCardNumber.setCardNumber(CardUtil.getSeparatedCardNumber(data.getStringExtra("pCardNumber")));
            layoutCardNumber.cardOwnerUtil.setBankInfo();
            handleResultScanCardExtra(data);
            addExtraTextWatcher();
            ToastUtil.showToast(this, getAlertDurationTime() > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT, getCardScanMessage());
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :onActivityResult", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    protected void addExtraTextWatcher() {
    }

    protected void removeExtraTextWatcher() {
    }

    protected void clearForm() {
        layoutCardNumber.clearCardNumberLayout();
        cardName.setText("");
    }

    protected void showMessage(String title, String message) {
        showMessage(title, message, true, false);
    }
}
