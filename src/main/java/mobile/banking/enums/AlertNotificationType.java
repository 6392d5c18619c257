package mobile.banking.enums;

/**
 * How an alert of a server cheque reminder reaches the customer.
 */
public enum AlertNotificationType {
    Dashboard,
    Sms,
    Email
}
