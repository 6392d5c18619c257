package mobile.banking.request;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;

import mobile.banking.activity.IssuedChequeListActivity;
import mobile.banking.activity.RegisterIssuedChequeListActivity;
import mobile.banking.enums.GetChequeListPurpose;
import mobile.banking.message.ReportListResponseMessage;
import mobile.banking.message.SubmittedChequeListMessage;
import mobile.banking.message.handler.Handler;
import mobile.banking.message.handler.ReportListHandler;
import mobile.banking.session.ChequeInfo;

/**
 * Sends an issued cheque search. For the report it opens the issued cheque list; for registering
 * or blocking a cheque it hands the list to the form (which keeps it per deposit) and opens the
 * cheque number picker.
 */
public class GetIssuedChequeListRequest extends GetSubmittedChequeListRequest {

    private final GetChequeListPurpose purpose;

    public GetIssuedChequeListRequest(GetChequeListPurpose purpose, SubmittedChequeListMessage message) {
        super(message);
        this.purpose = purpose;
        // The report form (IssuedChequeActivity) hands over the submitted cheques' message: it is sent as the
        // issued cheques' list (261).
        message.setTransactionType(261);
    }

    @Override
    protected Handler getHandler() {
        if (purpose != GetChequeListPurpose.RegisterCheque)
            return new ReportListHandler<>(IssuedChequeListActivity.chequeInfos, ChequeInfo::fromRecord, IssuedChequeListActivity.class);
        return new Handler() {
            @Override
            protected void handleResponse(String response) {
                ReportListResponseMessage answer = new ReportListResponseMessage(response);
                if (!answer.isSuccess()) {
                    lastActivity.runOnUiThread(() -> showErrorInFront(answer.getNote()));
                    return;
                }
                ArrayList<ChequeInfo> list = new ArrayList<>();
                for (String record : answer.getRecords())
                    list.add(ChequeInfo.fromRecord(record));
                LocalBroadcastManager.getInstance(lastActivity).sendBroadcast(new Intent("send_cheque_list")
                        .putParcelableArrayListExtra("cheque_list", list)
                        .putExtra("depositNumber", message.getDepositNumber()));
                lastActivity.startActivity(new Intent(lastActivity, RegisterIssuedChequeListActivity.class)
                        .putParcelableArrayListExtra("cheque_list", list));
            }
        };
    }
}
