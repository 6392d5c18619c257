/*
 * One row per cheque registration receipt in sayad_cheque_register, with the id assigned on insert
 * of 0; bankCode is NOT NULL and starts empty, chequeType is a primitive and never null, and
 * amount may be null.
 */
package mobile.banking.database.entity.sayad;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "sayad_cheque_register")
public class SayadChequeRegisterReport {
    @PrimaryKey(autoGenerate = true)
    public long id;
    public String customerNumber;
    @NonNull
    public String bankCode = "";
    public String receivers;
    public String identificationNumberSigners;
    public String sayadId;
    public String serialNo;
    public String seriesNo;
    public Long amount;
    public String dueDate;
    public String description;
    public String shebaNumber;
    public String reason;
    public int chequeType;
    public String date;
    public String time;

    public String getSayadId() {
        return sayadId;
    }
}
