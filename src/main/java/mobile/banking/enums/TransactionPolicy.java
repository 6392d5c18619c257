package mobile.banking.enums;

/**
 * What a service pays from, whose rule PolicyManager checks before the service opens.
 */
public enum TransactionPolicy {
    DepositTransaction,
    CardTransaction
}
