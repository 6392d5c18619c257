/*
 * Stores one loan number together with a list of reminder details. The list is kept as JSON inside
 * a single string so it fits the comma-separated record built by getRecStoreData and read by
 * setData. setDetailAsArrayList and getDetailAsArrayList handle the list, swapping commas for '&'
 * and back. The Parcelable part copies the same four fields between Android components.
 */
package mobile.banking.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.bouncycastle.util.Strings;

public class LoanReminder extends Entity implements Parcelable {
    public static final Parcelable.Creator<LoanReminder> CREATOR = new Parcelable.Creator<LoanReminder>() {
        @Override
        public LoanReminder createFromParcel(Parcel source) {
            return new LoanReminder(source);
        }

        @Override
        public LoanReminder[] newArray(int size) {
            return new LoanReminder[size];
        }
    };
    private static final long serialVersionUID = 7467888623525454419L;
    private String detail;
    private String loanNumber;

    /**
     * Reads in the exact order writeToParcel writes: recId, isDeleted, loanNumber, then detail.
     */
    protected LoanReminder(Parcel in) {
        this.recId = in.readInt();
        this.isDeleted = in.readString();
        this.loanNumber = in.readString();
        this.detail = in.readString();
    }

    public LoanReminder() {
    }

    @Override
    public byte[] getRecStoreData() {
        // detail already has its commas replaced, so the record splits into the header, loanNumber
        // and detail, which setData reads at indices 2 and 3.
        return Strings.toUTF8ByteArray(getHeader() + "," + loanNumber + "," + detail + ",");
    }

    @Override
    public void setData(byte[] data) {
        Vector dataVector = split(Strings.fromUTF8ByteArray(data));
        recId = Integer.parseInt(dataVector.elementAt(0).toString());
        isDeleted = dataVector.elementAt(1).toString();
        loanNumber = dataVector.elementAt(2).toString();
        detail = dataVector.elementAt(3).toString();
    }

    /**
     * Undoes setDetailAsArrayList's encoding by turning every '&' back into a comma before Gson
     * parses the list; detail must be non-null, or replace throws a NullPointerException.
     */
    public ArrayList<LoanReminderDetail> getDetailAsArrayList() {
        String tempStr = detail.replace('&', ',');
        Type type = new TypeToken<ArrayList<LoanReminderDetail>>() {
        }.getType();
        return new Gson().fromJson(tempStr, type);
    }

    /**
     * Serialises the list with Gson and replaces each comma with '&', so a text like
     * [{"x":1,"y":2}] is stored as [{"x":1&"y":2}] and cannot break the comma-separated record.
     */
    public void setDetailAsArrayList(ArrayList<LoanReminderDetail> array) {
        Type type = new TypeToken<List<LoanReminderDetail>>() {
        }.getType();
        String tmpJson = new Gson().toJson(array, type);
        String tmpJson2 = tmpJson.replace(',', '&');
        detail = tmpJson2;

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.recId);
        dest.writeString(this.isDeleted);
        dest.writeString(this.loanNumber);
        dest.writeString(this.detail);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getDetail() {
        return detail;
    }

    public String getLoanNumber() {
        return loanNumber;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setLoanNumber(String loanNumber) {
        this.loanNumber = loanNumber;
    }
}
