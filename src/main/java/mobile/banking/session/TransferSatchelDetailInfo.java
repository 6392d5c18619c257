package mobile.banking.session;

import java.io.Serializable;

/**
 * The transfer a satchel request waits to make: its destination and amount.
 */
public class TransferSatchelDetailInfo implements Serializable {

    private final String destDeposit;
    private final String transferAmount;

    public TransferSatchelDetailInfo(String destDeposit, String transferAmount) {
        this.destDeposit = destDeposit;
        this.transferAmount = transferAmount;
    }

    public String getDestDeposit() {
        return destDeposit;
    }

    public String getTransferAmount() {
        return transferAmount;
    }
}
