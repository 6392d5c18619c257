/*
 * Lets the user enter a new cheque and attach reminders to it before sending it as a
 * SetChequeBookMessage, reusing the edit form of the parent activity. Reminders are held in the
 * alerts list. Each one comes back from ChequeReminderAddItemMBSActivity through onActivityResult,
 * is appended, and the list is redrawn by showReminderItems, which also lets the user delete an
 * entry. Before sending, checkPolicy requires at least one reminder. setInternalMessage then
 * copies the form fields and the reminders into the message.
 */
package mobile.banking.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import mob.banking.android.R;

import mobile.banking.enums.AlertNotificationType;
import mobile.banking.enums.MBSChequeType;
import mobile.banking.message.SetChequeBookMessage;
import mobile.banking.message.TransactionMessage;
import mobile.banking.model.BaseMenuModel;
import mobile.banking.session.AlertInfoModel;
import mobile.banking.util.Log;
import mobile.banking.util.Util;

/**
 * mbs version
 */
public class ChequeReminderAddMBSActivity extends ChequeReminderEditMBSActivity {

    /**
     * Reminders collected for the cheque being added. It is created empty in initForm and is read
     * and changed by showReminderItems, onActivityResult and the delete buttons.
     */
    protected List<AlertInfoModel> alerts = null;

    @Override
    protected String getActivityTitle() {
        return getString(R.string.cheque_reminder_add);
    }


    @Override
    protected void initForm() {
        super.initForm();

        // showReminderItems iterates this list without a null check on the loop, so it must exist
        // before that method runs.
        alerts = new ArrayList<>();
    }

    @Override
    protected void setupForm() {
        super.setupForm();

        // Draws the reminder list. With an empty list this only clears the container and shows the
        // add button.
        showReminderItems();
    }

    @Override
    protected void initialShowing() {
        // The add screen shows the top extra section and the reminder area and hides the bottom
        // extra section.
        chequeExtraLayoutBottom.setVisibility(View.GONE);
        chequeExtraLayoutTop.setVisibility(View.VISIBLE);
        chequeReminderAddLinearLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        // The parent handles its own buttons first. This override only adds the reminder button,
        // and any exception is logged rather than propagated.
        super.onClick(view);

        try {
            if (view == chequeReminderAddItemButton) {
                startActivityForResult(
                        new Intent(this, ChequeReminderAddItemMBSActivity.class),
                        REQUEST_CODE_1);
            }
        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
        }
    }

    protected void showReminderItems() {
        // The container is rebuilt from scratch on every call, so calling it again after an add or
        // a delete never leaves stale or duplicated rows.
        chequeReminderItemsLinearLayout.removeAllViews();
        for (final AlertInfoModel alert : alerts) {
            if (alert != null) {
                LinearLayout linearLayout = (LinearLayout) getLayoutInflater().inflate(
                        R.layout.view_cheque_reminder_alert_item_mbs, null);

                ((TextView) linearLayout.findViewById(R.id.chequeReminderDateTextView)).setText(
                        getString(R.string.cheque_reminder_date) + ": " + alert.getFromDate());
                ((TextView) linearLayout.findViewById(R.id.chequeReminderTimeTextView)).setText(
                        getString(R.string.cheque_reminder_time2) + ": " + alert.getFromTime());

                // The tag ties the delete icon to its exact AlertInfoModel, so the listener knows
                // which entry to remove.
                linearLayout.findViewById(R.id.chequeReminderDeleteImageView).setTag(alert);
                linearLayout.findViewById(R.id.chequeReminderDeleteImageView).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (view == null || view.getTag() == null)
                            return;
                        AlertInfoModel tmp = (AlertInfoModel) view.getTag();
                        // Matching is by reference (==), not by value. If two reminders have the
                        // same date and time, only the one whose icon was tapped is removed.
                        for (int i = 0; i < alerts.size(); i++) {
                            if (alerts.get(i) == tmp) {
                                alerts.remove(i);
                                break;
                            }
                        }
                        // Redrawing after removal also shows the add button again once the count
                        // drops below two.
                        showReminderItems();
                    }
                });

                Util.setTypeface(linearLayout.findViewById(R.id.chequeReminderTypeTextView));
                Util.setTypeface(linearLayout.findViewById(R.id.chequeReminderDateTextView));
                Util.setTypeface(linearLayout.findViewById(R.id.chequeReminderTimeTextView));

                chequeReminderItemsLinearLayout.addView(linearLayout);
            }
        }
        if (alerts != null) {
            // The add button is visible only while fewer than two reminders exist. For example,
            // with 0 or 1 it is shown, and with 2 it is hidden, so the button cannot add a third.
            if (alerts.size() < 2) {
                chequeReminderAddItemButton.setVisibility(View.VISIBLE);
            } else {
                chequeReminderAddItemButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void setInternalMessage() {
        // Drops the first character of the selected bank's value to form the issuer bank code. For
        // example, a 4-character value yields its last 3 characters.
        String bankCode = ((BaseMenuModel) chequeBankNameButton.getTag()).getValue().toString().substring(1);
        ((SetChequeBookMessage) transactionMessage).setIssuerBankCode(bankCode);

        // The pay radio button selects Pardakhti. Any other choice, including none, falls through
        // to Daryafti.
        if (chequeSegment.getCheckedRadioButtonId() == R.id.chequePayRadioButton) {
            ((SetChequeBookMessage) transactionMessage).setType(MBSChequeType.Pardakhti);
        } else {
            ((SetChequeBookMessage) transactionMessage).setType(MBSChequeType.Daryafti);
        }
        ((SetChequeBookMessage) transactionMessage).setChequeNumber(chequeCodeEditText.getText().toString());
        ((SetChequeBookMessage) transactionMessage).setAmount(chequeAmountEditText.getText().toString().replace(",", ""));
        ((SetChequeBookMessage) transactionMessage).setDueDate(chequeIssueDateButton.getText().toString());
        ((SetChequeBookMessage) transactionMessage).setPayTo(chequeNameEditText.getText().toString());
        ((SetChequeBookMessage) transactionMessage).setDescription(chequeDescEditText.getText().toString());

        // The array is sized to the list, so toArray fills it in place and keeps the list order.
        AlertInfoModel[] tmpArray = new AlertInfoModel[alerts.size()];
        tmpArray = alerts.toArray(tmpArray);
        ((SetChequeBookMessage) transactionMessage).setAlertInfoModels(tmpArray);
    }

    @Override
    protected TransactionMessage getMessage() {
        return new SetChequeBookMessage();
    }

    @Override
    protected String checkPolicy() {
        // A cheque with no reminders is rejected with this message before the parent's own checks
        // run.
        if (alerts == null || alerts.size() <= 0) {
            return getString(R.string.cheque_Alert19);
        } else {
            return super.checkPolicy();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result for the reminder request adds an entry. A cancelled result or a
        // missing intent leaves the list unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_1) {
                if (data != null) {
                    AlertInfoModel alert = new AlertInfoModel();
                    alert.setFromDate(data.getStringExtra("cheque_reminder_date"));
                    alert.setFromTime(data.getStringExtra("cheque_reminder_time"));
                    // The notification type is read as a Serializable extra and cast, so the
                    // sender must put an AlertNotificationType under this key.
                    alert.setNotificationType((AlertNotificationType) data.getSerializableExtra("cheque_reminder_type"));

                    alerts.add(alert);
                    showReminderItems();
                }
            }
        }
    }

    @Override
    protected void handleSendSuccess() {
        super.handleSendSuccess();
    }
}
