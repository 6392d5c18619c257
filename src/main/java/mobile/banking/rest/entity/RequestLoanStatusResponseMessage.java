package mobile.banking.rest.entity;

/**
 * The bank's answer to a loan request's status change; the screens only need that it came.
 */
public class RequestLoanStatusResponseMessage {
}
