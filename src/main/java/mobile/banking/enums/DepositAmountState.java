package mobile.banking.enums;

/**
 * Where a deposit's balance stands: being asked for, known, or not had.
 */
public enum DepositAmountState {
    UPDATING, UPDATED, FAILED_UPDATE
}
