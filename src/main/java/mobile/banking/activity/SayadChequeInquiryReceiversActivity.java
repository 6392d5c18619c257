/*
 * Collects a Sayad cheque id, an amount, a due date and a receiver identification type and code,
 * checks them, and sends a receivers inquiry through ChequeInquiryReceiversViewModel. initForm
 * binds the layout and view model, loads the id type list and the suggestion adapter, and wires
 * the date and id type buttons. The date button opens DatePickerActivity, and a result with code
 * 303 writes the picked date back onto the button. The ok click runs checkPolicy and then
 * handleOk, which builds the request. handleSuccessResponse reuses that same request, passes it
 * with the response to SayadChequeInquiryReceiversDetailActivity, and closes this screen.
 */
package mobile.banking.activity;

import android.content.Intent;
import android.text.InputFilter;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import java.util.Objects;

import mob.banking.android.R;
import mob.banking.android.databinding.ActivityChequeInquiryReceiversBinding;
import mob.banking.android.databinding.ViewButtonWithProgressBinding;

import mobile.banking.adapter.AutoCompleteAdapter;
import mobile.banking.model.BaseMenuModel;
import mobile.banking.model.ISelectItemCallBack;
import mobile.banking.rest.entity.ChequeInquiryReceiversModel;
import mobile.banking.rest.entity.ChequeInquiryReceiversResponseModel;
import mobile.banking.util.DateUtil;
import mobile.banking.util.ItemDialogUtil;
import mobile.banking.util.Log;
import mobile.banking.util.PersianUtil;
import mobile.banking.util.SayadUtil;
import mobile.banking.util.TextUtil;
import mobile.banking.util.Util;
import mobile.banking.util.ValidationUtil;
import mobile.banking.view.InputRowComponent;
import mobile.banking.viewmodel.ChequeInquiryReceiversViewModel;

public class SayadChequeInquiryReceiversActivity extends SayadRequestActivity {

    /**
     * Request code given to the date picker; onActivityResult copies the returned date onto the
     * due-date button only when this code comes back.
     */
    private static final int REQUEST_CODE_CHEQUE_DATE = 301;

    private ActivityChequeInquiryReceiversBinding binding;
    /**
     * Built in handleOk and read again in handleSuccessResponse, so it stays null until handleOk
     * has run.
     */
    private ChequeInquiryReceiversModel receiversModel;
    /**
     * Id type options shown by the type dialog; showTypeIdDialog does nothing while this is null.
     */
    private BaseMenuModel[] identificationCodeTypeList;
    /**
     * Created once in initForm; the suggestion helpers attach it to the id code field or detach
     * it.
     */
    private AutoCompleteAdapter mAutoCompleteAdapter;

    @Override
    protected String getActivityTitle() {
        return getString(R.string.cheque_inquiry_receivers_title);
    }

    @Override
    protected void initForm() {
        try {

            // The binding has to exist before the view model is set on it and before any listener
            // is wired, since every other method reaches its views through this field.
            binding = DataBindingUtil.setContentView(this, R.layout.activity_cheque_inquiry_receivers);

            // The inherited viewModel field holds this instance; the rest of the class casts it
            // back to ChequeInquiryReceiversViewModel, and a provider keyed on this activity
            // returns the same instance across configuration changes.
            viewModel = new ViewModelProvider(this).get(ChequeInquiryReceiversViewModel.class);
            binding.setViewModel((ChequeInquiryReceiversViewModel) viewModel);

            // The 19-character cap counts any separators in the field; handleOk strips non-digits
            // before parsing.
            binding.viewAmount.setMaxLength(19);

            identificationCodeTypeList = SayadUtil.getIdTypeList();
            mAutoCompleteAdapter = SayadUtil.suggestIdentificationCode(lastActivity, false, binding.editTextIdCode);

            binding.buttonExpireDate.setOnClickListener(onDateClicked);
            binding.buttonIdTypeName.setOnClickListener(onIdTypeClicked);

        } catch (Exception e) {
            // Any failure during setup is only logged, so the form can stay partly wired.
            Log.e(null, e.getMessage());
        }
    }

