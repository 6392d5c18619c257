/*
 * Room stores one row per receipt in sayad_cheque_confirm. For the hand-over, writeToParcel writes
 * the id and then every text field as one string array, and CREATOR reads them back in the same
 * order into a fresh object.
 */
package mobile.banking.database.entity.sayad;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * The receipt of a received cheque's acceptance or rejection; the receipts list hands it to the
 * confirm screen as a Parcelable.
 */
@Entity(tableName = "sayad_cheque_confirm")
public class PichakChequeConfirmReport implements Parcelable {
    @PrimaryKey(autoGenerate = true)
    public long id;
    public String sayadId;
    public String bankCode;
    public String chequeStatusStr;
    public String serialNo;
    public String seriesNo;
    public String amount;
    public String dueDate;
    public String agent;
    public String description;
    public String customerNumber;
    public String date;
    public String time;

    public String getSayadId() {
        return sayadId;
    }

    @Override
    public int describeContents() {
        // None of the fields is a file descriptor, so there are no content flags to report.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(id);
        // The order of this array must match createFromParcel's indices 0 to 11, so a new field
        // goes at the same place in both. Null fields travel as null elements and come back as
        // null.
        parcel.writeStringArray(new String[]{sayadId, bankCode, chequeStatusStr, serialNo, seriesNo, amount, dueDate,
                agent, description, customerNumber, date, time});
    }

    public static final Creator<PichakChequeConfirmReport> CREATOR = new Creator<PichakChequeConfirmReport>() {
        @Override
        public PichakChequeConfirmReport createFromParcel(Parcel parcel) {
            // The no-argument constructor makes the object, and each field is then set directly
            // from the parcel.
            PichakChequeConfirmReport report = new PichakChequeConfirmReport();
            report.id = parcel.readLong();
            String[] fields = parcel.createStringArray();
            report.sayadId = fields[0];
            report.bankCode = fields[1];
            report.chequeStatusStr = fields[2];
            report.serialNo = fields[3];
            report.seriesNo = fields[4];
            report.amount = fields[5];
            report.dueDate = fields[6];
            report.agent = fields[7];
            report.description = fields[8];
            report.customerNumber = fields[9];
            report.date = fields[10];
            report.time = fields[11];
            return report;
        }

        @Override
        public PichakChequeConfirmReport[] newArray(int size) {
            return new PichakChequeConfirmReport[size];
        }
    };
}
