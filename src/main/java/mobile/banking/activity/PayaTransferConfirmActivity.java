/*
 * Reuses the Satna transfer confirmation screen for Paya transfers: it sends a Paya confirm
 * message, picks the description label according to Config.HAS_BABAT, and reports type 26.
 */
package mobile.banking.activity;

import mob.banking.android.R;
import mob.banking.lib.Config;

import mobile.banking.message.PayaConfirmMessage;
import mobile.banking.message.TransactionMessage;

public class PayaTransferConfirmActivity extends SatnaTransferConfirmActivity {

    @Override
    protected TransactionMessage getMessage() {
        return new PayaConfirmMessage();
    }

    @Override
    protected String getDestinationDescriptionTitle() {
        // When HAS_BABAT is true the label is the transfer description title; otherwise it is the
        // concern title.
        return (Config.HAS_BABAT) ? getResources().getString(R.string.transfer_Description) : getResources().getString(R.string.concernTitle);
    }

    @Override
    protected int getType() {
        return 26;
    }
}
