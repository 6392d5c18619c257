package mobile.banking.entity;

/**
 * The receipt of a charge of Hamrah bought by card.
 */
public class HamrahChargeCardReport extends ICChargeCardReport {

    private static final long serialVersionUID = 1L;
}
