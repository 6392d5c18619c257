package mobile.banking.common;

import mobile.banking.interfaces.ITransactionCallback;

/**
 * The listeners waiting for the answers of the requests that report through a callback; each
 * kind of request has one slot, so a later request replaces the listener of an earlier one.
 */
public class TransactionCallbacks {

    public static ITransactionCallback iInternetPackageListCallback;

    public static ITransactionCallback iMergingWithTokenCallback;

    public static ITransactionCallback iMergingWithUsernameCallback;

    public static ITransactionCallback iMergingAuthUsernameCallback;

    public static ITransactionCallback iMergingCreateUsernameCallback;

    public static ITransactionCallback iLoanOpenContractListCallback;

    public static ITransactionCallback iLoanContractInquiryCallback;

    public static ITransactionCallback iCardLimitTransactionCallback;
}
