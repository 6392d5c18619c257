/*
 * Holds one loan installment: its row number, due date, amounts, penalties, status and a list of
 * payment dates. Values are filled in through setters, and the object is carried between Android
 * components as a Parcelable. Amounts are stored as text. Each amount except remainAmount can be
 * read only through a getter that passes it through Utils.INSTANCE.getCurrencyValue. writeToParcel
 * and the Parcel constructor must keep the same field order.
 */
package mobile.banking.session;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import mobile.banking.util.Utils;

/**
 * One installment of a loan, as the loan's installment inquiry gives it. A remain amount of "0"
 * marks it paid.
 */
public class InstallmentInfo implements Parcelable {

    /**
     * A primitive int, so it reads 0 until it is set. It is parceled with writeInt rather than as
     * a string.
     */
    private int rowNum;
    private String dateOfInstallment;
    private String amount;
    private String mainAmount;
    private String payAmount;
    private String interestAmount;
    private String mainPenalty;
    private String remainPenalty;
    private String remainAmount;
    private String status;
    /**
     * May be null. writeStringList writes a null list as null, and createStringArrayList returns
     * null for it, so a missing list survives a round trip.
     */
    private ArrayList<String> paymentDate;

    public InstallmentInfo() {
    }

    /**
     * Reads in exactly the order that writeToParcel writes: the int first, then nine strings, then
     * the list.
     */
    protected InstallmentInfo(Parcel in) {
        rowNum = in.readInt();
        dateOfInstallment = in.readString();
        amount = in.readString();
        mainAmount = in.readString();
        payAmount = in.readString();
        interestAmount = in.readString();
        mainPenalty = in.readString();
        remainPenalty = in.readString();
        remainAmount = in.readString();
        status = in.readString();
        paymentDate = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(rowNum);
        dest.writeString(dateOfInstallment);
        dest.writeString(amount);
        dest.writeString(mainAmount);
        dest.writeString(payAmount);
        dest.writeString(interestAmount);
        dest.writeString(mainPenalty);
        dest.writeString(remainPenalty);
        dest.writeString(remainAmount);
        dest.writeString(status);
        // The list is written last, matching createStringArrayList at the end of the Parcel
        // constructor.
        dest.writeStringList(paymentDate);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<InstallmentInfo> CREATOR = new Creator<InstallmentInfo>() {
        @Override
        public InstallmentInfo createFromParcel(Parcel in) {
            return new InstallmentInfo(in);
        }

        @Override
        public InstallmentInfo[] newArray(int size) {
            return new InstallmentInfo[size];
        }
    };

    public int getRowNum() {
        return rowNum;
    }

    public void setRowNum(int rowNum) {
        this.rowNum = rowNum;
    }

    public String getDateOfInstallment() {
        return dateOfInstallment;
    }

    public void setDateOfInstallment(String dateOfInstallment) {
        this.dateOfInstallment = dateOfInstallment;
    }

    /**
     * Returns the amount as Utils.INSTANCE.getCurrencyValue renders it. The class offers no getter
     * for the raw amount.
     */
    public String getAmountWithCurrency() {
        return Utils.INSTANCE.getCurrencyValue(amount);
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getMainAmountWithCurrency() {
        return Utils.INSTANCE.getCurrencyValue(mainAmount);
    }

    public void setMainAmount(String mainAmount) {
        this.mainAmount = mainAmount;
    }

    public String getPayAmountWithCurrency() {
        return Utils.INSTANCE.getCurrencyValue(payAmount);
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public String getInterestAmountWithCurrency() {
        return Utils.INSTANCE.getCurrencyValue(interestAmount);
    }

    public void setInterestAmount(String interestAmount) {
        this.interestAmount = interestAmount;
    }

    public String getMainPenaltyWithCurrency() {
        return Utils.INSTANCE.getCurrencyValue(mainPenalty);
    }

    public void setMainPenalty(String mainPenalty) {
        this.mainPenalty = mainPenalty;
    }

    public String getRemainPenaltyWithCurrency() {
        return Utils.INSTANCE.getCurrencyValue(remainPenalty);
    }

    public void setRemainPenalty(String remainPenalty) {
        this.remainPenalty = remainPenalty;
    }

    /**
     * The only amount that also has a raw getter. The paid test against "0" is a text comparison,
     * so it needs this unrendered form.
     */
    public String getRemainAmount() {
        return remainAmount;
    }

    public String getRemainAmountWithCurrency() {
        return Utils.INSTANCE.getCurrencyValue(remainAmount);
    }

    public void setRemainAmount(String remainAmount) {
        this.remainAmount = remainAmount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the stored list itself, so any change a caller makes to it also changes this
     * installment. Likewise, setPaymentDate keeps the caller's list, not a copy.
     */
    public ArrayList<String> getPaymentDate() {
        return paymentDate;
    }

    public void setPaymentDate(ArrayList<String> paymentDate) {
        this.paymentDate = paymentDate;
    }
}
