/*
 * Reuses the card-transfer confirmation flow for a transfer from a card to a deposit. It hides the
 * destination bank row and labels the destination as a deposit in both the panel and the dialog
 * rows. The destination number is read from the report's card-number field. It sends a
 * CardToDepositTransferConfirmMessage, passes the unmasked destination number as the acceptor
 * name, and uses type 45.
 */
package mobile.banking.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import mob.banking.android.R;

import mobile.banking.entity.CardTransferReport;
import mobile.banking.message.CardToDepositTransferConfirmMessage;
import mobile.banking.message.TransactionMessage;
import mobile.banking.model.BaseMenuModel;
import mobile.banking.util.PersianUtil;
import mobile.banking.util.Util;

public class CardTransferConfirmToDepositActivity extends CardTransferConfirmActivity {


    @Override
    protected void setDestinationBankLayout(LinearLayout layoutTransferConfirmInfo) {
        // The bank row is always hidden, with no BIN lookup on the deposit number.
        layoutTransferConfirmInfo.findViewById(R.id.layoutDestBank).setVisibility(View.GONE);
    }


    @Override
    protected void setDestinationNumberTitle(TextView textViewDestNumberTitle) {
        textViewDestNumberTitle.setText(getString(R.string.transfer_Dest_Deposit));
    }

    @Override
    protected void setTransactionElements(ArrayList<BaseMenuModel> arrModel) {
        // Owner and deposit rows only; there is no bank row, so the amount row follows the owner
        // row directly.
        arrModel.add(new BaseMenuModel(counter++, getResources().getString(R.string.transfer_Dest_Deposit), ((CardTransferReport) transactionReport).getDestCardNumber(), 0, 0, null));
        arrModel.add(new BaseMenuModel(counter++, getResources().getString(R.string.transfer_DestOwner_Deposit), ((CardTransferReport) transactionReport).getDestCardOwner(), 0, 0, null));
    }

    @Override
    protected TransactionMessage getMessage() {
        return new CardToDepositTransferConfirmMessage();
    }

    @Override
    protected String getHarimPayeeCard() {
        return PersianUtil.convertToEnglishNumber(Util.remove(((CardTransferReport) transactionReport).getDestCardNumber(),
                new char[]{}));
    }

    @Override
    protected String getHarimAcceptorName() {
        // Returns the full converted destination number, without the masking done in the parent.
        return PersianUtil.convertToEnglishNumber(Util.remove(((CardTransferReport) transactionReport).getDestCardNumber(),
                new char[]{}));
    }

    @Override
    protected int getType() {
        return 45;
    }
}
