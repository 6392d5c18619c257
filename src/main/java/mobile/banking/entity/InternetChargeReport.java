package mobile.banking.entity;

import java.util.Vector;

/**
 * The receipt of an internet package bought by card: a charge receipt with the operator and the
 * package's description.
 */
public class InternetChargeReport extends ICChargeCardReport {

    private static final long serialVersionUID = 1L;

    protected String operatorType = "";
    protected String desc = "";

    public String getOperatorType() {
        return operatorType;
    }

    public void setOperatorType(String operatorType) {
        this.operatorType = operatorType;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    @Override
    protected String getTransactionData() {
        return super.getTransactionData() + operatorType + "," + desc + ",";
    }

    @Override
    protected int setTransactionData(Vector<String> data) {
        int i = super.setTransactionData(data);
        operatorType = data.elementAt(i++);
        // The description is the last field and may hold commas of its own.
        desc = String.join(",", data.subList(i, data.size()));
        return data.size();
    }
}
