package mobile.banking.message;

import java.util.ArrayList;
import java.util.Vector;

/**
 * The answer to a server report's search: from [3] on, one record a line.
 */
public class ReportListResponseMessage extends MBSResponseMessage {

    private ArrayList<String> records;

    public ReportListResponseMessage(String response) {
        super(response);
    }

    @Override
    protected void setIfSuccess(Vector<String> transactionData) {
        records = new ArrayList<>(transactionData.subList(3, transactionData.size()));
    }

    public ArrayList<String> getRecords() {
        return records;
    }
}
