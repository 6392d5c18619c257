package mobile.banking.viewmodel;

/**
 * A receiver row that can be deleted, on the receivers step.
 */
public class SayadItemReceiverViewModel extends SayadItemParentReceiverViewModel {
}
