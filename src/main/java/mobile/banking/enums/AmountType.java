package mobile.banking.enums;

/**
 * The tint of an amount row: neutral, success (credit) or failed (debit).
 */
public enum AmountType {
    NeutralType,
    SuccessType,
    FailedType
}
