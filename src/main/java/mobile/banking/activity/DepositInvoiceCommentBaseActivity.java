package mobile.banking.activity;

/**
 * Base of the screens that edit the note of a statement line: the OK command runs checkPolicy,
 * then handleOk, which sends the note.
 */
public abstract class DepositInvoiceCommentBaseActivity extends GeneralActivity {
}
