package mobile.banking.entity.manager;

/**
 * Keeps the reports (receipts) of one kind of transaction.
 */
public class ReportManager extends RecordStoreManager {

    public ReportManager(String recStoreName) {
        super(recStoreName);
    }
}
