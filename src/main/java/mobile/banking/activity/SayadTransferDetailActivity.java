package mobile.banking.activity;

/**
 * The receivers step of a cheque transfer: its continue asks the bank about the cheque (the view
 * model's handleOk), and the subclass opens the preview with the answer.
 */
public abstract class SayadTransferDetailActivity extends SayadLevel3Activity {
}
