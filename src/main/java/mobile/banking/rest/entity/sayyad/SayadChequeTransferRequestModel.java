/*
 * Request body that wraps a single cheque transfer under the JSON key "transferCheque", with the
 * fields BaseRestMessage adds.
 */
package mobile.banking.rest.entity.sayyad;

import com.google.gson.annotations.SerializedName;

import mobile.banking.rest.entity.BaseRestMessage;

public class SayadChequeTransferRequestModel extends BaseRestMessage {
    /**
     * Null until setTransferCheque is called, in which case nothing is sent under
     * "transferCheque".
     */
    @SerializedName("transferCheque")
    private SayadChequeTransferModel transferCheque;

    public SayadChequeTransferModel getTransferCheque() {
        return transferCheque;
    }

    public void setTransferCheque(SayadChequeTransferModel transferCheque) {
        this.transferCheque = transferCheque;
    }
}
