/*
 * Builds a card-authenticated charge report request and shows what the server returns. setupForm
 * adds a filter panel with a from/to date pair and a two-entry operation-type dialog, and
 * registers an observer on the view model's inquiry response before the parent setup runs. The
 * picked type is kept as an Integer tag on the type button. checkPolicy blocks sending until that
 * tag is set, and handleOk then reads it, the card data and both dates into the request. A
 * successful response opens ChargeReportResultActivity with the returned list, while an error
 * shows its message.
 */
package mobile.banking.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import java.util.ArrayList;

import mob.banking.android.R;

import mobile.banking.dialog.MessageBox;
import mobile.banking.model.BaseMenuModel;
import mobile.banking.rest.entity.OrganizationInfoResponseModel;
import mobile.banking.rest.entity.PaymentReportWithCardAuthRequestModel;
import mobile.banking.util.Calender;
import mobile.banking.util.CardUtil;
import mobile.banking.util.Log;
import mobile.banking.util.Resource;
import mobile.banking.util.Util;
import mobile.banking.viewmodel.InquiryChargeViewModel;

public class ChargeReportIPGActivity extends CardTransactionWithSubTypeActivity {

    //region global variable
    protected View layoutCharge;
    private InquiryChargeViewModel viewModel;
    private TextView operationName, mDateFromTextView, mDateToTextView;
    private View chooseTypeButton;
    /**
     * Entries of the type dialog; the row index passed to setValue selects an entry, whose label
     * is shown on the button and whose value becomes the request type.
     */
    protected BaseMenuModel[] typeModels;
    protected MessageBox.Builder typeDialog;
    //endregion

    //region override parent function for initial component
    @Override
    protected String getActivityTitle() {
        return getString(R.string.chargeReport2);
    }

    @Override
    protected void setupForm() {
        try {
            // Inflated without a parent and appended to the parent's middle layout below; the date
            // and type views are looked up only after it is attached, so the activity's
            // findViewById can reach them.
            layoutCharge = getLayoutInflater().inflate(R.layout.layout_filter_charge, null);
            viewModel = ViewModelProviders.of(this).get(InquiryChargeViewModel.class);
            transactionExtraMiddleLayout.setVisibility(View.VISIBLE);
            transactionExtraMiddleLayout.addView(layoutCharge);
            mDateFromTextView = findViewById(R.id.creditCard_list_date_from_field);
            mDateToTextView = findViewById(R.id.creditCard_list_date_to_field);

            chooseTypeButton = findViewById(R.id.chooseTypeButton);
            chooseTypeButton.findViewById(R.id.imageViewBankLogo).setVisibility(View.INVISIBLE);
            operationName = chooseTypeButton.findViewById(R.id.textViewCardName);
            operationName.setText(R.string.charge_operationName);
            chooseTypeButton.setOnClickListener(this);
            mDateFromTextView.setOnClickListener(this);
            mDateToTextView.setOnClickListener(this);

            // Default range uses an offset of -365 for the start and 0 for the end, passed to
            // Calender.getDate; either end can be changed through the date picker.
            mDateFromTextView.setText(Calender.getDate(-365));
            mDateToTextView.setText(Calender.getDate(0));

            //create type model list
            typeModels = new BaseMenuModel[2];
            typeModels[0] = new BaseMenuModel(1, getString(R.string.charge), 0, 1);
            typeModels[1] = new BaseMenuModel(2, getString(R.string.charge_direct), 0, 2);

            // The dialog is built once here and only shown on click; picking a row calls setValue
            // with that row's index.
            typeDialog = createAlertDialogBuilder();
            typeDialog.setTitle(R.string.charge_operationName)
                    .setRowLayout(R.layout.view_simple_row)
                    .setItems(typeModels, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int index) {
                            setValue(index);
                        }
                    })
                    .setNeutralButton(R.string.cmd_Cancel, null)
                    .setCancelable(true);

