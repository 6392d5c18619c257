package mobile.banking.activity;

import mobile.banking.entity.CardTempReport;
import mobile.banking.entity.TransactionReport;
import mobile.banking.message.TransactionMessage;

/**
 * A card screen whose request leaves no receipt (its report is a CardTempReport) and goes out
 * by the screen's own handleOk rather than as a message of the transport.
 */
public abstract class CardTransactionWithSubTypeActivity extends CardTransactionActivity {

    @Override
    protected TransactionReport getReport() {
        return new CardTempReport();
    }

    /**
     * No message of the transport: the subclass's handleOk makes the request.
     */
    @Override
    protected TransactionMessage getMessage() {
        return null;
    }
}
