/*
 * Holds one cheque as ten text fields. A ChequeInfo is built from a '#'-separated record by
 * fromRecord and carried between Android components as a Parcelable. There are no setters, so the
 * fields change only in fromRecord or when a Parcel is read.
 */
package mobile.banking.session;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One submitted or issued cheque of the bank's cheque list. The Parcel constructor reads the
 * fields in the order writeToParcel writes them.
 */
public class ChequeInfo implements Parcelable {

    private String type;
    private String date;
    private String number;
    private String amount;
    private String state;
    private String issuerBank;
    private String submitionDate;
    private String billNumber;
    private String printedAmount;
    private String printedDate;

    /**
     * Leaves every field null. fromRecord uses it and then assigns the fields itself.
     */
    public ChequeInfo() {
    }

    protected ChequeInfo(Parcel in) {
        type = in.readString();
        date = in.readString();
        number = in.readString();
        amount = in.readString();
        state = in.readString();
        issuerBank = in.readString();
        submitionDate = in.readString();
        billNumber = in.readString();
        printedAmount = in.readString();
        printedDate = in.readString();
    }

    /**
     * Android looks up this static CREATOR to rebuild a ChequeInfo, or an array of them, from a
     * Parcel. Single items are handed to the Parcel constructor.
     */
    public static final Creator<ChequeInfo> CREATOR = new Creator<ChequeInfo>() {
        @Override
        public ChequeInfo createFromParcel(Parcel in) {
            return new ChequeInfo(in);
        }

        @Override
        public ChequeInfo[] newArray(int size) {
            return new ChequeInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A new field must be added both here and in the Parcel constructor at the same position.
     * Otherwise every later field is read back shifted by one.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(date);
        dest.writeString(number);
        dest.writeString(amount);
        dest.writeString(state);
        dest.writeString(issuerBank);
        dest.writeString(submitionDate);
        dest.writeString(billNumber);
        dest.writeString(printedAmount);
        dest.writeString(printedDate);
    }

    /**
     * Reads one record of the list answer: type, date, number, amount, state, issuer bank,
     * submission date, bill number, printed amount, printed date, separated by '#'.
     */
    public static ChequeInfo fromRecord(String record) {
        // The -1 limit keeps trailing empty fields, so a record whose printed date is empty still
        // has ten entries. A record with fewer than nine '#' separators throws
        // ArrayIndexOutOfBoundsException.
        String[] fields = record.split("#", -1);
        ChequeInfo info = new ChequeInfo();
        // The private fields can be assigned directly because fromRecord belongs to the same
        // class. No value is trimmed or parsed.
        info.type = fields[0];
        info.date = fields[1];
        info.number = fields[2];
        info.amount = fields[3];
        info.state = fields[4];
        info.issuerBank = fields[5];
        info.submitionDate = fields[6];
        info.billNumber = fields[7];
        info.printedAmount = fields[8];
        info.printedDate = fields[9];
        return info;
    }

    public String getType() {
        return type;
    }

    public String getDate() {
        return date;
    }

    public String getNumber() {
        return number;
    }

    public String getAmount() {
        return amount;
    }

    public String getState() {
        return state;
    }

    public String getIssuerBank() {
        return issuerBank;
    }

    public String getSubmitionDate() {
        return submitionDate;
    }

    public String getBillNumber() {
        return billNumber;
    }

    public String getPrintedAmount() {
        return printedAmount;
    }

    public String getPrintedDate() {
        return printedDate;
    }
}
