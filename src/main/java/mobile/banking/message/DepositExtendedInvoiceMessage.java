package mobile.banking.message;

/**
 * The deposit statement asked from the deposit's own statement form (DepositInvoiceActivity): the
 * same request as DepositInvoiceMessage, which that form fills in its new version.
 */
public class DepositExtendedInvoiceMessage extends DepositInvoiceMessage {
}
