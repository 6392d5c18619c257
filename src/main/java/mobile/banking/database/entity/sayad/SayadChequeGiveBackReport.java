/*
 * Room stores one row per cheque give-back receipt in sayad_cheque_give_back and assigns the id
 * when a row is inserted with 0; every other column may hold null, bankLogo included, since it is
 * a boxed Integer.
 */
package mobile.banking.database.entity.sayad;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "sayad_cheque_give_back")
public class SayadChequeGiveBackReport {
    @PrimaryKey(autoGenerate = true)
    public long id;
    public String customerNumber;
    public String sayadId;
    public String bankCode;
    public String description;
    public String shebaNumber;
    public String signerList;
    public String receivers;
    public String signers;
    public String reason;
    public String bankName;
    public Integer bankLogo;
    public String reasonName;
    public String date;
    public String time;
    public String chequeMedia;
    public String amount;
    public String dueDate;

    public String getSayadId() {
        return sayadId;
    }
}
