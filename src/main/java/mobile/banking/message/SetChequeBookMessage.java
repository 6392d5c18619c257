package mobile.banking.message;

import mobile.banking.enums.MBSChequeType;
import mobile.banking.session.AlertInfoModel;

/**
 * Adds a server cheque reminder: the cheque's issuer bank code, type (its position in
 * MBSChequeType), number, amount, due date, payee and description, then its alerts (date, hour and
 * way of notice, by position in AlertNotificationType, each as date;hour;way, joined by ","); the
 * answer carries the new reminder's id.
 */
public class SetChequeBookMessage extends TransactionMessage {

    protected String issuerBankCode;
    protected MBSChequeType type;
    protected String chequeNumber;
    protected String amount;
    protected String dueDate;
    protected String payTo;
    protected String description;
    private AlertInfoModel[] alertInfoModels = new AlertInfoModel[0];

    public SetChequeBookMessage() {
        setTransactionType(360);
    }

    protected String getChequeString() {
        return "#" + issuerBankCode + "#" + type.ordinal() + "#" + chequeNumber + "#" + amount + "#" + dueDate
                + "#" + payTo.replace("#", " ") + "#" + description.replace("#", " ");
    }

    @Override
    protected String getTransactionString() {
        StringBuilder alerts = new StringBuilder();
        for (AlertInfoModel alert : alertInfoModels) {
            if (alerts.length() > 0)
                alerts.append(",");
            alerts.append(alert.getFromDate()).append(";").append(alert.getFromTime()).append(";")
                    .append(alert.getNotificationType().ordinal());
        }
        return getChequeString() + "#" + alerts;
    }

    public void setIssuerBankCode(String issuerBankCode) {
        this.issuerBankCode = issuerBankCode;
    }

    public void setType(MBSChequeType type) {
        this.type = type;
    }

    public void setChequeNumber(String chequeNumber) {
        this.chequeNumber = chequeNumber;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public void setPayTo(String payTo) {
        this.payTo = payTo;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setAlertInfoModels(AlertInfoModel[] alertInfoModels) {
        this.alertInfoModels = alertInfoModels;
    }
}
