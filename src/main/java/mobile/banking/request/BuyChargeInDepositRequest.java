/*
 * Builds a charge purchase paid from a deposit. Unlike the card variant, it uses one message,
 * report and report manager for every operator, and records operatorType as data instead of
 * choosing classes by it. The same four values fill both ChargeDepositMessage and
 * ChargeDepositReport, and getHandler gives the report and manager to ChargeDepositHandler.
 */
package mobile.banking.request;

import mobile.banking.entity.ChargeDepositReport;
import mobile.banking.entity.TransactionReport;
import mobile.banking.entity.manager.EntityManager;
import mobile.banking.entity.manager.ReportManager;
import mobile.banking.message.ChargeDepositMessage;
import mobile.banking.message.TransactionMessage;
import mobile.banking.message.handler.ChargeDepositHandler;
import mobile.banking.message.handler.Handler;

/**
 * Buys a charge from a deposit for ChargeInDepositActivity (type 171): the operator (OperatorType's value),
 * the deposit, the amount (charge type) and for a top-up the mobile number. Its receipt is kept as a
 * ChargeDepositReport; ChargeDepositHandler opens it on the answer.
 */
public class BuyChargeInDepositRequest extends BaseRequest {

    private final int operatorType;
    private final String depositNumber;
    private final String chargeType;
    private final String mobileNumber;

    /**
     * Leaves mobileNumber null, so neither the message nor the report carries one.
     */
    public BuyChargeInDepositRequest(int operatorType, String depositNumber, String chargeType) {
        this(operatorType, depositNumber, chargeType, null);
    }

    public BuyChargeInDepositRequest(int operatorType, String depositNumber, String chargeType, String mobileNumber) {
        this.operatorType = operatorType;
        this.depositNumber = depositNumber;
        this.chargeType = chargeType;
        this.mobileNumber = mobileNumber;
    }

    @Override
    protected TransactionMessage getMessage() {
        ChargeDepositMessage message = new ChargeDepositMessage();
        message.setDepositNumber(depositNumber);
        message.setOperatorType(operatorType);
        // chargeType fills the amount field, both here and in the report.
        message.setAmount(chargeType);
        if (mobileNumber != null)
            message.setMobileNumber(mobileNumber);
        return message;
    }

    @Override
    protected TransactionReport getReport() {
        ChargeDepositReport report = new ChargeDepositReport();
        report.setDepositNumber(depositNumber);
        report.setOperatorType(operatorType);
        report.setAmount(chargeType);
        if (mobileNumber != null)
            report.setMobileNumber(mobileNumber);
        return report;
    }

    @Override
    protected ReportManager getReportManager() {
        return EntityManager.getInstance().getChargeDepositReportManager();
    }

    @Override
    protected Handler getHandler() {
        // The cast expects transactionReport to be a ChargeDepositReport, the only type getReport
        // creates.
        return new ChargeDepositHandler(lastActivity, (ChargeDepositReport) transactionReport, getReportManager());
    }
}
