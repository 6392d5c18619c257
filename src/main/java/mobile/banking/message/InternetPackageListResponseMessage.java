/*
 * Turns a successful package-list answer into InternetPackageModel objects, one for each data
 * line.
 */
package mobile.banking.message;

import java.util.ArrayList;
import java.util.Vector;

import mobile.banking.model.InternetPackageModel;

/**
 * The internet packages of an operator: from [3] on, one package a line,
 * productCode#description#duration#simType#price#priceWithTax.
 */
public class InternetPackageListResponseMessage extends MBSResponseMessage {

    /**
     * This stays null when the result code is not "0", because MBSResponseMessage calls
     * setIfSuccess only on success.
     */
    private ArrayList<InternetPackageModel> packages;

    public InternetPackageListResponseMessage(String response) {
        super(response);
    }

    @Override
    protected void setIfSuccess(Vector<String> transactionData) {
        packages = new ArrayList<>();
        for (int i = 3; i < transactionData.size(); i++) {
            // The -1 limit keeps trailing empty fields. A line with fewer than six fields throws
            // at the constructor call below.
            String[] fields = transactionData.elementAt(i).split("#", -1);
            packages.add(new InternetPackageModel(fields[0], fields[1], fields[2], fields[3], fields[4], fields[5]));
        }
    }

    public ArrayList<InternetPackageModel> getPackages() {
        return packages;
    }
}
