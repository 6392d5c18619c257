/*
 * Runs the first step of cheque registration on top of the level-1 Sayad form. initForm caches the
 * series and serial fields and their progress bars from nested bindings. setupForm routes the
 * due-date button to this class and moves focus from the Sayad id to the series field. A date
 * picker result with code 303 fills the due date, and handleOk opens the signers step with request
 * code 1305. As a TextWatcher, afterTextChanged starts a cheque lookup by Sayad id when the text
 * reaches 16 characters, but never on the first change. Private helpers split text of the form
 * series/serial, toggle key listeners and show progress.
 */
package mobile.banking.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.KeyListener;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import java.util.ArrayList;
import java.util.List;

import dagger.hilt.android.AndroidEntryPoint;
import mob.banking.android.R;

import mobile.banking.util.DateUtil;
import mobile.banking.util.Log;
import mobile.banking.util.ValidationUtil;
import mobile.banking.viewmodel.SayadRegisterLevel1ViewModel;
import mobile.banking.viewmodel.modelView.ChequeBySayadIdViewModel;

/**
 * Hilt generates Hilt_SayadChequeRegisterActivity as a subclass of SayadLevel1Activity, which this
 * class then extends.
 */
@AndroidEntryPoint(SayadLevel1Activity.class)
public class SayadChequeRegisterActivity extends Hilt_SayadChequeRegisterActivity implements TextWatcher {

    private static final int REQUEST_CODE_CHEQUE_DATE = 301;
    private KeyListener serialKeyListener, seriesKeyListener;
    private EditText editTextSeri, editTextSerial;
    private ProgressBar progressSeries, progressSerial;
    private ChequeBySayadIdViewModel chequeSayadIdViewModel;
    /**
     * afterTextChanged skips the first change and sets this flag; from then on every change can
     * trigger a lookup.
     */
    private boolean isFillSayadIDByUser = false;

    @Override
    protected String getActivityTitle() {
        return getString(R.string.cheque_Register);
    }

    @Override
    protected void initForm() {
        super.initForm();

        // The fields come from nested bindings, so they stay null until super.initForm has built
        // dataBinding and these lines have run.
        editTextSeri = dataBinding.editTextSeri.dataBinding.editTextValue;
        editTextSerial = dataBinding.editTextSerial.dataBinding.editTextValue;
        progressSeries = dataBinding.editTextSeri.dataBinding.progress;
        progressSerial = dataBinding.editTextSerial.dataBinding.progress;

    }

