package mobile.banking.viewmodel;

import mobile.banking.rest.entity.sayyad.SayadSignerModel;

/**
 * What a signer row of a Sayad cheque shows: the title of its identification code and the code.
 */
public class SayadItemParentSignerViewModel {

    protected SayadSignerModel signer;

    public void bind(SayadSignerModel signer) {
        this.signer = signer;
    }

    public String getIdTitle() {
        return signer.getIdTitle();
    }

    public String getIdCode() {
        return signer.getIdCode();
    }
}
