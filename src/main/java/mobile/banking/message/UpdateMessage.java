package mobile.banking.message;

/**
 * Asks whether the app's version (its version code) must or may be updated; answered by
 * UpdateResponseMessage.
 */
public class UpdateMessage extends TransactionMessage {

    public UpdateMessage() {
        setTransactionType(160);
    }

    @Override
    protected String getTransactionString() {
        return "#" + mob.banking.android.BuildConfig.VERSION_CODE;
    }
}
