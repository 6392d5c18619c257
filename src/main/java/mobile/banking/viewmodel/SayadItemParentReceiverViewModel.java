package mobile.banking.viewmodel;

import mobile.banking.rest.entity.sayyad.SayadReceiverModel;

/**
 * What a receiver (or inquired signer) row of a Sayad cheque shows: name, identification code with
 * its title, and Shahab id.
 */
public class SayadItemParentReceiverViewModel {

    protected SayadReceiverModel receiver;

    public void bind(SayadReceiverModel receiver) {
        this.receiver = receiver;
    }

    public String getName() {
        return receiver.getName();
    }

    public String getIdTitle() {
        return receiver.getIdTitle();
    }

    public String getIdCode() {
        return receiver.getIdCode();
    }

    public String getShahabId() {
        return receiver.getShahabId();
    }
}
