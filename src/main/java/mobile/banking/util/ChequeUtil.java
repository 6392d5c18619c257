package mobile.banking.util;

import mobile.banking.session.BranchInfo;
import mobile.banking.session.SessionData;

/**
 * Helpers of the cheque services: which cheque services this bank offers, and the names of the
 * agent branches that the session received.
 */
public class ChequeUtil {

    /**
     * Sayad (Pichak) cheques: accept, transfer and register.
     */
    public static boolean hasSayyad() {
        return true;
    }

    public static boolean hasSayyadGiveBack() {
        return hasSayyad();
    }

    public static boolean hasChequeInquiryItem() {
        return hasSayyad();
    }

    /**
     * Cheque reminders kept on the device. The bank's reminders (MBS) are the other kind; one bank
     * offers one of the two, as both rows carry the same title.
     */
    public static boolean hasClientChequeReminder() {
        return true;
    }

    public static boolean hasMBSChequeReminder() {
        return !hasClientChequeReminder();
    }

    public static boolean hasChequeRequest() {
        return true;
    }

    /**
     * Receipts of accepted Sayad cheques are kept on the device.
     */
    public static boolean hasSayadReceptionStore() {
        return hasSayyad();
    }

    public static boolean hasChakadReceptionStore() {
        return false;
    }

    public static boolean hasAtLeastOneChequeOption() {
        return hasSayyad() || hasChequeInquiryItem() || hasClientChequeReminder()
                || hasMBSChequeReminder() || hasChequeRequest();
    }

    /**
     * The name of the session's branch with this code, or null when there is none.
     */
    public static String getAgentBranchName(String branchCode) {
        if (branchCode != null) {
            for (BranchInfo branchInfo : SessionData.getBranchInfos()) {
                if (branchCode.equals(branchInfo.getCode()))
                    return branchInfo.getName();
            }
        }
        return null;
    }

    /**
     * The branch's name followed by its code, or the code alone for a branch the session lacks.
     */
    public static String getAgentBranchNameCode(String branchCode) {
        String name = getAgentBranchName(branchCode);
        if (ValidationUtil.isEmpty(name))
            return branchCode;
        return name + " (" + branchCode + ")";
    }
}
