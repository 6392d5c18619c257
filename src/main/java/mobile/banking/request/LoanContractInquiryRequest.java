/*
 * Builds a merging message of the loan contract inquiry kind from the bank code and contract
 * number. getCallback supplies the static loan contract inquiry callback. handleAnswer parses the
 * answer and calls that callback's onSuccess or onFail.
 */
package mobile.banking.request;

import mobile.banking.common.TransactionCallbacks;
import mobile.banking.interfaces.ITransactionCallback;
import mobile.banking.message.LoanContractInquiryResponseMessage;
import mobile.banking.message.MergingMessage;
import mobile.banking.message.TransactionMessage;

/**
 * Asks for the installments of one loan (by contract number) at the bank with the given code.
 */
public class LoanContractInquiryRequest extends MergingRequest {

    /**
     * Both must be set before sending; an unset one is passed to the message as null.
     */
    private String bankCode;
    private String contractNumber;

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setContractNumber(String contractNumber) {
        this.contractNumber = contractNumber;
    }

    @Override
    protected TransactionMessage getMessage() {
        return new MergingMessage(MergingMessage.LOAN_CONTRACT_INQUIRY, bankCode, contractNumber);
    }

    @Override
    protected ITransactionCallback getCallback() {
        return TransactionCallbacks.iLoanContractInquiryCallback;
    }

    @Override
    protected void handleAnswer(String response, ITransactionCallback callback) {
        LoanContractInquiryResponseMessage message = new LoanContractInquiryResponseMessage(response);
        // A success passes the whole parsed message to the callback and a failure passes only its
        // note, each with 0.
        if (message.isSuccess())
            callback.onSuccess(message, 0);
        else
            callback.onFail(message.getNote(), 0);
    }
}
