package mobile.banking.message;

/**
 * The confirmation of a periodic transfer (type 9): the deposit transfer's fields, then its kind
 * (0 to a deposit, 1 Paya, 2 Satna), the destination owner's first and last name (Paya and Satna),
 * the code texted for it and the period: every periodDay days, weeks or months (periodDayType 0, 1,
 * 2), periodCount times, at periodHour.
 */
public class PeriodicTransferConfirmMessage extends DepositTransferBaseMessage {

    private String transferType = "";
    private String firstName = "";
    private String lastName = "";
    private String otp = "";
    private String periodDay = "";
    private String periodDayType = "";
    private String periodCount = "";
    private String periodHour = "";

    @Override
    protected String getTransactionString() {
        return super.getTransactionString() + "#" + transferType + "#" + firstName + "#" + lastName + "#" + otp + "#" + periodDay + "#"
                + periodDayType + "#" + periodCount + "#" + periodHour;
    }

    public void setTransferType(String transferType) {
        this.transferType = transferType;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setPeriod(String periodDay, String periodDayType, String periodCount, String periodHour) {
        this.periodDay = periodDay;
        this.periodDayType = periodDayType;
        this.periodCount = periodCount;
        this.periodHour = periodHour;
    }
}
