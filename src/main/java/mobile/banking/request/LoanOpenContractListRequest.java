/*
 * Sends the bank code as a merging message asking for open loan contracts. The parsed answer, or
 * its note, goes to the static open contract list callback.
 */
package mobile.banking.request;

import mobile.banking.common.TransactionCallbacks;
import mobile.banking.interfaces.ITransactionCallback;
import mobile.banking.message.LoanOpenContractListResponseMessage;
import mobile.banking.message.MergingMessage;
import mobile.banking.message.TransactionMessage;

/**
 * Asks for the user's open loans at the bank with the given code.
 */
public class LoanOpenContractListRequest extends MergingRequest {

    /**
     * Fixed at construction; it is the message's only argument.
     */
    private final String bankCode;

    public LoanOpenContractListRequest(String bankCode) {
        this.bankCode = bankCode;
    }

    @Override
    protected TransactionMessage getMessage() {
        return new MergingMessage(MergingMessage.LOAN_OPEN_CONTRACT_LIST, bankCode);
    }

    @Override
    protected ITransactionCallback getCallback() {
        return TransactionCallbacks.iLoanOpenContractListCallback;
    }

    @Override
    protected void handleAnswer(String response, ITransactionCallback callback) {
        LoanOpenContractListResponseMessage message = new LoanOpenContractListResponseMessage(response);
        // Same split as the other merging requests: the whole message on success, only the note on
        // failure, each with 0.
        if (message.isSuccess())
            callback.onSuccess(message, 0);
        else
            callback.onFail(message.getNote(), 0);
    }
}
