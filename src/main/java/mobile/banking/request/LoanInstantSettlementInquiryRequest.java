/*
 * Sends the loan's number to ask for its state. On success it opens InstallmentListActivity with
 * the answer's loan detail as an extra and the Loan itself in a static field. On failure the note
 * is shown.
 */
package mobile.banking.request;

import android.app.Activity;
import android.content.Intent;

import mobile.banking.activity.GeneralActivity;
import mobile.banking.activity.InstallmentListActivity;
import mobile.banking.message.LoanInstantSettlementInquiryMessage;
import mobile.banking.message.LoanInstantSettlementInquiryResponseMessage;
import mobile.banking.message.TransactionMessage;
import mobile.banking.message.handler.Handler;
import mobile.banking.session.Loan;

/**
 * Asks for the state of a loan of the list; the answer opens its installments
 * (InstallmentListActivity, from which it is paid), a refusal is shown on the screen in front.
 */
public class LoanInstantSettlementInquiryRequest extends BaseRequest {

    /**
     * The list item is kept whole so it can be handed to the installments screen; only its number
     * goes into the message.
     */
    private final Loan loan;

    public LoanInstantSettlementInquiryRequest(Loan loan) {
        this.loan = loan;
    }

    @Override
    protected TransactionMessage getMessage() {
        LoanInstantSettlementInquiryMessage message = new LoanInstantSettlementInquiryMessage();
        message.setLoanNumber(loan.getLoanNumber());
        return message;
    }

    @Override
    protected Handler getHandler() {
        return new Handler() {
            @Override
            protected void handleResponse(String response) {
                LoanInstantSettlementInquiryResponseMessage answer = new LoanInstantSettlementInquiryResponseMessage(response);
                Activity activity = GeneralActivity.lastActivity;
                // Switches to the UI thread of the screen in front when the answer arrives, since
                // it either shows an error or starts a screen.
                activity.runOnUiThread(() -> {
                    if (!answer.isSuccess()) {
                        showErrorInFront(answer.getNote());
                        return;
                    }
                    // Set before starting the screen, so the new screen can read the loan when it
                    // is created.
                    InstallmentListActivity.loan = loan;
                    Intent intent = new Intent(activity, InstallmentListActivity.class);
                    intent.putExtra("loan_detail", answer.getLoanDetail());
                    activity.startActivity(intent);
                });
            }
        };
    }
}
