package mobile.banking.rest.entity;

import java.io.Serializable;

/**
 * One charge of the card's charge report: card, date, amount, operator, terminal, the charge PIN
 * of a PIN charge (topUpPin: that of a top-up, when the bank gives one), sequence and reference
 * numbers.
 */
public class OrganizationInfoResponseModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String cardNumber;
    private String transactionDate;
    private String amount;
    private String companyName;
    private String terminalType;
    private String pinCharge;
    private String topUpPin;
    private String sequenceNumber;
    private String referenceNumber;

    public String getCardNumber() {
        return cardNumber;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    public String getAmount() {
        return amount;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getTerminalType() {
        return terminalType;
    }

    public String getPinCharge() {
        return pinCharge;
    }

    public String getTopUpPin() {
        return topUpPin;
    }

    public String getSequenceNumber() {
        return sequenceNumber;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }
}
