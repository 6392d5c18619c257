/*
 * Sends one cheque id and turns the answer into a ChequeBookInfo with its alerts, which opens in
 * ChequeReminderDetailMBSActivity. The first record of the answer is the cheque itself, and every
 * later record is one alert. A failed answer only shows its note on the screen in front.
 */
package mobile.banking.request;

import android.content.Intent;

import java.util.ArrayList;

import mobile.banking.activity.ChequeReminderDetailMBSActivity;
import mobile.banking.enums.AlertNotificationType;
import mobile.banking.enums.MBSChequeType;
import mobile.banking.message.DetailChequeReminderListMessage;
import mobile.banking.message.ReportListResponseMessage;
import mobile.banking.message.TransactionMessage;
import mobile.banking.message.handler.Handler;
import mobile.banking.session.AlertInfoModel;
import mobile.banking.session.ChequeBookInfo;

/**
 * Asks for one server cheque reminder with its alerts and opens its details on the answer.
 */
public class DetailChequeReminderListRequest extends BaseRequest {

    /**
     * One message per request. setChequeId writes into it, so it must be called before the request
     * is sent.
     */
    private final DetailChequeReminderListMessage message = new DetailChequeReminderListMessage();

    public void setChequeId(int chequeId) {
        message.setChequeId(chequeId);
    }

    @Override
    protected TransactionMessage getMessage() {
        return message;
    }

    @Override
    protected Handler getHandler() {
        return new Handler() {
            @Override
            protected void handleResponse(String response) {
                ReportListResponseMessage answer = new ReportListResponseMessage(response);
                if (!answer.isSuccess()) {
                    lastActivity.runOnUiThread(() -> showErrorInFront(answer.getNote()));
                    return;
                }
                // The -1 limit keeps trailing empty fields. A record ending in "#" therefore still
                // yields its last field as "" rather than a shorter array.
                String[] fields = answer.getRecords().get(0).split("#", -1);
                ChequeBookInfo info = new ChequeBookInfo();
                info.setChequeId(Integer.parseInt(fields[0]));
                info.setIssuerBankCode(fields[1]);
                // The type field is an ordinal: "0" picks the first MBSChequeType constant and "1"
                // the second, in declaration order.
                info.setType(MBSChequeType.values()[Integer.parseInt(fields[2])]);
                info.setChequeNumber(fields[3]);
                info.setAmount(fields[4]);
                info.setDueDate(fields[5]);
                info.setPayTo(fields[6]);
                info.setDescription(fields[7]);
                ArrayList<AlertInfoModel> alerts = new ArrayList<>();
                // Skips the first record, so a one-record answer gives an empty alert list.
                for (String record : answer.getRecords().subList(1, answer.getRecords().size())) {
                    String[] alertFields = record.split("#", -1);
                    AlertInfoModel alert = new AlertInfoModel();
                    alert.setFromDate(alertFields[0]);
                    alert.setFromTime(alertFields[1]);
                    // Same ordinal rule as the cheque type, applied to AlertNotificationType.
                    alert.setNotificationType(AlertNotificationType.values()[Integer.parseInt(alertFields[2])]);
                    alerts.add(alert);
                }
                info.setAlertInfos(alerts);
                lastActivity.startActivity(new Intent(lastActivity, ChequeReminderDetailMBSActivity.class)
                        .putExtra("cheque_book_info", info));
            }
        };
    }
}
