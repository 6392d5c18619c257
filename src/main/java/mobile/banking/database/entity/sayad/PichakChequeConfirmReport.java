package mobile.banking.database.entity.sayad;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "sayad_cheque_confirm")
public class PichakChequeConfirmReport {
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
}
