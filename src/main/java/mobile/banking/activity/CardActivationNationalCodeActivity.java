package mobile.banking.activity;

/**
 * The national code step of the card services' activation: it keeps the mobile number and the
 * national code given, which the first password setting saves with the card-service setting.
 */
public class CardActivationNationalCodeActivity {

    public static String phone;
    public static String nationalCode;
}
