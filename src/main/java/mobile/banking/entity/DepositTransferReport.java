/*
 * Holds one deposit-transfer receipt and turns it to and from its part of a comma-joined record
 * line. getTransactionData appends its twenty kept fields, each closed by a comma, after what
 * TransactionReport writes. setTransactionData reads them back in the same order, starting from
 * the index the superclass returns, so the two lists must always change together. The type checks
 * classify the receipt by comparing getType() with fixed request numbers, some also reading
 * periodTransferType or satchelPayaOrSatnaType, and isShebaType combines them.
 */
package mobile.banking.entity;

import java.util.Vector;

/**
 * The receipt of a transfer from a deposit. Its type is that of the request: 6/7 to a deposit (a
 * charity's too), 8/9 periodic (periodTransferType 0 deposit, 1 Paya, 2 Satna), 23/24 Satna, 25/26
 * Paya, 32/33 satchel transfer, 37/38 satchel Paya or Satna (satchelPayaOrSatnaType 1 Paya),
 * 54/55 Pol, 56/57 to a digital account (by its mobile). For a transfer to an IBAN, destDeposit
 * holds the IBAN's digits as a Base64 big integer.
 */
public class DepositTransferReport extends TransactionReport {

    /**
     * A fixed serialVersionUID lets Java serialization read earlier instances only while the
     * fields stay compatible; changing it makes those streams fail.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Each kept field starts as "" rather than null, so an unset one is written as an empty slot
     * instead of the text "null", and split gives it back as "".
     */
    private String srcDeposit = "";
    private String destDeposit = "";
    private String destDepositOwner = "";
    private String transferAmount = "";
    private String digitalMobile = "";
    /**
     * Written as "1" or "0"; on reading, any text other than "1" gives false.
     */
    private boolean charity;
    private String babat = "";
    private String title = "";
    private String description = "";
    private String transferDate = "";
    private String periodTransferType = "";
    private String periodDay = "";
    private String periodDayType = "";
    private String periodCount = "";
    private String periodHour = "";
    private String satchelPayaOrSatnaType = "";
    private String expDate = "";
    private String polStatus = "";
    private String statusName = "";
    private String timeInMillis = "";
    /**
     * Told by the transfer's inquiry for its confirmation, and not kept in the record store: the
     * source's balance and currency, the digital account's IBAN and holder, the commission's deposit.
     */
    private String balance = "";
    private String sourceCurrencyCode = "";
    private String digitalSheba = "";
    private String firstName = "";
    private String lastName = "";
    private String commissionDepositNumber = "";

    /**
     * True when getType() equals the decimal text of any listed number; for type "25", isType(25,
     * 26) matches "25" at once. A null or unlisted getType() gives false, as does a call with no
     * numbers.
     */
    private boolean isType(int... types) {
        for (int type : types)
            if (String.valueOf(type).equals(getType()))
                return true;
        return false;
    }

    public boolean isDigitalType() {
        return isType(56, 57);
    }

    public boolean isPayaType() {
        return isType(25, 26);
    }

    public boolean isSatnaType() {
        return isType(23, 24);
    }

    public boolean isPolType() {
        return isType(54, 55);
    }

    public boolean isSatchelTransfer() {
        return isType(32, 33, 37, 38);
    }

    public boolean isSatchelPayaType() {
        // Type 37 or 38 counts here only with satchelPayaOrSatnaType "1"; with any other value it
        // is false here, yet isSatchelTransfer still returns true.
        return isType(37, 38) && "1".equals(satchelPayaOrSatnaType);
    }

    public boolean isPeriodicPayaType() {
        // Types 8 and 9 alone are not enough: periodTransferType "1" marks Paya, "2" marks Satna,
        // and "0" or "" makes both periodic checks false.
        return isType(8, 9) && "1".equals(periodTransferType);
    }

    public boolean isPeriodicSatnaType() {
        return isType(8, 9) && "2".equals(periodTransferType);
    }

    /**
     * A transfer to an IBAN (Paya, Satna, Pol, their satchel and periodic forms).
     */
    public boolean isShebaType() {
        // Satchel types 37 and 38 count whatever satchelPayaOrSatnaType holds, but periodic ones
        // count only with periodTransferType "1" or "2"; a type 8 receipt with "0" is not an IBAN
        // transfer.
        return isPayaType() || isSatnaType() || isPolType() || isType(37, 38) || isPeriodicPayaType() || isPeriodicSatnaType();
    }