    @Override
    protected void setViewModel() {
        try {
            // Both view models are scoped to this activity; the level-1 one goes into the
            // inherited viewModel field.
            viewModel = ViewModelProviders.of(this).get(SayadRegisterLevel1ViewModel.class);
            chequeSayadIdViewModel = new ViewModelProvider(this).get(ChequeBySayadIdViewModel.class);

        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :setViewModel" , e.getClass().getName() + ": " + e.getMessage());
        }
    }
    @Override
    protected void setupForm() {
        try {
            // Routes date button clicks to this class's onClick, which opens the picker before it
            // falls back to super.onClick.
            dataBinding.buttonExpireDate.setOnClickListener(this);

            super.setupForm();

            // Pressing next on the Sayad id field moves focus to the series field.
            dataBinding.layoutSayadId.setNextViewId(dataBinding.editTextSeri.getId());
            dataBinding.buttonChequeType.setVisibility(View.GONE);

        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :setupForm" , e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        try {

            if (dataBinding.buttonExpireDate == v) {
                Intent intentDatePicker = new Intent(this, DatePickerActivity.class);
                String strDate = dataBinding.buttonExpireDate.getText().toString();
                intentDatePicker.putExtra("date", ValidationUtil.isEmpty(strDate) ? DateUtil.getCurrentPersianDate() : strDate);
                intentDatePicker.putExtra("title", getString(R.string.cheque_Date2));

                startActivityForResult(intentDatePicker, REQUEST_CODE_CHEQUE_DATE);
            } else
                super.onClick(v);

        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :onClick" , e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Same handling as the inquiry screen: only code 303 is read, and a missing date extra
        // writes an empty string.
        if (resultCode ==303) {

            try {

                String strDate = "";
                if (data.hasExtra("date"))
                    strDate = data.getStringExtra("date");

                if (requestCode == REQUEST_CODE_CHEQUE_DATE)
                    dataBinding.buttonExpireDate.setText(strDate);

            } catch (Exception e) {
                Log.e(getClass().getSimpleName() + " :onActivityResult" , e.getClass().getName() + ": " + e.getMessage());
            }

        }

    }

    @Override
    public void handleOk() {
        try {
            // No form data goes into this intent; request code 1305 matches getRequestCode.
            Intent intentPreviewRegisterChequeActivity = new Intent(this, SayadChequeRegisterSignersActivity.class);
            startActivityForResult(intentPreviewRegisterChequeActivity,1305);
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :handleOk" , e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    protected Class getNextActivity() {
        return SayadChequeRegisterSignersActivity.class;
    }

    @Override
    protected int getRequestCode() {
        return 1305;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // A lookup runs only when the text is exactly 16 characters long, and only after the first
        // change has passed; for example, typing the sixteenth character triggers one lookup.
        if (s.length() == 16 && isFillSayadIDByUser) {
            chequeSayadIdViewModel.searchChequeBySayadId(s.toString());
        }
        isFillSayadIDByUser = true;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Splits on "/": "A/B" gives [A, B], "A/B/C" drops C, and text without a slash throws
     * ArrayIndexOutOfBoundsException.
     */
    private List<String> splitSeriesAndSerialInquiry(String seriesAndSerial) {
        List<String> listSeries = new ArrayList<>();

        listSeries.add(seriesAndSerial.split("/")[0]);
        listSeries.add(seriesAndSerial.split("/")[1]);

        return listSeries;
    }

    /**
     * The dialog cannot be cancelled, so only its OK button closes it, through
     * dismissDialog(true).
     */
    private void showErrorInquirySeriesAndSerial(String message) {
        try {
            createAlertDialogBuilder()
                    .setTitle(getString(R.string.error))
                    .setMessage(message)
                    .setCancelable(false)
                    .setNeutralButton(getString(R.string.cmd_Ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dismissDialog(true);
                        }
                    })
                    .show();
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :showErrorInquirySeriesAndSerial", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    /**
     * false removes the key listeners so the keyboard cannot edit either field; true puts back the
     * two stored listeners.
     */
    private void stateKeyListenerSeriesAndSerial(boolean state) {
        try {
            if (!state) {
                editTextSeri.setKeyListener(null);
                editTextSerial.setKeyListener(null);
            } else {
                editTextSeri.setKeyListener(seriesKeyListener);
                editTextSerial.setKeyListener(serialKeyListener);
            }
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :stateKeyListenerSeriesAndSerial", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    private void setViewProgressBar(boolean show) {
        try {
            if (show) {
                progressSeries.setVisibility(View.VISIBLE);
                progressSerial.setVisibility(View.VISIBLE);
            } else {
                progressSeries.setVisibility(View.GONE);
                progressSerial.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :setViewProgressBar", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    /**
     * Writes the series and the serial into their fields; a split failure is only logged, and the
     * fields keep their text.
     */
    private void splitSeriesAndSerial(String seriesAndSerial) {
        try {
            List<String> listSeriesAndSerial = splitSeriesAndSerialInquiry(seriesAndSerial);

            editTextSeri.setText(listSeriesAndSerial.get(0));
            editTextSerial.setText(listSeriesAndSerial.get(1));
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :splitSeriesAndSerial", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    private void clearSeriesSerialEditText() {
        try {
            editTextSeri.getText().clear();
            editTextSerial.getText().clear();
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :clearEdtSeriesSerial", e.getClass().getName() + ": " + e.getMessage());
        }
    }

}
