/*
 * Carries one cheque entry, including its list of AlertInfoModel alerts, between Android
 * components as a Parcelable. writeToParcel writes the fields in a fixed order, and the Parcel
 * constructor reads them back in that same order. The CREATOR object is what the framework calls
 * to rebuild an instance or an array from a Parcel. The enum type goes through writeSerializable,
 * and the alerts go through a typed list that AlertInfoModel.CREATOR rebuilds.
 */
package mobile.banking.session;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import mobile.banking.enums.MBSChequeType;

public class ChequeBookInfo implements Parcelable {

    private int chequeId;
    private String issuerBankCode;
    private MBSChequeType type;
    private String chequeNumber;
    private String amount;
    private String dueDate;
    private String payTo;
    private String description;

    private List<AlertInfoModel> alertInfos;

    public ChequeBookInfo() {
    }

    /**
     * Reads must follow writeToParcel field for field. Adding, removing or reordering a field on
     * one side only shifts every later value and corrupts the object.
     */
    protected ChequeBookInfo(Parcel in) {
        chequeId = in.readInt();
        issuerBankCode = in.readString();
        // An enum is Serializable, so it round-trips this way; a null type is read back as null,
        // and the cast restores the enum type.
        type = (MBSChequeType) in.readSerializable();
        chequeNumber = in.readString();
        amount = in.readString();
        dueDate = in.readString();
        payTo = in.readString();
        description = in.readString();
        // writeTypedList records a null list distinctly, so a cheque written with no alert list
        // comes back with null here, not with an empty list.
        alertInfos = in.createTypedArrayList(AlertInfoModel.CREATOR);
    }

    /**
     * Android locates this through the static field named CREATOR, so the name and its public
     * static final modifiers must stay as they are.
     */
    public static final Creator<ChequeBookInfo> CREATOR = new Creator<ChequeBookInfo>() {
        @Override
        public ChequeBookInfo createFromParcel(Parcel in) {
            return new ChequeBookInfo(in);
        }

        @Override
        public ChequeBookInfo[] newArray(int size) {
            return new ChequeBookInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries only ints, strings, a serializable and typed
        // objects, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the contract the Parcel constructor reads against; keep both in
        // step.
        dest.writeInt(chequeId);
        dest.writeString(issuerBankCode);
        dest.writeSerializable(type);
        dest.writeString(chequeNumber);
        dest.writeString(amount);
        dest.writeString(dueDate);
        dest.writeString(payTo);
        dest.writeString(description);
        dest.writeTypedList(alertInfos);
    }

    public List<AlertInfoModel> getAlertInfos() {
        return alertInfos;
    }

    public String getAmount() {
        return amount;
    }

    public int getChequeId() {
        return chequeId;
    }

    public String getChequeNumber() {
        return chequeNumber;
    }

    public String getDescription() {
        return description;
    }

    public String getDueDate() {
        return dueDate;
    }

    public String getIssuerBankCode() {
        return issuerBankCode;
    }

    public String getPayTo() {
        return payTo;
    }

    public MBSChequeType getType() {
        return type;
    }

    /**
     * Stores the given list reference itself, so later changes made through the caller's list are
     * seen here and written on the next parcel.
     */
    public void setAlertInfos(List<AlertInfoModel> alertInfos) {
        this.alertInfos = alertInfos;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setChequeId(int chequeId) {
        this.chequeId = chequeId;
    }

    public void setChequeNumber(String chequeNumber) {
        this.chequeNumber = chequeNumber;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public void setIssuerBankCode(String issuerBankCode) {
        this.issuerBankCode = issuerBankCode;
    }

    public void setPayTo(String payTo) {
        this.payTo = payTo;
    }

    public void setType(MBSChequeType type) {
        this.type = type;
    }
}
