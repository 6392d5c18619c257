/*
 * On a boot broadcast, walks every stored cheque reminder and then every loan reminder, passing
 * each non-null one to ChequeReminderUtil.setAlert or LoanReminderUtil.setAlert. All the work
 * shares one try block, so an exception is logged and every reminder not yet handled is skipped.
 * If the cheque loop fails, that includes all loan reminders.
 */
package mobile.banking.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.javax.microedition.midlet.MIDlet;

import java.util.ArrayList;
import java.util.Arrays;

import mobile.banking.entity.ChequeReminder;
import mobile.banking.entity.LoanReminder;
import mobile.banking.entity.manager.ChequeReminderManager;
import mobile.banking.entity.manager.LoanReminderManager;
import mobile.banking.util.ChequeReminderUtil;
import mobile.banking.util.LoanReminderUtil;
import mobile.banking.util.Log;

public class BootCompletedReceiver extends BroadcastReceiver{

    private final String TAG = "BootCompletedReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {

        try{

            // Assigned first so the shared context is already set when the reminder managers are
            // created and queried.
            MIDlet.DEFAULT_CONTEXT = context;

            ChequeReminderManager chequeReminderManager = new ChequeReminderManager();
            // getEntities returns an array that is copied into a list; null slots are skipped
            // below.
            ArrayList reminderArrayList = new ArrayList(Arrays.asList(chequeReminderManager.getEntities(ChequeReminder.class, null)));
            for (int i = 0; i < reminderArrayList.size(); i++) {

                ChequeReminder currentReminder = (ChequeReminder) reminderArrayList.get(i);
                if (currentReminder != null) {
                    ChequeReminderUtil.setAlert(context, currentReminder);
                }
            }

            LoanReminderManager loanReminderManager = new LoanReminderManager();
            ArrayList loanReminderArrayList = new ArrayList(Arrays.asList(loanReminderManager.getEntities(LoanReminder.class, null)));
            for (int i = 0; i < loanReminderArrayList.size(); i++) {

                LoanReminder currentReminder = (LoanReminder) loanReminderArrayList.get(i);
                if (currentReminder != null) {
                    LoanReminderUtil.setAlert(context, currentReminder);
                }
            }

        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }
}
