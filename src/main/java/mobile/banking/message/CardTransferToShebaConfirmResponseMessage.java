/*
 * Variant of the card transfer confirmation reply that also keeps a date and reads its fields from
 * other positions.
 */
package mobile.banking.message;

import java.util.Vector;

import mobile.banking.util.Log;

public class CardTransferToShebaConfirmResponseMessage extends CardTransferConfirmResponseMessage {
    private String date;

    public CardTransferToShebaConfirmResponseMessage(String responseMessage) {
        super(responseMessage);
    }

    /**
     * Time is first taken from position 6 and then replaced by position 5, so the stored time is
     * element 5; reading element 6 still requires at least seven entries.
     */
    @Override
    protected void setTransactionData(Vector<String> transactionData) {
        seqNumber = transactionData.elementAt(2).toString();
        referenceNumber = transactionData.elementAt(3).toString();
        time = transactionData.elementAt(6).toString();
        date = transactionData.elementAt(4).toString();
        time = transactionData.elementAt(5).toString();
    }

    @Override
    protected Boolean hasTransactionData() {
        return this.isSuccess;
    }

    @Override
    protected void setOnLackOfTransactionData(Vector<String> transactionData) {
        // Failure replies carry the time at position 3; a missing entry is only logged and time is
        // left unchanged.
        try {
            setTime(transactionData.elementAt(3));
        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
        }
    }

}
