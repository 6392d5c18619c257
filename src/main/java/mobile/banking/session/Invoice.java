/*
 * Models one account statement entry as plain fields, set either all at once through the long
 * constructor or one by one through setters. The date helpers split the date string on '-' into a
 * date part and a time part, and cut the time at the first '.'. Currency helpers hand the raw
 * currency string to DepositUtil for an image id, a name or a rial check. Whether an entry is
 * credit is kept in isCredit, and the int depOrCred is stored beside it with no code linking the
 * two.
 */
package mobile.banking.session;

import mobile.banking.util.DepositUtil;
import mobile.banking.util.Log;

public class Invoice {

    private String date;
    /**
     * These fields start as "" only when the no-argument constructor is used; the full constructor
     * overwrites them with whatever it is given, null included.
     */
    private String totalAmount = "";
    private String description = "";
    private int depOrCred;
    private String branchName = "";
    private String branch = "";
    private String chqNumber = "";
    private String comment = "";
    private String docNumber = "";
    private String paymentID = "";
    private String invoiceUID = "";
    private String currency;
    private String secondaryBillSerialNumber;

    private String englishDate;
    /**
     * isCredit drives both isCredit() and isDeposit(), which always return opposite values.
     */
    private boolean isCredit;
    private String amount;
    private Integer sequence;
    private int row;

    public Invoice() {
    }

    public Invoice(Integer sequence, boolean isCredit, String amount, String date, String totalAmount,
                   String description, int depOrCred, String branchName, String branch, String chqNumber,
                   String comment, String docNumber, String paymentID, String invoiceUID, String currency,
                   String secondaryBillSerialNumber, int row, String englishDate) {
        // Calls Object's constructor, so the field initializers above run first and are then
        // overwritten by the assignments below.
        super();
        this.sequence = sequence;
        this.isCredit = isCredit;
        this.amount = amount;
        this.date = date;
        this.totalAmount = totalAmount;
        this.description = description;
        this.depOrCred = depOrCred;
        this.branchName = branchName;
        this.branch = branch;
        this.chqNumber = chqNumber;
        this.comment = comment;
        this.docNumber = docNumber;
        this.paymentID = paymentID;
        this.invoiceUID = invoiceUID;
        this.currency = currency;
        this.secondaryBillSerialNumber = secondaryBillSerialNumber;
        this.row = row;
        this.englishDate = englishDate;
    }

    /**
     * Keeps everything before the first '.' and removes all spaces. For example, "A - 12:30:05.7"
     * becomes "A-12:30:05". A date with no '.' makes indexOf return -1, and substring then throws;
     * a null date throws as well.
     */
    public String getDateForGraph() {
        String date = getDate();
        return date.substring(0, date.indexOf('.')).replace(" ", "");
    }

    /**
     * Returns the trimmed text before the first '-', or the whole trimmed date if it has no '-'.
     * For "A - 12:30:05.7" it returns "A". A null date is caught and logged, and the result is
     * null.
     */
    public String getOnlyDate() {
        String date = null;
        String[] s;
        try {
            s = getDate().split("-");
            date = s[0].trim();
        } catch (Exception e) {
            Log.e("getInvoiceDateException", e.getMessage());
        }
        return date;
    }

    /**
     * For "A - 12:30:05.7" the second piece is " 12:30:05.7", which is cut at '.' and trimmed to
     * "12:30:05". Only the piece after the first '-' is used. A date with no '-' or a null date
     * fails at s[1] or at split; that is caught and logged, and the result is null.
     */
    public String getOnlyTime() {
        String time = null;
        String[] s;
        try {
            s = getDate().split("-");
            time = s[1];
            if (time.contains(".")) {
                time = time.substring(0, time.indexOf('.'));
            }
            return time.trim();
        } catch (Exception e) {
            Log.e("getInvoiceDateException", e.getMessage());
        }
        return time;
    }

    public int getCurrencyImage() {
        // Passes the currency as stored, possibly null; the result depends entirely on
        // DepositUtil.
        return DepositUtil.GetCurrencyImage(getCurrency());
    }

    public String getCurrencyName() {
        return DepositUtil.getCurrencyName(getCurrency());
    }

    public boolean isCurrencyRial() {
        return DepositUtil.IsCurrencyRial(getCurrency());
    }

    public String getAmount() {
        return amount;
    }

    public String getBranch() {
        return branch;
    }

    public String getBranchName() {
        return branchName;
    }

    public String getChqNumber() {
        return chqNumber;
    }

    public String getComment() {
        return comment;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDate() {
        return date;
    }

    public int getDepOrCred() {
        return depOrCred;
    }

    public String getDescription() {
        return description;
    }

    public String getDocNumber() {
        return docNumber;
    }

    public String getEnglishDate() {
        return englishDate;
    }

    public String getInvoiceUID() {
        return invoiceUID;
    }

    public String getPaymentID() {
        return paymentID;
    }

    public int getRow() {
        return row;
    }

    public String getSecondaryBillSerialNumber() {
        return secondaryBillSerialNumber;
    }

    public Integer getSequence() {
        return sequence;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public boolean isCredit() {
        return isCredit;
    }

    /**
     * Defined as the negation of isCredit, with no check of depOrCred.
     */
    public boolean isDeposit() {
        return !isCredit;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public void setChqNumber(String chqNumber) {
        this.chqNumber = chqNumber;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCredit(boolean isCredit) {
        this.isCredit = isCredit;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDepOrCred(int depOrCred) {
        this.depOrCred = depOrCred;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDocNumber(String docNumber) {
        this.docNumber = docNumber;
    }

    public void setEnglishDate(String englishDate) {
        this.englishDate = englishDate;
    }

    public void setInvoiceUID(String invoiceUID) {
        this.invoiceUID = invoiceUID;
    }

    public void setPaymentID(String paymentID) {
        this.paymentID = paymentID;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public void setSecondaryBillSerialNumber(String secondaryBillSerialNumber) {
        this.secondaryBillSerialNumber = secondaryBillSerialNumber;
    }

    public void setSequence(Integer sequence) {
        this.sequence = sequence;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }
}