    public boolean isCharity() {
        return charity;
    }

    public String getSrcDeposit() {
        return srcDeposit;
    }

    public void setSrcDeposit(String srcDeposit) {
        this.srcDeposit = srcDeposit;
    }

    public String getDestDeposit() {
        return destDeposit;
    }

    public void setDestDeposit(String destDeposit) {
        this.destDeposit = destDeposit;
    }

    public String getDestDepositOwner() {
        return destDepositOwner;
    }

    public void setDestDepositOwner(String destDepositOwner) {
        this.destDepositOwner = destDepositOwner;
    }

    public String getTransferAmount() {
        return transferAmount;
    }

    public void setTransferAmount(String transferAmount) {
        this.transferAmount = transferAmount;
    }

    public String getDigitalMobile() {
        return digitalMobile;
    }

    public String getBabat() {
        return babat;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getTransferDate() {
        return transferDate;
    }

    public void setTransferDate(String transferDate) {
        this.transferDate = transferDate;
    }

    public String getPeriodTransferType() {
        return periodTransferType;
    }

    public void setPeriodTransferType(String periodTransferType) {
        this.periodTransferType = periodTransferType;
    }

    public String getPeriodDay() {
        return periodDay;
    }

    public void setPeriodDay(String periodDay) {
        this.periodDay = periodDay;
    }

    public String getPeriodDayType() {
        return periodDayType;
    }

    public void setPeriodDayType(String periodDayType) {
        this.periodDayType = periodDayType;
    }

    public String getPeriodCount() {
        return periodCount;
    }

    public void setPeriodCount(String periodCount) {
        this.periodCount = periodCount;
    }

    public String getPeriodHour() {
        return periodHour;
    }

    public void setPeriodHour(String periodHour) {
        this.periodHour = periodHour;
    }

    public String getSatchelPayaOrSatnaType() {
        return satchelPayaOrSatnaType;
    }

    public String getExpDate() {
        return expDate;
    }

    public String getPolStatus() {
        return polStatus;
    }

    public void setPolStatus(String polStatus) {
        this.polStatus = polStatus;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getTimeInMillis() {
        return timeInMillis;
    }

    public String getBalance() {
        return balance;
    }

    public String getSourceCurrencyCode() {
        return sourceCurrencyCode;
    }

    public String getDigitalSheba() {
        return digitalSheba;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getCommissionDepositNumber() {
        return commissionDepositNumber;
    }

    @Override
    protected String getTransactionData() {
        // No value may contain a comma, since split cuts at every comma and one inside a field
        // would shift every later field. The inquiry-only fields are not written, so a receipt
        // read back from the store has them as "".
        return super.getTransactionData() + srcDeposit + "," + destDeposit + "," + destDepositOwner + "," + transferAmount + ","
                + digitalMobile + "," + (charity ? "1" : "0") + "," + babat + "," + title + "," + description + ","
                + transferDate + "," + periodTransferType + "," + periodDay + "," + periodDayType + "," + periodCount + ","
                + periodHour + "," + satchelPayaOrSatnaType + "," + expDate + "," + polStatus + "," + statusName + ","
                + timeInMillis + ",";
    }

    @Override
    protected int setTransactionData(Vector<String> data) {
        // The superclass returns the index of the first field after its own; twenty fields are
        // read from there and the index past them is returned for the caller to continue.
        int i = super.setTransactionData(data);
        srcDeposit = data.elementAt(i++);
        destDeposit = data.elementAt(i++);
        destDepositOwner = data.elementAt(i++);
        transferAmount = data.elementAt(i++);
        digitalMobile = data.elementAt(i++);
        charity = "1".equals(data.elementAt(i++));
        babat = data.elementAt(i++);
        title = data.elementAt(i++);
        description = data.elementAt(i++);
        transferDate = data.elementAt(i++);
        periodTransferType = data.elementAt(i++);
        periodDay = data.elementAt(i++);
        periodDayType = data.elementAt(i++);
        periodCount = data.elementAt(i++);
        periodHour = data.elementAt(i++);
        satchelPayaOrSatnaType = data.elementAt(i++);
        expDate = data.elementAt(i++);
        polStatus = data.elementAt(i++);
        statusName = data.elementAt(i++);
        // The trailing comma keeps an empty timeInMillis readable: with statusName "OK" the line
        // ends "OK,,", which splits into "OK" and "", because split opens no field after the final
        // comma.
        timeInMillis = data.elementAt(i++);
        return i;
    }
}
