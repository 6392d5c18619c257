package mobile.banking.model;

/**
 * A recent charge offered for buying again: the operator's name and the amount shown, the report
 * it comes from (value), and the operator id, amount and mobile number to fill the form with.
 */
public class TopChargeModel extends BaseMenuModel {

    private int operator;
    private int amount;
    private String mobile;

    public TopChargeModel(int id, String text1, String text2, int imageResource1, int imageResource2, Object value,
                          int operator, int amount, String mobile) {
        super(id, text1, text2, imageResource1, imageResource2, value);
        this.operator = operator;
        this.amount = amount;
        this.mobile = mobile;
    }

    public int getOperator() {
        return operator;
    }

    public int getAmount() {
        return amount;
    }

    public String getMobile() {
        return mobile;
    }
}
