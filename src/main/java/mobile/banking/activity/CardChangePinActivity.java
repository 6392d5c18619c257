/*
 * Card PIN-change transaction screen. setupForm inflates the new-PIN and confirm fields into the
 * inherited extra layout and relabels the password field as the current PIN. checkPolicy validates
 * the new PIN before deferring to the superclass. getMessage sends the new PIN with a
 * CardChangePinMessage, the receive button is not offered, and the handler gets no callback.
 */
package mobile.banking.activity;

import android.widget.EditText;
import android.widget.LinearLayout;

import mob.banking.android.R;

import mobile.banking.entity.CardTempReport;
import mobile.banking.entity.TransactionReport;
import mobile.banking.entity.manager.EntityManager;
import mobile.banking.entity.manager.ReportManager;
import mobile.banking.message.CardChangePinMessage;
import mobile.banking.message.TransactionMessage;
import mobile.banking.util.Log;
import mobile.banking.message.handler.CardServiceHandler;
import mobile.banking.message.handler.Handler;

public class CardChangePinActivity extends CardTransactionActivity {
    LinearLayout changeLayout;
    EditText newPin;
    EditText confirmPin;
    @Override
    protected String getActivityTitle() {
        return getString(R.string.service_ChangePin);
    }

    @Override
    protected void setupForm() {
        try {
            // Inflated without a parent, then attached to transactionExtraLayout below.
            changeLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.view_transaction_change_pin,
                    null);
            newPin = changeLayout.findViewById(R.id.newPin);
            confirmPin = changeLayout.findViewById(R.id.confirmNewPin);
            vPasswordTextView.setText(getString(R.string.transaction_CurrentPass));
            transactionExtraLayout.addView(changeLayout);
            // This later setText replaces the label set just above, so the static current-PIN text
            // is what shows.
            vPasswordTextView.setText(R.string.transaction_CurrentPassStatic);
        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName() + " :setupForm", e.getClass().getName() + ": " + e.getMessage());
        }
        super.setupForm();
    }

    @Override
    protected String checkPolicy() {
        // An empty new PIN gives alert1, and one to three characters give alert0. Four or more
        // that differ from the confirmation give alert2; e.g. "12345" matched by "12345" goes on
        // to the superclass checks.
        if (newPin.getText().length() > 0) {
            if (newPin.getText().length() > 3) {
                if (newPin.getText().toString().equals(confirmPin.getText().toString()))
                    return super.checkPolicy();
                else
                    return getString(R.string.change_pin_alert2);
            } else {
                return getString(R.string.change_pin_alert0);
            }
        }
        return getString(R.string.change_pin_alert1);
    }

    @Override
    protected TransactionReport getReport() {
        return new CardTempReport();
    }

    @Override
    protected TransactionMessage getMessage() {
        CardChangePinMessage message = new CardChangePinMessage();
        message.setNewPin(newPin.getText().toString());
        return message;
    }

    @Override
    protected ReportManager getReportManager() {
        return EntityManager.getInstance().getCardTempReportManager();
    }

    @Override
    protected void setMessage() {
        super.setMessage();
    }

    @Override
    protected boolean isAllowToShowReceiveButton() {
        return false;
    }

    @Override
    protected Handler getHandler() {
        // No callback is passed, so nothing is updated locally after the PIN change.
        return new CardServiceHandler(null);
    }
}
