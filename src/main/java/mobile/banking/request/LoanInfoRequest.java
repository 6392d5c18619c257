package mobile.banking.request;

import android.app.Activity;
import android.content.Intent;

import mobile.banking.activity.GeneralActivity;
import mobile.banking.activity.LoanInfoActivity;
import mobile.banking.activity.PayInstallmentForOtherActivity;
import mobile.banking.message.LoanOwnerMessage;
import mobile.banking.message.LoanOwnerResponseMessage;
import mobile.banking.message.TransactionMessage;
import mobile.banking.message.handler.Handler;
import mobile.banking.model.QRCodeLoanModel;

/**
 * Asks whose a loan (of anyone) is; the answer saves the loan when LoanInfoActivity asks it to and
 * opens its payment (PayInstallmentForOtherActivity) with the owner's name, and with the amount of
 * the QR code the number was scanned from; a refusal is shown on the screen in front.
 */
public class LoanInfoRequest extends BaseRequest {

    private final String loanNumber;

    public LoanInfoRequest(String loanNumber) {
        this.loanNumber = loanNumber;
    }

    @Override
    protected TransactionMessage getMessage() {
        return new LoanOwnerMessage(loanNumber);
    }

    @Override
    protected Handler getHandler() {
        return new Handler() {
            @Override
            protected void handleResponse(String response) {
                LoanOwnerResponseMessage answer = new LoanOwnerResponseMessage(response);
                Activity activity = GeneralActivity.lastActivity;
                activity.runOnUiThread(() -> {
                    if (!answer.isSuccess()) {
                        showErrorInFront(answer.getNote());
                        return;
                    }
                    Intent intent = new Intent(activity, PayInstallmentForOtherActivity.class);
                    intent.putExtra("loan_number", loanNumber);
                    intent.putExtra("loan_name", answer.getOwnerName());
                    if (activity instanceof LoanInfoActivity) {
                        ((LoanInfoActivity) activity).updateLoan(null);
                        QRCodeLoanModel scanned = LoanInfoActivity.scannedQrCodeLoanModel;
                        if (scanned != null && loanNumber.equals(scanned.getLn()))
                            intent.putExtra("loan_amount", scanned.getAm());
                    }
                    activity.startActivity(intent);
                });
            }
        };
    }
}
