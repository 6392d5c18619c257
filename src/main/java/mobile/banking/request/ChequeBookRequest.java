/*
 * One class serves every cheque-book operation: the operation string picks both what
 * ChequeBookMessage builds and the handler's switch branch. The handler reuses fields for the
 * register and cancel replies. Fetching branches chains into a list request with four empty
 * fields, so a single call fills the branch list and then shows the requests.
 */
package mobile.banking.request;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;

import mobile.banking.activity.ChequeBookListActivity;
import mobile.banking.activity.ChequeBookManagementActivity;
import mobile.banking.message.ChequeBookMessage;
import mobile.banking.message.ReportListResponseMessage;
import mobile.banking.message.TransactionMessage;
import mobile.banking.message.handler.Handler;
import mobile.banking.session.BranchInfo;
import mobile.banking.session.ChequeBookRequestInfo;
import mobile.banking.session.SessionData;

/**
 * Sends one operation of ChequeBookMessage. The branches fill SessionData.getBranchInfos and the
 * list is asked next; the list opens ChequeBookListActivity, or goes to the list or filter screen
 * in front as "actionReceivedChequeBookList"; a registration comes back as
 * "actionChequeBookRegister" with the new request, a cancellation as
 * "actionChequeBookRegisterCanceled" with its id. onSuccess runs after a successful answer.
 */
public class ChequeBookRequest extends BaseRequest {

    private final String operation;
    /**
     * Kept after sending because the register and default branches read them again; register needs
     * at least three, and the default branch at least one.
     */
    private final String[] fields;
    /**
     * Optional and set through the chaining setter; it runs inside handleResponse after any
     * broadcast, only on success, and is not posted to the UI thread.
     */
    private Runnable onSuccess;

    public ChequeBookRequest(String operation, String... fields) {
        this.operation = operation;
        this.fields = fields;
    }

    public ChequeBookRequest setOnSuccess(Runnable onSuccess) {
        this.onSuccess = onSuccess;
        return this;
    }

    @Override
    protected TransactionMessage getMessage() {
        return new ChequeBookMessage(operation, fields);
    }

    @Override
    protected Handler getHandler() {
        return new Handler() {
            @Override
            protected void handleResponse(String response) {
                ReportListResponseMessage message = new ReportListResponseMessage(response);
                if (!message.isSuccess()) {
                    lastActivity.runOnUiThread(() -> showErrorInFront(message.getNote()));
                    return;
                }
                ArrayList<String> records = message.getRecords();
                // Starts without an action; the branches that leave it that way send no broadcast,
                // per the check below.
                Intent intent = new Intent();
                switch (operation) {
                    case "branches":
                        // Cleared first so a repeat call replaces the branch list rather than
                        // growing it.
                        SessionData.getBranchInfos().clear();
                        for (String record : records) {
                            String[] fields = record.split("#", -1);
                            SessionData.getBranchInfos().add(new BranchInfo(fields[0], fields[1]));
                        }
                        // The follow-up list request is created and fired on the UI thread, with
                        // four empty strings as its fields.
                        lastActivity.runOnUiThread(() -> new ChequeBookRequest("list", "", "", "", "").fire());
                        break;
                    case "list":
                        ArrayList<ChequeBookRequestInfo> list = new ArrayList<>();
                        for (String record : records) {
                            // Each record needs at least nine fields. Field 6 is read twice, as
                            // the int state and as the raw main-state text, and fields 6 and 8
                            // must be integers or parseInt throws NumberFormatException.
                            String[] fields = record.split("#", -1);
                            ChequeBookRequestInfo info = new ChequeBookRequestInfo(fields[0], fields[1], fields[2], fields[3]);
                            info.setRequestTime(fields[4]);
                            info.setStateTime(fields[5]);
                            info.setState(Integer.parseInt(fields[6]));
                            info.setMainState(fields[6]);
                            info.setRequestStatusName(fields[7]);
                            info.setSubsystem(Integer.parseInt(fields[8]));
                            list.add(info);
                        }
                        intent.putExtra("cheque_book_request_info", list);
                        // If neither the list screen nor the management screen is in front, a new
                        // list screen opens and break skips setting an action. Otherwise the
                        // screen in front gets the list by broadcast.
                        if (!(lastActivity instanceof ChequeBookListActivity)
                                && !(lastActivity instanceof ChequeBookManagementActivity)) {
                            intent.setClass(lastActivity, ChequeBookListActivity.class);
                            lastActivity.startActivity(intent);
                            break;
                        }
                        intent.setAction("actionReceivedChequeBookList");
                        break;
                    case "register":
                        intent.setAction("actionChequeBookRegister");
                        intent.putExtra("cheque_book_request_info",
                                new ChequeBookRequestInfo(records.get(0), fields[0], fields[1], fields[2]));
                        break;
                    default:
                        // Any operation other than the three named ones lands here and is reported
                        // as a cancellation carrying fields[0].
                        intent.setAction("actionChequeBookRegisterCanceled");
                        intent.putExtra("uniqueId", fields[0]);
                }
                // Only the branches operation and the list path that opens a new screen leave the
                // action null.
                if (intent.getAction() != null)
                    LocalBroadcastManager.getInstance(lastActivity).sendBroadcast(intent);
                if (onSuccess != null)
                    onSuccess.run();
            }
        };
    }
}
