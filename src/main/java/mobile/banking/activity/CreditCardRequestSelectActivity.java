/*
 * First step of a credit card payment. The user picks a credit card on the selection screen
 * (request code 1025), and the OK action sends a CreditCardAccountDetailRequest for that card's
 * number. checkPolicy blocks this until a card has been picked.
 */
package mobile.banking.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import mob.banking.android.R;

import mobile.banking.entity.CreditCard;
import mobile.banking.request.CreditCardAccountDetailRequest;
import mobile.banking.util.BinUtilExtra;
import mobile.banking.util.CardUtil;

public class CreditCardRequestSelectActivity extends GeneralActivity {

    private View layoutCreditCard;
    /**
     * Copy of the selected card; stays null until a selection returns RESULT_OK.
     */
    private CreditCard currentCreditCard;
    private TextView creditCardName;
    private ImageView creditCardBankLogo;


    @Override
    protected String getActivityTitle() {
        return getString(R.string.creditCard_pay_request);
    }

    @Override
    protected void initForm() {
        setContentView(R.layout.activity_creditcard_request_select);

        okButton = (Button) findViewById(R.id.pay_ok_button);
        layoutCreditCard = findViewById(R.id.pay_source_card_button);
        // The name and logo views are looked up inside the card row, not in the whole layout.
        creditCardName = ((TextView) layoutCreditCard.findViewById(R.id.textViewCardName));
        creditCardBankLogo = ((ImageView) layoutCreditCard.findViewById(R.id.imageViewBankLogo));
        creditCardName.setText(getString(R.string.creditCard_name));
    }

    protected void setupForm() {
        super.setupForm();

        layoutCreditCard.setOnClickListener(this);
        okButton.setOnClickListener(this);
    }

    public void onClick(View v) {
        super.onClick(v);

        if (layoutCreditCard == v)
            openCreditCardSelect();

    }

    private void openCreditCardSelect() {
        Intent intent = new Intent(this, EntityCreditCardSelectActivity.class);
        startActivityForResult(intent, 1025);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1025) {
            if (resultCode == RESULT_OK)
                try {
                    // The static selection is read twice, once for the clone and once for the
                    // displayed number, so it is cleared only after both reads. Any exception
                    // skips the remaining updates, including that clearing.
                    currentCreditCard = EntityCreditCardSelectActivity.selectedCreditCard.clone();
                    creditCardName.setText(CardUtil.getSeparatedCardNumber(EntityCreditCardSelectActivity.selectedCreditCard.getNumber()));
                    creditCardBankLogo.setImageResource(BinUtilExtra.getBankIcon());
                    EntityCreditCardSelectActivity.selectedCreditCard = null;
                } catch (Exception e) {
                }


        }

    }

    private void getAccountDetailRequest() {
        new CreditCardAccountDetailRequest(currentCreditCard.getNumber()).handleOk();
    }

    @Override
    public void handleOk() {
        // Unlike the other screens in this package shown here, this one does not call
        // super.handleOk; the detail request is sent directly.
        getAccountDetailRequest();
    }

    @Override
    protected String checkPolicy() {
        // With no card selected the credit card alert is returned; otherwise the base policy
        // decides.
        if (currentCreditCard == null) {
            return this.getString(R.string.creditCard_Alert);
        }
        return super.checkPolicy();
    }
}
