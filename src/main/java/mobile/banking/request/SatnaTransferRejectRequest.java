package mobile.banking.request;

import mobile.banking.session.SatnaInfo;

/**
 * Rejects a registered Satna transfer; the answer is handled as an approval's.
 */
public class SatnaTransferRejectRequest extends SatnaTransferApproveRequest {

    public SatnaTransferRejectRequest(SatnaInfo detail) {
        super(detail);
    }

    @Override
    protected boolean isApproval() {
        return false;
    }
}
