package mobile.banking.viewmodel;

/**
 * A signer row that can be deleted, on the signers step.
 */
public class SayadItemSignerViewModel extends SayadItemParentSignerViewModel {
}
