/*
 * Confirms a transfer from a card to a sheba number by reusing the card-transfer confirmation
 * screen. The report's destination card number field carries the sheba, and the message is a
 * CardTransferToShebaConfirmMessage. This class fills only the sheba-specific fields, then lets
 * the parent's setMessage run. It looks up the destination bank's name and logo from the sheba.
 */
package mobile.banking.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import mob.banking.android.R;

import mobile.banking.entity.CardTransferReport;
import mobile.banking.message.CardTransferToShebaConfirmMessage;
import mobile.banking.message.TransactionMessage;
import mobile.banking.model.BankModel;
import mobile.banking.util.FarsiUtil;
import mobile.banking.util.Log;
import mobile.banking.util.ShebaUtil;
import mobile.banking.util.ValidationUtil;

public class CardToShebaTransferConfirmActivity extends CardTransferConfirmActivity {

    @Override
    protected TransactionMessage getMessage() {
        return new CardTransferToShebaConfirmMessage();
    }

    @Override
    protected void setMessage() {
        try {
            CardTransferReport report = (CardTransferReport) transactionReport;
            CardTransferToShebaConfirmMessage message = (CardTransferToShebaConfirmMessage) transactionMessage;
            // The sheba is read from the destination card number field and passed through
            // FarsiUtil.getEngNumber before being set.
            message.setDestinationSheba(FarsiUtil.getEngNumber(report.getDestCardNumber()));
            message.setAmount(report.getTransferAmount());
            message.setReferenceNumber(report.getReferenceNumber());
            message.setDestinationDescription(report.getDestinationDescription());
            message.setSourceDescription(report.getSourceDescription());

            // The parent's part runs only after these fields are set. An exception from the casts
            // or any setter is logged and skips the parent's part.
            super.setMessage();
        } catch (Exception e) {
            Log.e(null, e.getMessage());
        }
    }

    @Override
    protected void setDestinationBankLayout(LinearLayout layout) {
        try {
            TextView vDestBankName = (TextView) layout.findViewById(R.id.textViewDestBank);
            ImageView vDestBankLogo = (ImageView) layout.findViewById(R.id.imageViewBankLogo);

            BankModel bankModel = ShebaUtil.getBankBySheba(((CardTransferReport) transactionReport).getDestCardNumber());

            // Without a valid bank name, the whole destination bank row is hidden rather than
            // showing an empty name and logo.
            if (ValidationUtil.hasValidValue(bankModel.getName())) {
                vDestBankName.setText(bankModel.getName());
                vDestBankLogo.setImageResource(bankModel.getLogo());
            } else {
                layout.findViewById(R.id.layoutDestBank).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Log.e(null, e.getMessage());
        }
    }

    @Override
    protected void setDestinationNumberTitle(TextView vDestNumberTitle) {
        vDestNumberTitle.setText(getString(R.string.transfer_Dest_sheba));
    }

    @Override
    public void onBackPressed() {
        // Back presses go through handleCancel instead of closing the screen directly.
        handleCancel();
    }

    @Override
    protected String getHarimAction() {
        return "9";
    }
}
