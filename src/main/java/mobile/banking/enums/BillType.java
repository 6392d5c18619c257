package mobile.banking.enums;

/**
 * What a mobile bill is asked for: to be paid now (DEFAULT) or to set up its periodic payment.
 */
public enum BillType {
    DEFAULT,
    PERIODIC
}