    @Override
    protected void setSayadIdFromQR(String sayadId) {
        try {

            // The field is emptied first and then given the scanned id, so two separate value
            // changes reach the component, in that order.
            InputRowComponent.setTextValue(binding.layoutIdCode, "");
            InputRowComponent.setTextValue(binding.layoutIdCode, sayadId);

        } catch (Exception e) {
            Log.e(null, e.getMessage());
        }
    }

    private void showTypeIdDialog() throws Exception {

        // Reads the type name back from buttonIdTypeName, the view handed to the dialog, instead
        // of from the selected item, then updates the code title, clears the hint and reapplies
        // the length limit for that type.
        ISelectItemCallBack<BaseMenuModel> onIdTypeSelect = baseMenuModel -> {
            try {
                binding.textIdCodeTitle.setText(SayadUtil.getIdCodeTitleReceivers(lastActivity,binding.buttonIdTypeName.getText().toString()));
                binding.editTextIdCode.setHint("");
                setIdCodeSettings();
            } catch (Exception e) {
                Log.e(null, e.getMessage());
            }
        };

        if (identificationCodeTypeList != null)
            ItemDialogUtil.showSelectDialog(getString(R.string.identificationCodeType), identificationCodeTypeList, binding.buttonIdTypeName, onIdTypeSelect);
    }

    View.OnClickListener onQrClicked = view -> openQR();

    View.OnClickListener onIdTypeClicked = view -> {
        try {

            showTypeIdDialog();

        } catch (Exception e) {
            Log.e(null, e.getMessage());
        }
    };

