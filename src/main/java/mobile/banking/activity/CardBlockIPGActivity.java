/*
 * Card-block transaction screen that supplies the report, message, report manager and title to
 * CardTransactionActivity. It puts a confirmation step before the inherited final step: doFinal
 * shows the card number, with dashes removed, in a dialog. Only OK continues to the superclass
 * doFinal through superDoFinal; Cancel or a dismiss does nothing.
 */
package mobile.banking.activity;

import android.content.DialogInterface;
import android.view.View;

import mob.banking.android.R;

import mobile.banking.entity.CardTempReport;
import mobile.banking.entity.TransactionReport;
import mobile.banking.entity.manager.EntityManager;
import mobile.banking.entity.manager.ReportManager;
import mobile.banking.message.CardBlockIPGMessage;
import mobile.banking.message.TransactionMessage;

public class CardBlockIPGActivity extends CardTransactionActivity {
    @Override
    protected TransactionReport getReport() {
        return new CardTempReport();
    }

    @Override
    protected TransactionMessage getMessage() {
        return new CardBlockIPGMessage();
    }

    @Override
    protected ReportManager getReportManager() {
        return EntityManager.getInstance().getCardTempReportManager();
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.service_CardBlock);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    public void superDoFinal() {
        // Lets the dialog's anonymous listener reach the superclass doFinal, which a plain super
        // call inside that listener would not resolve to.
        super.doFinal();
    }

    @Override
    protected void doFinal() {
        String cardNumber = mCard.getCardNumber();
        if (cardNumber != null) {
            // Dashes are stripped for display only, e.g. "1234-5678" shows as "12345678".
            cardNumber = cardNumber.replace("-", "");
        }
        createAlertDialogBuilder()
                .setMessage(String.format(getString(R.string.card_BlockAlert2), cardNumber))
                .setNegativeButton(R.string.cmd_Cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                    }
                })
                .setPositiveButton(R.string.cmd_Ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        superDoFinal();
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                    }
                }).show();
    }

    @Override
    protected String getHarimAction() {
        return "6";
    }
}
