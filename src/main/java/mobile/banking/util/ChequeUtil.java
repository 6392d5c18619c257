package mobile.banking.util;

import com.android.javax.microedition.rms.RecordStoreException;

import mob.banking.android.R;
import mobile.banking.activity.GeneralActivity;
import mobile.banking.model.BaseMenuModel;
import mobile.banking.request.ChequeBookRequest;
import mobile.banking.request.GetChequeReminderListRequest;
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

    /**
     * Receipts of issued digital cheques are kept on the device.
     */
    public static boolean hasChakadReceptionStore() {
        return ChakadUtil.INSTANCE.hasDigitalChequeIssue();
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

    /**
     * Asks for the agent branches and then for the cheque book requests, which open their list.
     */
    public static void callAgentBranchAndChequeBookRequestList() {
        new ChequeBookRequest("branches").fire();
    }

    /**
     * The cheque book requests with no filter; the answer goes to the list in front.
     */
    public static void callChequeBookRequestList() {
        new ChequeBookRequest("list", "", "", "", "").fire();
    }

    /**
     * The cheque book requests between two dates, of a system and a state ("0" for all);
     * onSuccess runs once the answer has come.
     */
    public static void callChequeBookRequestList(String startDate, String endDate, String system, String state,
                                                 Runnable onSuccess) {
        new ChequeBookRequest("list", startDate, endDate, system, state).setOnSuccess(onSuccess).fire();
    }

    public static void callChequeBookRegisterRequest(String depositNumber, String agentBranchCode, String pagesCount) {
        new ChequeBookRequest("register", depositNumber, agentBranchCode, pagesCount).fire();
    }

    public static void callChequeBookCancelRequest(String uniqueId) {
        new ChequeBookRequest("cancel", uniqueId).fire();
    }

    /**
     * The states a cheque book request can be filtered by; the first, "all", has the value "0",
     * each other its state number.
     */
    public static BaseMenuModel[] getChequeStates() {
        return getMenuModels(R.array.cheque_book_states);
    }

    /**
     * The systems a request is made in, as getChequeStates; 4 is this app.
     */
    public static BaseMenuModel[] getChequeSystemTypes() {
        return getMenuModels(R.array.cheque_book_systems);
    }

    public static String getChequeSystemName(int subsystem) {
        return GeneralActivity.lastActivity.getResources().getStringArray(R.array.cheque_book_systems)[subsystem];
    }

    private static BaseMenuModel[] getMenuModels(int arrayId) {
        String[] names = GeneralActivity.lastActivity.getResources().getStringArray(arrayId);
        BaseMenuModel[] models = new BaseMenuModel[names.length];
        for (int i = 0; i < names.length; i++)
            models[i] = new BaseMenuModel(i, names[i], 0, String.valueOf(i));
        return models;
    }

    /**
     * Asks for the server cheque reminders due from yesterday to a year on; the answer opens their
     * list.
     */
    public static void chequeReminderList() {
        chequeReminderList(null);
    }

    /**
     * As chequeReminderList(), keeping note in the request's report.
     */
    public static void chequeReminderList(String note) {
        GetChequeReminderListRequest request = new GetChequeReminderListRequest() {
            @Override
            protected void setReport() throws RecordStoreException {
                transactionReport.setNote(note);
                super.setReport();
            }
        };
        request.setStartDate(Calender.getDate(-1));
        request.setEndDate(Calender.getDate(365));
        request.fire();
    }
}
