package mobile.banking.viewmodel;

/**
 * A receiver row of the preview, read only.
 */
public class SayadItemPreviewReceiverViewModel extends SayadItemParentReceiverViewModel {
}
