/*
 * Builds one charge-by-card purchase from values fixed at construction. getMessage, getReport and
 * getReportManager each switch on operatorType the same way: 1, 3 and 4 get their own classes, and
 * any other value falls to the base IC ones. A new operator therefore needs a case in all three.
 * setReport adds the card number to the report before deferring to the base setReport, and
 * getHandler gives that report and its manager to ChargeCardHandler.
 */
package mobile.banking.request;

import com.android.javax.microedition.rms.RecordStoreException;

import mobile.banking.entity.Card;
import mobile.banking.entity.HamrahChargeCardReport;
import mobile.banking.entity.ICChargeCardReport;
import mobile.banking.entity.RightelChargeCardReport;
import mobile.banking.entity.TaliaChargeCardReport;
import mobile.banking.entity.TransactionReport;
import mobile.banking.entity.manager.EntityManager;
import mobile.banking.entity.manager.ReportManager;
import mobile.banking.message.HamrahChargeCardMessage;
import mobile.banking.message.ICChargeCardMessage;
import mobile.banking.message.RightelChargeCardMessage;
import mobile.banking.message.TaliaChargeCardMessage;
import mobile.banking.message.TransactionMessage;
import mobile.banking.message.handler.ChargeCardHandler;
import mobile.banking.message.handler.Handler;
import mobile.banking.util.CardUtil;

/**
 * Buys a charge by card for ChargeCardActivity: the operator (1 MCI, 2 Irancell, 3 Rightel, 4 Talia), the
 * amount (charge type), the card with its PIN2, CVV2 and saved expiry date, and for a top-up the mobile
 * number. Its receipt is kept as the operator's charge report; ChargeCardHandler opens it on the answer.
 */
public class BuyChargeInCardRequest extends BaseRequest {

    private final int operatorType;
    private final String chargeType;
    private final Card card;
    private final String password;
    private final String cvv2;
    /**
     * Null means no mobile number is sent or recorded.
     */
    private final String mobileNumber;

    /**
     * For purchases without a mobile number; mobileNumber stays null, so neither the message nor
     * the report gets one.
     */
    public BuyChargeInCardRequest(int operatorType, String chargeType, Card card, String password, String cvv2) {
        this(operatorType, chargeType, card, password, cvv2, null);
    }

    public BuyChargeInCardRequest(int operatorType, String chargeType, Card card, String password, String cvv2,
                                  String mobileNumber) {
        this.operatorType = operatorType;
        this.chargeType = chargeType;
        this.card = card;
        this.password = password;
        this.cvv2 = cvv2;
        this.mobileNumber = mobileNumber;
    }

    @Override
    protected TransactionMessage getMessage() {
        ICChargeCardMessage message;
        switch (operatorType) {
            case 1:
                message = new HamrahChargeCardMessage();
                break;
            case 3:
                message = new RightelChargeCardMessage();
                break;
            case 4:
                message = new TaliaChargeCardMessage();
                break;
            default:
                message = new ICChargeCardMessage();
                break;
        }
        // The card number is cleaned with CardUtil before sending, while setReport records
        // card.getCardNumber() as given.
        message.setCardNumber(CardUtil.removeAdditionalCharacterOfCardNumber(card.getCardNumber()));
        message.setPin(password);
        message.setCvv2(cvv2);
        // Slashes are stripped from the saved expiry, so "03/07" becomes "0307"; a card with no
        // saved expiry sends an empty string.
        message.setExpireDate(card.getExpDate() != null ? card.getExpDate().replace("/", "") : "");
        message.setChargeCardType(chargeType);
        if (mobileNumber != null)
            message.setMobileNumber(mobileNumber);
        return message;
    }

    @Override
    protected TransactionReport getReport() {
        ICChargeCardReport report;
        switch (operatorType) {
            case 1:
                report = new HamrahChargeCardReport();
                break;
            case 3:
                report = new RightelChargeCardReport();
                break;
            case 4:
                report = new TaliaChargeCardReport();
                break;
            default:
                report = new ICChargeCardReport();
                break;
        }
        // The charge type is recorded as the report's amount, the same value the message sends as
        // the charge card type.
        report.setAmount(chargeType);
        if (mobileNumber != null)
            report.setMobileNumber(mobileNumber);
        return report;
    }

    @Override
    protected ReportManager getReportManager() {
        switch (operatorType) {
            case 1:
                return EntityManager.getInstance().getHamrahChargeCardReportManager();
            case 3:
                return EntityManager.getInstance().getRightelChargeCardReportManager();
            case 4:
                return EntityManager.getInstance().getTaliaChargeCardReportManager();
            default:
                return EntityManager.getInstance().getIccCardReportManager();
        }
    }

    /**
     * The cast expects transactionReport to be an ICChargeCardReport, the type or a subtype of
     * which each branch of getReport creates.
     */
    @Override
    protected void setReport() throws RecordStoreException {
        ((ICChargeCardReport) transactionReport).setCardNumber(card.getCardNumber());
        super.setReport();
    }

    @Override
    protected Handler getHandler() {
        // Calls getReportManager() again, so the handler gets the same per-operator manager the
        // switch picks.
        return new ChargeCardHandler(lastActivity, (ICChargeCardReport) transactionReport, getReportManager());
    }
}