            // The observer follows this activity's lifecycle and is this class's only route from a
            // send to the result screen. SUCCESS with non-null data opens the list screen, ERROR
            // with a message shows it, and other statuses or null payloads are ignored.
            viewModel.inquiryResponse.observe(this, new Observer<Resource<ArrayList<OrganizationInfoResponseModel>>>() {
                @Override
                public void onChanged(Resource<ArrayList<OrganizationInfoResponseModel>> arrayListResource) {
                    if (arrayListResource != null)
                        try {
                            switch (arrayListResource.status) {
                                case SUCCESS:
                                    if (arrayListResource.data != null)
                                        openChargeReportResult(arrayListResource.data);
                                    break;
                                case ERROR:
                                    if (arrayListResource.message != null)
                                        showError(arrayListResource.message);
                                    break;
                                default:
                                    break;
                            }
                        } catch (Exception e) {
                            Log.e(null, e.getMessage());
                        }
                }
            });
        } catch (Exception ex) {
            // A failure anywhere in the setup above is only logged, and super.setupForm still runs
            // afterwards.
            Log.e(null, ex.getMessage());
        }
        super.setupForm();
    }


    private void openChargeReportResult(ArrayList<OrganizationInfoResponseModel> data) {
        try {
            // The list travels as an Intent extra under the key that ChargeReportResultActivity
            // reads back in its initForm.
            Intent intent = new Intent(GeneralActivity.lastActivity, ChargeReportResultActivity.class);
            intent.putExtra("key_charge_reports", data);
            startActivity(intent);
        } catch (Exception ex) {
            Log.e(null, ex.getMessage());
        }
    }

    //region Choose type dialog list
    //choose event of type dialog and display it in the textview
    protected void setValue(int index) {
        // The value is parsed to an Integer before it is stored as the tag, so handleOk can cast
        // the tag straight to Integer.
        operationName.setText(typeModels[index].getText1());
        chooseTypeButton.setTag(Integer.parseInt(typeModels[index].getValue().toString()));
    }
    //endregion

    /*
     * this method handles any operation before sending message to server.
     */
    @Override
    protected String checkPolicy() {
        // The tag is set only in setValue, so a null tag means no type has been picked; the user
        // then gets charge_Alert10 and the parent's checks are skipped.
        if (chooseTypeButton.getTag() != null)
            return super.checkPolicy();
        else
            return getString(R.string.charge_Alert10);
    }


    @Override
    public void onClick(View v) {
        try {
            // Starts as the current date and is replaced by the field's text when that text is
            // non-empty, so the picker opens on the date already shown.
            String initDate = Calender.getCurrent();
            //open diaLog
            if (v == chooseTypeButton) {
                typeDialog.show();
            }//open datePicker
            else if (v == mDateFromTextView || v == mDateToTextView) {
                Intent intent = new Intent(this, DatePickerActivity.class);
                int requestId = 0;
                if (v == mDateFromTextView) {
                    if (mDateFromTextView.getText().toString().length() > 0)
                        initDate = mDateFromTextView.getText().toString();
                    intent.putExtra("title", getString(R.string.invoice_DateFrom));
                    // Request codes 701 and 702 are matched in onActivityResult to decide which
                    // field receives the picked date.
                    requestId = 701;
                } else if (v == mDateToTextView) {
                    if (mDateToTextView.getText().toString().length() > 0)
                        initDate = mDateToTextView.getText().toString();
                    intent.putExtra("title", getString(R.string.invoice_DateTo));
                    requestId = 702;
                }
                intent.putExtra("date", initDate);
                startActivityForResult(intent, requestId);
            }

        } catch (Exception ex) {
            Log.e(null, ex.getMessage());
        }
        // Runs for every click, including those handled above, and also after a logged exception.
        super.onClick(v);
    }


    //endregion

    //region send message to server
    @Override
    public void handleOk() {
        try {
            PaymentReportWithCardAuthRequestModel model = new PaymentReportWithCardAuthRequestModel();
            // The card number is cleaned by CardUtil, and '/' characters are stripped from the
            // expiry date and both range dates before they go into the request.
            model.setCardNumber(CardUtil.removeAdditionalCharacterOfCardNumber(mCard.getCardNumber()));
            model.setPin2(getPassword());
            model.setExpDate(Util.remove(mCard.getExpDate(), '/'));
            model.setCvv2(getCVV2());
            // The cast relies on setValue having stored an Integer; checkPolicy stops the send
            // while the tag is still null.
            model.setType((Integer) chooseTypeButton.getTag());
            model.setDateFrom(Util.remove(mDateFromTextView.getText().toString(), '/'));
            model.setDateTo(Util.remove(mDateToTextView.getText().toString(), '/'));
            // The reply is not returned here; it arrives through the inquiryResponse observer
            // registered in setupForm.
            viewModel.inquiryChargeList(model);
        } catch (Exception ex) {
            Log.e(null, ex.getMessage());
        }
    }
    //endregion

    /**
     * shows the date chosen in the date picker
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 303 updates a field; any other result leaves both dates unchanged.
        if (resultCode == 303) {
            String date = data.getStringExtra("date");
            if (requestCode == 701) {
                mDateFromTextView.setText(date);
            } else if (requestCode == 702) {
                mDateToTextView.setText(date);
            }
        }
    }

    @Override
    protected String getHarimAction() {
        return "10";
    }

    @Override
    protected void doActionAfterSendSuccess() {
        dismissDialog(false);
    }
}
