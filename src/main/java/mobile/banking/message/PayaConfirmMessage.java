package mobile.banking.message;

/**
 * The confirmation of a Paya transfer (type 26): the Satna confirmation's fields.
 */
public class PayaConfirmMessage extends SatnaConfirmMessage {
}
