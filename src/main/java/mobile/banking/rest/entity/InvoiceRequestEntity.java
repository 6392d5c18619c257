package mobile.banking.rest.entity;

/**
 * The statement a PDF or Excel report is asked for (InvoiceReportService): the deposit, its last
 * count of lines ("-1" for a date range) or its dates, and the currency.
 */
public class InvoiceRequestEntity extends BaseRestMessage {

    private String depositNumber;
    private String count;
    private String startDate;
    private String endDate;
    private String currency;

    public void setDepositNumber(String depositNumber) {
        this.depositNumber = depositNumber;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
}
