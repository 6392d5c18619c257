package mobile.banking.enums;

/**
 * A cheque of a server reminder: one the customer pays (Pardakhti) or receives (Daryafti).
 */
public enum MBSChequeType {
    Pardakhti,
    Daryafti
}
