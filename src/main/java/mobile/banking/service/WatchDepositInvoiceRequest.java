package mobile.banking.service;

/**
 * The watch's request for a deposit's statement: nTransaction is how many of the last
 * transactions it shows unless the user set another count (preference "watch").
 */
public class WatchDepositInvoiceRequest {

    public static String nTransaction = "10";
}