    /**
     * Replaces every input filter on the id code field with a single length filter, whose limit
     * the view model gives for the selected type.
     */
    protected void setIdCodeSettings() {
        try {
            binding.editTextIdCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(((ChequeInquiryReceiversViewModel) viewModel).getIdCodeLength())});
        } catch (Exception e) {
            Log.e(null, e.getMessage());
        }
    }

    /**
     * Attaches the suggestion adapter only when the view model says suggestions apply, and
     * otherwise removes it so that no stale list shows.
     */
    private void setupAutoSuggestionAdapter() {
        try {

            if (((ChequeInquiryReceiversViewModel) viewModel).showIdentificationCodeSuggestion())
                setAutoSuggestionAdapter();
            else
                clearAutoSuggestionAdapter();

        } catch (Exception e) {
            Log.e(null, e.getMessage());
        }
    }

    private void setAutoSuggestionAdapter() {
        binding.editTextIdCode.setAdapter(mAutoCompleteAdapter);
    }

    private void clearAutoSuggestionAdapter() {
        binding.editTextIdCode.setAdapter(null);
    }

    View.OnClickListener onDateClicked = view -> {
        try {

            openDate();

        } catch (Exception e) {
            Log.e(null, e.getMessage());
        }
    };

    /**
     * Seeds the picker with the date already on the button, or with today's Persian date when the
     * button is empty, so reopening the picker starts from the last choice.
     */
    private void openDate() throws Exception {

        Intent intentDatePicker = new Intent(this, DatePickerActivity.class);
        String strDate = binding.buttonExpireDate.getText().toString();
        intentDatePicker.putExtra("date", ValidationUtil.isEmpty(strDate) ? DateUtil.getCurrentPersianDate() : strDate);
        intentDatePicker.putExtra("title", getString(R.string.cheque_Date2));

        startActivityForResult(intentDatePicker, REQUEST_CODE_CHEQUE_DATE);
    }


    /**
     * Turns the form into the request. The amount "1,200,000" has its non-digits removed and is
     * parsed to 1200000, and a slashed due date of the form yyyy/mm/dd is sent as yyyymmdd. The
     * type name is mapped to its code; an unmapped name fails requireNonNull, and a 19-digit
     * amount above the long range makes parseLong throw. Either failure is only logged, and no
     * inquiry is sent.
     */
    @Override
    public void handleOk() {

        try {

            receiversModel = new ChequeInquiryReceiversModel();
            receiversModel.setSayadId(InputRowComponent.getTextValue(binding.layoutIdCode));
            receiversModel.setAmount(Long.parseLong(PersianUtil.convertToEnglishNumber(TextUtil.removeNonNumericFromText(binding.viewAmount.editTextAmount.getText().toString()))));
            receiversModel.setDueDate(Util.remove(binding.buttonExpireDate.getText().toString(), '/'));
            receiversModel.setIdCode(binding.editTextIdCode.getText().toString());
            receiversModel.setIdType(Integer.parseInt(Objects.requireNonNull(SayadUtil.getIdTypeValue(((ChequeInquiryReceiversViewModel) viewModel).getIdTypeName()))));
                ((ChequeInquiryReceiversViewModel)viewModel).inquiryCheque(receiversModel);

        } catch (Exception e) {
            Log.e(null, e.getMessage());
        }

    }


    /**
     * Only result code 303 counts as a picked date. A missing extra leaves the button empty, which
     * checkPolicy then rejects, and a null data intent throws inside the try and is only logged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode ==303) {

            try {

                String strDate = "";
                if (data.hasExtra("date"))
                    strDate = data.getStringExtra("date");

                if (requestCode == REQUEST_CODE_CHEQUE_DATE)
                    binding.buttonExpireDate.setText(strDate);

            } catch (Exception e) {
                Log.e(null, e.getMessage());
            }

        }

    }

    /**
     * Returns the first failing message in a fixed order: the Sayad id must be present and exactly
     * R.integer.sayad_id_length characters long, then the amount, the type, the date, the view
     * model's own check and the id code; the superclass result is returned only when all of these
     * pass.
     */
    @Override
    protected String checkPolicy() {
        if (ValidationUtil.isEmpty(InputRowComponent.getTextValue(binding.layoutIdCode)))
            return getApplication().getString(R.string.cheque_Alert32);

        if (!(InputRowComponent.getTextValue(binding.layoutIdCode).length() == getApplication().getResources().getInteger(R.integer.sayad_id_length)))
            return getApplication().getString(R.string.cheque_Alert33);

        if (ValidationUtil.isEmpty(binding.viewAmount.editTextAmount.getText().toString()))
            return getApplication().getString(R.string.cheque_Alert4);

        if (ValidationUtil.isEmpty(binding.buttonIdTypeName.getText().toString()))
            return getApplication().getString(R.string.cheque_Alert37);

        if (ValidationUtil.isEmpty(binding.buttonExpireDate.getText().toString()))
            return getApplication().getString(R.string.cheque_Alert47);

        if (!ValidationUtil.isEmpty(((ChequeInquiryReceiversViewModel) viewModel).checkAddValidation()))
            return ((ChequeInquiryReceiversViewModel) viewModel).checkAddValidation();

        if (ValidationUtil.isEmpty(binding.editTextIdCode.getText().toString()))
            return getApplication().getString(R.string.cheque_Alert38);

        return super.checkPolicy();
    }

    /**
     * The response is cast without a check, so it has to be a ChequeInquiryReceiversResponseModel.
     * The due date is written back in its slashed form before the request goes on to the detail
     * screen, and finish removes this form from the back stack.
     */
    @Override
    protected <T> void handleSuccessResponse(T response) {

        try {

            ChequeInquiryReceiversResponseModel model = (ChequeInquiryReceiversResponseModel) response;

            Intent intentPreviewRegisterChequeActivity = new Intent(lastActivity, SayadChequeInquiryReceiversDetailActivity.class);
            intentPreviewRegisterChequeActivity.putExtra("key_inquiry_receivers", model);
            receiversModel.setDueDate(binding.buttonExpireDate.getText().toString());
            intentPreviewRegisterChequeActivity.putExtra("key_inquiry_receivers_request_model", receiversModel);
            startActivity(intentPreviewRegisterChequeActivity);
            finish();

        } catch (Exception e) {
            Log.e(null, e.getMessage());
        }
    }

    @Override
    protected ViewButtonWithProgressBinding getProgressView() {
        return binding.inquiryBtn;
    }
    @Override
    protected String okButtonDefaultText() {
        return getString(R.string.inquiry);
    }
    /**
     * A message without a valid value counts as passing and sends the request; anything else is
     * shown as an error.
     */
    @Override
    protected void onOkButtonClicked() {
        String error = checkPolicy();

        if (!Util.hasValidValue(error))
            handleOk();
        else
            showError(error);
    }

    @Override
    protected boolean hasOkCommand() {
        return false;
    }

}
