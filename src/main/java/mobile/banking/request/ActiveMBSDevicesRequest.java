/*
 * Sends an ActiveDevicesMessage with action "list" and a unique id. On success the handler refills
 * ActiveDevicesActivity's static deviceInfos list and then starts that activity, which reads the
 * list. The list is static, so it has to be filled before startActivity, and each successful
 * answer replaces it.
 */
package mobile.banking.request;

import android.content.Intent;

import java.util.ArrayList;

import mobile.banking.activity.ActiveDevicesActivity;
import mobile.banking.common.DeviceInfo;
import mobile.banking.message.ActiveDevicesMessage;
import mobile.banking.message.ReportListResponseMessage;
import mobile.banking.message.TransactionMessage;
import mobile.banking.message.handler.Handler;
import mobile.banking.util.Util;

/**
 * Asks for the devices activated for the user and opens ActiveDevicesActivity on them.
 */
public class ActiveMBSDevicesRequest extends BaseRequest {

    @Override
    protected TransactionMessage getMessage() {
        return new ActiveDevicesMessage("list", Util.getUniqueID());
    }

    @Override
    protected Handler getHandler() {
        return new Handler() {
            @Override
            protected void handleResponse(String response) {
                ReportListResponseMessage message = new ReportListResponseMessage(response);
                if (message.isSuccess()) {
                    ActiveDevicesActivity.deviceInfos = new ArrayList<>();
                    for (String record : message.getRecords()) {
                        // The limit -1 keeps trailing empty fields, so "a#b##" still yields four
                        // entries. Fields 0 to 3 are read, so each record needs at least three
                        // separators.
                        String[] fields = record.split("#", -1);
                        ActiveDevicesActivity.deviceInfos.add(new DeviceInfo(fields[0], fields[1], fields[2], fields[3]));
                    }
                    lastActivity.startActivity(new Intent(lastActivity, ActiveDevicesActivity.class));
                } else
                    lastActivity.runOnUiThread(() -> showErrorInFront(message.getNote()));
            }
        };
    }
}
