/*
 * Turns each data line of a successful answer into a ChargeReportDetail, which parses the line
 * itself.
 */
package mobile.banking.message;

import java.util.ArrayList;
import java.util.Vector;

import mobile.banking.session.ChargeReportDetail;

/**
 * The charges asked for by ChargeListMessage: from [3] on, one ChargeReportDetail record a line.
 */
public class ChargeListResponseMessage extends MBSResponseMessage {

    private ArrayList<ChargeReportDetail> charges;

    public ChargeListResponseMessage(String response) {
        super(response);
    }

    @Override
    protected void setIfSuccess(Vector<String> transactionData) {
        charges = new ArrayList<>();
        // Starts at position 3. An answer with nothing past it gives an empty list, and charges
        // stays null until setIfSuccess runs.
        for (int i = 3; i < transactionData.size(); i++)
            charges.add(new ChargeReportDetail(transactionData.elementAt(i)));
    }

    public ArrayList<ChargeReportDetail> getCharges() {
        return charges;
    }
}
