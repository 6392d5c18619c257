/*
 * Sends the loan owner inquiry on a new thread. A successful reply goes to the add-loan screen,
 * but only if that screen is the one in front. A refused reply, or an exception while sending,
 * goes to the listener on the UI thread.
 */
package mobile.banking.util;

import mobile.banking.activity.AddLoanActivity;
import mobile.banking.activity.GeneralActivity;
import mobile.banking.message.LoanOwnerMessage;
import mobile.banking.message.LoanOwnerResponseMessage;
import mobile.banking.message.handler.Handler;
import mobile.banking.message.manager.GPRSManager;
import mobile.banking.message.manager.TransactionManager;

/**
 * Asks the bank whose a loan is: the owner's name goes to the loan screen in front
 * (AddLoanActivity.setLoanOwner), a refusal or a lost connection to the listener.
 */
public class LoanOwnerUtil {

    public interface onLoanInquiryListener {
        void onLoanInquiryFailed(String loanNumber);
    }

    private final onLoanInquiryListener listener;

    public LoanOwnerUtil(onLoanInquiryListener listener) {
        this.listener = listener;
    }

    public void sendLoanwnerMessage(final String loanNumber) {
        // The send runs off the UI thread, so the caller returns at once.
        new Thread(() -> {
            try {
                TransactionManager.send(new LoanOwnerMessage(loanNumber), new Handler() {
                    @Override
                    protected void handleResponse(String response) {
                        LoanOwnerResponseMessage message = new LoanOwnerResponseMessage(response);
                        // A successful reply that arrives while another screen is in front is
                        // dropped without telling anyone.
                        if (message.isSuccess() && GeneralActivity.lastActivity instanceof AddLoanActivity)
                            ((AddLoanActivity) GeneralActivity.lastActivity).setLoanOwner(message.getOwnerName(), loanNumber);
                        else if (!message.isSuccess())
                            failed(loanNumber);
                    }
                }, GPRSManager.getInstanceDefault());
            } catch (Exception e) {
                Log.e(null, e.getMessage(), e);
                failed(loanNumber);
            }
        }).start();
    }

    private void failed(String loanNumber) {
        // Posts to the UI thread of whichever screen is in front at that moment, which need not be
        // the screen that asked.
        GeneralActivity.lastActivity.runOnUiThread(() -> listener.onLoanInquiryFailed(loanNumber));
    }
}
