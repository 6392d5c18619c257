package mobile.banking.activity;

import mobile.banking.entity.ChargeDepositReport;
import mobile.banking.entity.TransactionReport;
import mobile.banking.entity.manager.EntityManager;
import mobile.banking.entity.manager.ReportManager;
import mobile.banking.message.ChargeDepositMessage;
import mobile.banking.message.TransactionMessage;
import mobile.banking.message.handler.ChargeDepositHandler;
import mobile.banking.message.handler.Handler;
import mobile.banking.util.ValidationUtil;

/**
 * A charge bought from a deposit: the subclass gives the operator, amount, mobile number of a
 * top-up and the SMS code of a PIN charge; the request is sent with them and its receipt kept as
 * a ChargeDepositReport.
 */
public abstract class ChargeDepositTransactionActivity extends DepositTransactionActivity {

    /**
     * The deposit the charge is paid from: the "depositNumber" extra, else the source deposit's.
     */
    protected String depositNumber;

    protected abstract String getOtp();

    protected abstract int getOperatorType();

    protected abstract String getAmount();

    protected abstract String getMobile();

    protected abstract boolean isDirect();

    @Override
    protected void getContent() {
        super.getContent();
        depositNumber = getIntent() != null && getIntent().hasExtra("depositNumber")
                ? getIntent().getStringExtra("depositNumber") : getDepositNumber();
    }

    @Override
    protected String getDepositNumber() {
        return getIntent() != null && getIntent().hasExtra("depositNumber") ? depositNumber : super.getDepositNumber();
    }

    @Override
    protected TransactionMessage getMessage() {
        ChargeDepositMessage message = new ChargeDepositMessage();
        message.setOperatorType(getOperatorType());
        message.setAmount(getAmount());
        if (isDirect() && !ValidationUtil.isEmpty(getMobile()))
            message.setMobileNumber(getMobile());
        if (getOtp() != null)
            message.setOtp(getOtp());
        return message;
    }

    @Override
    protected TransactionReport getReport() {
        ChargeDepositReport report = new ChargeDepositReport();
        report.setDepositNumber(getDepositNumber());
        report.setOperatorType(getOperatorType());
        report.setAmount(getAmount());
        if (isDirect() && !ValidationUtil.isEmpty(getMobile()))
            report.setMobileNumber(getMobile());
        return report;
    }

    @Override
    protected ReportManager getReportManager() {
        return EntityManager.getInstance().getChargeDepositReportManager();
    }

    @Override
    protected Handler getHandler() {
        return new ChargeDepositHandler(this, (ChargeDepositReport) transactionReport, getReportManager());
    }
}
