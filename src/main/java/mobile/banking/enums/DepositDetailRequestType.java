package mobile.banking.enums;

/**
 * Why a deposit's details are asked for: DEPOSIT_ADD adds the deposit to the user's list.
 */
public enum DepositDetailRequestType {
    DEPOSIT_ADD
}
