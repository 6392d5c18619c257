package mobile.banking.request;

import mobile.banking.entity.DepositTransferReport;

/**
 * Asks the last state of a Pol transfer of the receipt; the receipt keeps its code and text.
 */
public class PolStateRequest extends PayaStateRequest {

    public PolStateRequest(DepositTransferReport report) {
        super(report);
    }

    @Override
    protected boolean isPol() {
        return true;
    }
}
