/*
 * Adds a deposit choice to a card transaction form. setupForm puts a button into the extra layout,
 * and a click on it runs chooseDeposit. onActivityResult writes the picked deposit's number into
 * that button's text and tag, and checkPolicy refuses to go on while the tag is empty. The tag is
 * then the state shared with getHandler, which reads it as the new main deposit and, once the
 * bank's call succeeds, writes it onto the matching card in the session. Results are kept as card
 * temp reports.
 */
package mobile.banking.activity;

import android.content.Intent;
import android.widget.Button;

import mob.banking.android.R;
import mobile.banking.entity.Deposit;
import mobile.banking.entity.MBSCard;
import mobile.banking.entity.TransactionReport;
import mobile.banking.entity.CardTempReport;
import mobile.banking.entity.manager.EntityManager;
import mobile.banking.entity.manager.ReportManager;
import mobile.banking.message.handler.CardServiceHandler;
import mobile.banking.message.handler.Handler;
import mobile.banking.session.SessionData;

/**
 * A card service on one of the customer's cards as the bank lists it ("mbsCard" extra, beside the
 * form's "card"), made with a deposit the user chooses (chooseDeposit; the deposit picker answers
 * under request code 1020).
 */
public abstract class MBSCardBaseActivity extends CardTransactionActivity {

    protected MBSCard mbsCard;
    protected Button depositButton;

    protected abstract void chooseDeposit();

    @Override
    protected void getContent() {
        super.getContent();
        // The card stays null when the extra is missing, and then getHandler's callback updates no
        // card.
        if (getIntent() != null && getIntent().hasExtra("mbsCard"))
            mbsCard = (MBSCard) getIntent().getSerializableExtra("mbsCard");
    }

    @Override
    protected void setupForm() {
        depositButton = new Button(this);
        depositButton.setText(R.string.card_choose_main_deposit);
        depositButton.setOnClickListener(v -> chooseDeposit());
        transactionExtraLayout.addView(depositButton);
        super.setupForm();
    }

    @Override
    protected String checkPolicy() {
        // A null tag means no deposit was picked yet, and the returned text blocks the transaction
        // until one is.
        if (depositButton.getTag() == null)
            return getString(R.string.card_choose_main_deposit);
        return super.checkPolicy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // super runs first so the parent still handles its own request codes; a cancelled picker,
        // or one with no data, leaves the earlier choice in place.
        if (requestCode == 1020 && resultCode == RESULT_OK && data != null) {
            Deposit deposit = (Deposit) data.getSerializableExtra("deposit");
            if (deposit != null) {
                depositButton.setText(deposit.getNumber());
                depositButton.setTag(deposit.getNumber());
            }
        }
    }

    @Override
    protected TransactionReport getReport() {
        return new CardTempReport();
    }

    @Override
    protected ReportManager getReportManager() {
        return EntityManager.getInstance().getCardTempReportManager();
    }

    @Override
    protected Handler getHandler() {
        // The tag is read here, when the handler is made, so the deposit chosen at send time is
        // the one stored; checkPolicy has already made sure the tag is set.
        String depositNumber = depositButton.getTag().toString();
        return new CardServiceHandler(() -> {
            for (MBSCard card : SessionData.getMbsCards())
                if (mbsCard != null && card.getNumber().equals(mbsCard.getNumber()))
                    card.setMainDepositNumber(depositNumber);
        });
    }
}
