package mobile.banking.entity;

/**
 * The receipt of a charge of Rightel bought by card.
 */
public class RightelChargeCardReport extends ICChargeCardReport {

    private static final long serialVersionUID = 1L;
}
