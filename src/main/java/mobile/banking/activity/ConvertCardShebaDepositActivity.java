/*
 * Reads one number typed in the box, sends it to the bank and shows the bank's answer in a dialog.
 * checkPolicy rejects an empty or blank entry before the parent's checks run. getMessage trims the
 * text and turns Persian digits into Latin ones. The Handler parses the reply as a
 * ReportListResponseMessage and moves to the UI thread, where it shows either the three fields of
 * the first record or the reply's note as an error.
 */
package mobile.banking.activity;

import android.widget.EditText;

import mob.banking.android.R;
import mobile.banking.message.ConvertCardShebaDepositMessage;
import mobile.banking.message.ReportListResponseMessage;
import mobile.banking.message.TransactionMessage;
import mobile.banking.message.handler.Handler;
import mobile.banking.util.FarsiUtil;
import mobile.banking.util.Util;

/**
 * Converts a card, deposit or IBAN number: the bank answers the deposit, its IBAN and its owner.
 */
public class ConvertCardShebaDepositActivity extends TransactionActivity {

    protected EditText numberEditText;

    @Override
    protected String getActivityTitle() {
        return getString(R.string.convert_card_sheba_deposit_title);
    }

    @Override
    protected void initForm() {
        setContentView(R.layout.activity_convert_card_sheba_deposit);
        numberEditText = findViewById(R.id.numberEditText);
        okButton = findViewById(R.id.okButton);
    }

    @Override
    protected String checkPolicy() {
        // The text is trimmed first, so a box holding only spaces counts as empty.
        if (numberEditText.getText().toString().trim().length() == 0)
            return getString(R.string.convert_card_sheba_deposit_alert);
        return super.checkPolicy();
    }

    @Override
    protected TransactionMessage getMessage() {
        ConvertCardShebaDepositMessage message = new ConvertCardShebaDepositMessage();
        message.setNumber(FarsiUtil.getEngNumber(numberEditText.getText().toString().trim()));
        return message;
    }

    @Override
    protected Handler getHandler() {
        return new Handler() {
            @Override
            protected void handleResponse(String response) {
                ReportListResponseMessage message = new ReportListResponseMessage(response);
                // The reply is handled on a callback, and the dialogs it opens are built on the UI
                // thread, so both outcomes are posted there.
                runOnUiThread(() -> {
                    if (message.isSuccess()) {
                        // Only the first record is read. The limit of -1 keeps trailing empty
                        // fields, so a record "a##" gives ["a", "", ""] and fields[2] exists as
                        // "".
                        String[] fields = message.getRecords().get(0).split("#", -1);
                        Util.createAlertDialogBuilder(ConvertCardShebaDepositActivity.this)
                                .setMessage(getString(R.string.convert_card_sheba_deposit_result,
                                        fields[0], fields[1], fields[2]))
                                .setPositiveButton(R.string.cmd_Ok, null).show();
                    } else
                        showError(message.getNote());
                });
            }
        };
    }
}
