package mobile.banking.entity;

/**
 * The receipt of a charge of Talia bought by card.
 */
public class TaliaChargeCardReport extends ICChargeCardReport {

    private static final long serialVersionUID = 1L;
}
