package mobile.banking.activity;

import com.android.javax.microedition.rms.RecordStoreException;

import mob.banking.android.R;
import mobile.banking.entity.TransactionReport;
import mobile.banking.entity.manager.ReportManager;
import mobile.banking.message.TransactionMessage;
import mobile.banking.message.handler.Handler;
import mobile.banking.message.manager.GPRSManager;
import mobile.banking.message.manager.TransactionManager;
import mobile.banking.util.DateUtil;
import mobile.banking.util.Log;

/**
 * A screen (or, for the mobile.banking.request wrappers, a form that is never shown) whose OK command
 * sends one request of the message transport: getMessage builds it, setMessage fills it, and the
 * handler from getHandler receives its answer.
 */
public abstract class TransactionActivity extends GeneralActivity {

    private static int lastTransactionType = -1;

    protected TransactionMessage transactionMessage;

    /**
     * The type of the request sent last, or -1 before the first one.
     */
    public static int getLastTransactionType() {
        return lastTransactionType;
    }

    protected abstract TransactionMessage getMessage();

    protected void setMessage() {
    }

    /**
     * Receives the answer; null when none is awaited.
     */
    protected Handler getHandler() {
        return null;
    }

    /**
     * Builds the request, keeps its report (see setReport) and sends the request off the UI thread;
     * the outcome of the sending comes back on the UI thread of the screen in front. A screen that
     * asks the user first (a confirmation, a fingerprint) does so in doFinal, which comes here.
     */
    @Override
    protected void handleOk() {
        transactionMessage = getMessage();
        setMessage();
        transactionReport = getReport();
        try {
            if (transactionReport != null)
                setReport();
        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
        }
        lastTransactionType = transactionMessage.getTransactionType();
        final TransactionMessage message = transactionMessage;
        new Thread(() -> {
            try {
                TransactionManager.send(message, getHandler(), GPRSManager.getInstanceDefault());
                lastActivity.runOnUiThread(this::handleSendSuccess);
            } catch (Exception e) {
                Log.e(null, e.getMessage(), e);
                lastActivity.runOnUiThread(this::handleInternetConnectionFailed);
            }
        }).start();
    }

    protected void handleSendSuccess() {
        doActionAfterSendSuccess();
    }

    protected void doActionAfterSendSuccess() {
    }

    protected void handleInternetConnectionFailed() {
        showErrorInFront(lastActivity.getString(R.string.alert_Internet1));
    }

    /**
     * A request wrapper is never shown, so the screen in front tells the user.
     */
    protected void showErrorInFront(String message) {
        if (lastActivity instanceof GeneralActivity)
            ((GeneralActivity) lastActivity).showError(message);
    }

    /**
     * The report of the request being sent; its handler reads it when the answer comes.
     */
    protected TransactionReport transactionReport;

    /**
     * A new report for the request, or null when it keeps none.
     */
    protected TransactionReport getReport() {
        return null;
    }

    protected boolean hasReport() {
        return true;
    }

    protected ReportManager getReportManager() {
        return null;
    }

    /**
     * Fills transactionReport before the request goes out: the id and type of the request (a request
     * sent by a rest service has no message, so neither), the waiting state "W" and today's date; then
     * saves it with getReportManager (when there is one).
     * A screen that overrides it sets its own fields first.
     */
    protected void setReport() throws RecordStoreException {
        if (transactionMessage != null) {
            transactionReport.setTransactionId(transactionMessage.getTransactionId());
            transactionReport.setType(String.valueOf(transactionMessage.getTransactionType()));
        }
        transactionReport.setState("W");
        String[] now = DateUtil.getDateAndTime(System.currentTimeMillis()).split("[/ ]");
        transactionReport.setYear(now[0]);
        transactionReport.setMonth(now[1]);
        transactionReport.setDay(now[2]);
        transactionReport.setTime(now[3]);
        if (getReportManager() != null)
            getReportManager().persist(transactionReport);
    }

    /**
     * Whether the answer carries a new session key to be taken.
     */
    protected boolean decryptSessionKey() {
        return true;
    }

    /**
     * Closes the screen the request was started from, for forms that end there.
     */
    protected void finishLastActivity() {
    }

    /**
     * Hooks of a wait dialog and of the success alert, for screens that show them; none by
     * default.
     */
    protected void setDialogMessage(String message) {
    }

    protected void showDialog() {
    }

    protected void showSuccessAlert() {
    }

    /**
     * Runs the OK command as the OK button does: the request goes out when checkPolicy passes, else
     * the screen in front shows why.
     */
    public void fire() {
        String message = checkPolicy();
        if (message == null || message.length() == 0)
            handleOk();
        else
            showErrorInFront(message);
    }
}
