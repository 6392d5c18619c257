/*
 * Collects a first and last name for a Sheba destination, given the "shebaNumber" intent extra,
 * and returns them to the caller. checkPolicy requires both names without commas. handleOk stores
 * the joined name for that Sheba number and finishes with RESULT_OK and an
 * OwnerShebaInformationModel. The cancel button and back both finish with RESULT_CANCELED.
 */
package mobile.banking.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import mob.banking.android.R;

import mobile.banking.domain.transfer.common.updatenotebook.UpdateDestinationOwnerNameUtil;
import mobile.banking.entity.manager.EntityManager;
import mobile.banking.entity.manager.ReportManager;
import mobile.banking.model.OwnerShebaInformationModel;
import mobile.banking.util.Log;
import mobile.banking.util.ValidationUtil;

public class CorrectionShebaActivity extends GeneralActivity {
    protected EditText firstNameEditText;
    protected EditText lastNameEditText;
    protected Button mCancelButton;
    Intent destDepositIntent;
    private static final String TAG;

    @Override
    protected String getActivityTitle() {
        return this.getString(R.string.transfer_Sheba_Dest_Info);
    }

    /**
     * Trimmed, so surrounding spaces neither pass validation nor reach the saved name.
     */
    private final String getFirstName() {
        return this.firstNameEditText.getText().toString().trim();
    }

    private final String getLastName() {
        return this.lastNameEditText.getText().toString().trim();
    }

    @Override
    protected void initForm() {
        this.setContentView(R.layout.activity_sheba_correction);
        this.okButton = (Button)this.findViewById(R.id.buttonOK);
    }

    @Override
    protected void setupForm() {
        super.setupForm();
        this.mCancelButton = (Button)this.findViewById(R.id.buttonCancel);
        this.firstNameEditText = (EditText)this.findViewById(R.id.shebaFirstName);
        this.lastNameEditText = (EditText)this.findViewById(R.id.shebaLastName);
        this.mCancelButton.setOnClickListener(this);
    }

    /**
     * Caches the launching intent in destDepositIntent, which handleOk reads right after this
     * check.
     */
    private final boolean isValidShebaNumber() {
        this.destDepositIntent = this.getIntent();
        return this.destDepositIntent.hasExtra("shebaNumber") && ValidationUtil.hasValidValue(this.destDepositIntent.getStringExtra("shebaNumber"));
    }

    @Override
    public void onClick(View v) {
        if (v == this.mCancelButton) {
            this.cancelResult();
        } else {
            super.onClick(v);
        }

    }

    @Override
    public void onBackPressed() {
        this.cancelResult();
    }

    private final void cancelResult() {
        // Back and the cancel button both end the screen this way.
        this.setResult(RESULT_CANCELED, new Intent());
        this.finish();
    }

    @Override
    protected String checkPolicy() {
        String re = "";
        // The first name is checked before the last; a comma in either is rejected because names
        // are stored joined by a space, not commas.
        if (!ValidationUtil.hasValidValue(this.getFirstName())) {
            re = this.getString(R.string.transfer_Alert30);
        } else if (!ValidationUtil.hasValidValue(this.getLastName())) {
            re = this.getString(R.string.transfer_Alert31);
        } else if (!this.getFirstName().contains(",") && !this.getLastName().contains(",")) {
            re = super.checkPolicy();
        } else {
            re = String.format(this.getString(R.string.transfer_Alert44), "','");
        }

        return re;
    }

    @Override
    public void handleOk() {
        try {
            // Without a valid Sheba number nothing is saved and the screen stays open.
            if (this.isValidShebaNumber()) {
                String shebaNumber = this.destDepositIntent.getStringExtra("shebaNumber");
                if (shebaNumber != null) {
                    // The stored name is first and last name joined by one space.
                    UpdateDestinationOwnerNameUtil.INSTANCE.updateDestinationIban(shebaNumber, this.getFirstName() + " " + this.getLastName());
                }

                this.okResult(new OwnerShebaInformationModel(this.getFirstName(), this.getLastName()));
            }

        } catch (Exception e) {
            // Any failure is only logged, leaving the screen open.
            Log.e(TAG, e.getMessage());
        }
    }

    private final void okResult(OwnerShebaInformationModel ownerShebaInformationModel) {
        Intent okIntent = new Intent();
        okIntent.putExtra("keyOwnerShebaInformation", ownerShebaInformationModel);
        // The caller reads the model under "keyOwnerShebaInformation".
        this.setResult(RESULT_OK, okIntent);
        this.finish();
    }

    protected ReportManager getReportManager() {
        return EntityManager.getInstance().getDepositTransferReportManager();
    }

    static {
        TAG = "CorrectionShebaActivity";
    }
}
