package mobile.banking.request;

import android.appwidget.AppWidgetManager;

import com.android.javax.microedition.rms.RecordStoreException;

import java.util.Vector;

import mob.banking.android.R;
import mobile.banking.activity.CardListNewActivity;
import mobile.banking.activity.FingerAuthenticationActivity;
import mobile.banking.activity.ShaparakCardListActivity;
import mobile.banking.dialog.MessageBox;
import mobile.banking.enums.AuthenticationPurpose;
import mobile.banking.message.CardServiceMessage;
import mobile.banking.message.MBSResponseMessage;
import mobile.banking.message.TransactionMessage;
import mobile.banking.message.handler.Handler;
import mobile.banking.session.SessionData;
import mobile.banking.widget.CardAppWidget;

/**
 * Asks the bank for a one-time second PIN of one of the customer's cards, with the client token
 * the bank gave this device; the answer's first field is the PIN.
 */
public class CardOTPWithMBSRequest extends BaseRequest {

    protected final String cardNumber;
    protected final AuthenticationPurpose purpose;
    protected final String token;

    public CardOTPWithMBSRequest(String cardNumber, AuthenticationPurpose purpose, String token) {
        this.cardNumber = cardNumber;
        this.purpose = purpose;
        this.token = token;
    }

    /**
     * With no token at hand (the widget's request), the one this device keeps is sent. No wait
     * dialog is shown by this request either way.
     */
    public CardOTPWithMBSRequest(String cardNumber, AuthenticationPurpose purpose, boolean showDialogs) {
        this(cardNumber, purpose, mobile.banking.util.ActivationUtilKotlin.decryptTokenWithUniqueID(
                mobile.banking.entity.Setting.getInstance(false).getEncryptedToken()));
    }

    @Override
    protected TransactionMessage getMessage() {
        return new CardServiceMessage(CardServiceMessage.CARD_OTP, cardNumber, token);
    }

    @Override
    protected Handler getHandler() {
        return new Handler() {
            @Override
            protected void handleResponse(String response) {
                String[] otp = new String[1];
                MBSResponseMessage answer = new MBSResponseMessage(response) {
                    @Override
                    protected void setIfSuccess(Vector<String> transactionData) {
                        otp[0] = transactionData.elementAt(3);
                    }
                };
                lastActivity.runOnUiThread(() -> {
                    if (answer.isSuccess())
                        onOtpReceived(otp[0]);
                    else if (purpose == AuthenticationPurpose.WIDGET && lastActivity instanceof FingerAuthenticationActivity)
                        ((FingerAuthenticationActivity) lastActivity).handleCardOtpFail();
                    else
                        showErrorInFront(answer.getNote());
                });
            }
        };
    }

    /**
     * Shows the one-time PIN: in the card tab's PIN dialog, on the widget of the card (whose
     * screen then closes), else in a message box.
     */
    protected void onOtpReceived(String otp) {
        if (purpose == AuthenticationPurpose.GetCardOTPThroughMBSOTPDialog && lastActivity instanceof ShaparakCardListActivity) {
            ((ShaparakCardListActivity) lastActivity).updateOtpDialog(otp, cardNumber);
        } else if (purpose == AuthenticationPurpose.GetCardOTPThroughMBSOTPDialog && lastActivity instanceof CardListNewActivity) {
            ((CardListNewActivity) lastActivity).updateOtpDialog(otp, cardNumber);
        } else if (purpose == AuthenticationPurpose.WIDGET) {
            SessionData.widgetCard.setOtp(otp);
            try {
                CardAppWidget.updateAppWidget(lastActivity.getApplicationContext(), AppWidgetManager.getInstance(lastActivity),
                        SessionData.hashWidgetIds.get(cardNumber), CardAppWidget.STATUS_UPDATING);
            } catch (Exception e) {
                mobile.banking.util.Log.e(null, e.getMessage(), e);
            }
            lastActivity.finish();
        } else {
            new MessageBox.Builder(lastActivity).setTitle(R.string.card_otp_title).setMessage(otp)
                    .setNeutralButton(R.string.cmd_Ok, null).setCancelable(true).show();
        }
    }

    @Override
    protected void handleInternetConnectionFailed() {
        try {
            handleInternetConnectionFailed(true);
        } catch (RecordStoreException e) {
            mobile.banking.util.Log.e(null, e.getMessage(), e);
        }
    }

    public void handleInternetConnectionFailed(boolean isShowAlert) throws RecordStoreException {
        if (isShowAlert)
            super.handleInternetConnectionFailed();
    }

    /**
     * Whether the screen closes when the request can't be sent.
     */
    protected boolean finishWhenSMSFailed() {
        return true;
    }
}
