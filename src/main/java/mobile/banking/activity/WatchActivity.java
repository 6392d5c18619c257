/*
 * Edits a count used by the watch feature, stored as a string under "watch" in the default
 * SharedPreferences. setupForm fills the field with the stored value, or with
 * WatchDepositInvoiceRequest.nTransaction when nothing is stored. checkPolicy accepts only a
 * positive number. handleOk saves the text and finishes. checkSessionNull is overridden to return
 * false.
 */
package mobile.banking.activity;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.EditText;

import mob.banking.android.R;

import mobile.banking.service.WatchDepositInvoiceRequest;
import mobile.banking.util.Util;

public class WatchActivity extends GeneralActivity {

    protected EditText vInvoiceCountEditText;
    @Override
    protected String getActivityTitle() {
        return getString(R.string.watch_intelligenct);
    }

    @Override
    protected void initForm() {
        setContentView(R.layout.activity_watch);
        okButton = (Button) findViewById(R.id.okButton);
    }

    @Override
    protected void setupForm() {
        vInvoiceCountEditText=(EditText) findViewById(R.id.etInvoiceCount);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The same key is written in handleOk, so the field shows the last saved value.
        vInvoiceCountEditText.setText(prefs.getString("watch", WatchDepositInvoiceRequest.nTransaction));
        super.setupForm();
    }

    @Override
    protected boolean checkSessionNull() {
        return false;
    }

    @Override
    protected String checkPolicy() {
        if(vInvoiceCountEditText.getText().length()>0) {
            // "0" gets watch_alert_1, as does any text that Util.isNumber rejects; "12" passes on
            // to super.checkPolicy.
            if (Util.isNumber(vInvoiceCountEditText.getText().toString()) && Integer.valueOf(vInvoiceCountEditText.getText().toString())>0)
                return super.checkPolicy();
            else
                return getString(R.string.watch_alert_1);
        }else{
            return getString(R.string.watch_alert_0);
        }
    }

    @Override
    public void handleOk() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("watch", vInvoiceCountEditText.getText().toString());
        // apply writes in the background, so finish does not wait for the disk write.
        editor.apply();
        this.finish();
    }
}
