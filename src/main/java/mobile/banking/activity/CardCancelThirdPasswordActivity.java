/*
 * Screen that disables the third password of a session card. setupForm picks the first card in
 * SessionData that has a third password and shows its number and expiry. getMessage builds the
 * cancel request with that card's number, and the handler's callback clears the flag and expiry on
 * the same card object. Because card is set only in setupForm, that method must run before
 * getMessage or getHandler.
 */
package mobile.banking.activity;

import android.widget.Button;
import android.widget.TextView;

import mob.banking.android.R;

import mobile.banking.entity.MBSCard;
import mobile.banking.entity.TempReport;
import mobile.banking.entity.TransactionReport;
import mobile.banking.entity.manager.EntityManager;
import mobile.banking.entity.manager.ReportManager;
import mobile.banking.message.CardCancelThirdPasswordMessage;
import mobile.banking.message.TransactionMessage;
import mobile.banking.session.SessionData;
import mobile.banking.message.handler.CardServiceHandler;
import mobile.banking.message.handler.Handler;

public class CardCancelThirdPasswordActivity extends TransactionActivity {

    protected MBSCard card;
    protected TextView textViewCardNumber;
    protected TextView textViewExpireDate;

    @Override
    protected String getActivityTitle() {
        return getString(R.string.card_Third_Password_Disable);
    }

    @Override
    protected void initForm() {
        setContentView(R.layout.activity_third_password_disable);

        // okButton is the inherited field, bound here to this layout's confirm button.
        okButton = findViewById(R.id.transactionOkButton);
        textViewCardNumber = findViewById(R.id.cardNumber);
        textViewExpireDate = findViewById(R.id.cardExpireDate);

    }




    @Override
    protected void setupForm() {
        if (SessionData.getMbsCards() != null) {
            // The loop stops at the first card with a third password.
            for (int i = 0; i < SessionData.getMbsCards().size(); i++) {
                if (SessionData.getMbsCards().get(i).isHasThirdPassword()) {
                    card = SessionData.getMbsCards().get(i);
                    break;
                }
            }
        }
        textViewCardNumber.setText(card.getNumber());
        // A missing expiry is shown as an empty field.
        if(card.getThirdPasswordExpireDate()!=null)
        textViewExpireDate.setText(card.getThirdPasswordExpireDate());
        else
        textViewExpireDate.setText("");

        super.setupForm();
    }




    @Override
    protected ReportManager getReportManager() {
        return EntityManager.getInstance().getTempReportManager();
    }


    @Override
    protected TransactionReport getReport() {
        return new TempReport();
    }

    @Override
    protected TransactionMessage getMessage() {
        CardCancelThirdPasswordMessage message = new CardCancelThirdPasswordMessage();
        message.setCardNumber(card.getNumber());
        return message;
    }

    @Override
    protected boolean hasOkCommand() {
        return true;
    }

    @Override
    protected Handler getHandler() {
        // The callback changes the card object held in the SessionData list, so later screens see
        // it without a third password.
        return new CardServiceHandler(() -> {
            card.setHasThirdPassword(false);
            card.setThirdPasswordExpireDate(null);
        });
    }
}
