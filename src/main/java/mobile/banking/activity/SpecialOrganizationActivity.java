/*
 * Payment screen that sends money from the user's deposit to a special organization. Tapping the
 * organization row asks the view model for the organization list, and a successful list opens a
 * selection screen (request 1031). Choosing an organization resets the form. For code "0" the user
 * must also pick a destination deposit (request 1021); otherwise the bill structure is fetched at
 * once. The structure response builds one labelled input row per key. setReport builds a
 * BillPaymentReport and the key/value list that sendMessage posts. A successful response persists
 * the report with its payment id and opens a confirm screen (request 1112), whose OK result
 * finishes this activity.
 */
package mobile.banking.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.android.javax.microedition.rms.RecordStoreException;

import java.util.ArrayList;

import mob.banking.android.R;

import mobile.banking.entity.BillPaymentReport;
import mobile.banking.entity.DestDeposit;
import mobile.banking.entity.TransactionReport;
import mobile.banking.entity.manager.EntityManager;
import mobile.banking.entity.manager.ReportManager;
import mobile.banking.enums.SourceTransactionType;
import mobile.banking.manager.RouteManagerJava;
import mobile.banking.message.TransactionMessage;
import mobile.banking.rest.entity.BillNumberGeneratorDocModel;
import mobile.banking.rest.entity.BillNumberGeneratorDocRequestModel;
import mobile.banking.rest.entity.BillNumberGeneratorDocResponseModel;
import mobile.banking.rest.entity.BillNumberGeneratorKeyValuesModel;
import mobile.banking.rest.entity.DepositBillStructureResponseModel;
import mobile.banking.rest.entity.OrganizationListResponseModel;
import mobile.banking.util.BinUtil;
import mobile.banking.util.Log;
import mobile.banking.util.Resource;
import mobile.banking.util.TextUtil;
import mobile.banking.util.Util;
import mobile.banking.view.AmountLayout;
import mobile.banking.viewmodel.SpecialOrganizationViewModel;

public class SpecialOrganizationActivity extends DepositTransactionActivity {

    /**
     * Organization code that requires the user to choose the destination deposit before the bill
     * structure is requested.
     */
    public static final String extraOrganization = "0";

    private SpecialOrganizationViewModel organizationViewModel;

    private LinearLayout organizationLayout;
    private View layoutSelectOrganization;
    private View layoutSelectDeposit;
    private View layoutFix;

    private EditText editTextSource;
    private EditText editTextDestination;
    private AmountLayout amountLayout;

    private OrganizationListResponseModel selectedOrganization;
    private TextView organizationName;

    private LinearLayout layoutRows;

    private ImageView depositLogo;
    private TextView depositName;
    private DestDeposit destDeposit;


    private ArrayList<BillNumberGeneratorKeyValuesModel> bills;

    /**
     * Opens the destination deposit picker. onActivityResult handles request 1021 by reading the
     * static EntityDestinationDepositSelectActivity.selectedDestDeposit, not the returned intent.
     */
    View.OnClickListener onSelectedDepositClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RouteManagerJava.getInstance(SpecialOrganizationActivity.this).openDestinationDeposit(SourceTransactionType.DestinationDepositWithOutFingerPrint, false);
        }
    };

    View.OnClickListener onOrganizationClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                // Only starts the request. The organizationList observer opens the selection
                // screen when the list arrives.
                organizationViewModel.getOrganizationList();
            } catch (Exception e) {
                Log.e(null, e.getMessage());
            }
        }
    };

    @Override
    protected String getActivityTitle() {
        return getString(R.string.special_organization_title);
    }

    @Override
    protected void initForm() {
        super.initForm();
        // Scoping the view model to this activity keeps its LiveData across configuration changes,
        // so observers re-attached in setupForm receive the latest value.
        organizationViewModel = ViewModelProviders.of(this).get(SpecialOrganizationViewModel.class);
    }

    @Override
    protected void setupForm() {
        super.setupForm();
        try {
            //Organization layout
            organizationLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.view_special_organization, null);
            Util.setFont(organizationLayout);

            //Select Organization
            layoutSelectOrganization = organizationLayout.findViewById(R.id.layout_organizations);

            //Select Deposit
            layoutSelectDeposit = organizationLayout.findViewById(R.id.layout_select_deposit);

            //fix
            layoutFix = organizationLayout.findViewById(R.id.layout_fix);

            editTextSource = (EditText) organizationLayout.findViewById(R.id.transfer_extra_desc_source_edit);
            editTextDestination = (EditText) organizationLayout.findViewById(R.id.transfer_extra_desc_destination_edit);
            amountLayout = (AmountLayout) organizationLayout.findViewById(R.id.amount_layout_value);

            // The organization row reuses the card-row layout. Its logo is hidden because no bank
            // icon applies until a deposit is chosen.
            layoutSelectOrganization.findViewById(R.id.imageViewBankLogo).setVisibility(View.INVISIBLE);
            organizationName = layoutSelectOrganization.findViewById(R.id.textViewCardName);
            organizationName.setText(R.string.special_organization_select);
            layoutRows = organizationLayout.findViewById(R.id.layout_rows);

            //listener
            layoutSelectOrganization.setOnClickListener(onOrganizationClicked);

            //deposit
            depositLogo = layoutSelectDeposit.findViewById(R.id.imageViewBankLogo);
            depositName = layoutSelectDeposit.findViewById(R.id.textViewCardName);
            layoutSelectDeposit.setOnClickListener(onSelectedDepositClicked);
            setDefaultSelectedDeposit();

            //layout add
            transactionExtraLayout.addView(organizationLayout);

            okButton.setText(R.string.special_organization_ok);
            // Caps the amount entry at 15 characters.
            amountLayout.setMaxLength(15);

            // Handles the response to the request from sendMessage. On SUCCESS with data, the
            // payment id and owner name go onto the current report, which is persisted before the
            // confirm screen opens. SUCCESS without data does nothing. ERROR marks the report
            // state "F", persists it and shows the message. Other statuses fall through the
            // switch.
            organizationViewModel.billGenerator.observe(this, new Observer<Resource<BillNumberGeneratorDocResponseModel>>() {
                @Override
                public void onChanged(Resource<BillNumberGeneratorDocResponseModel> resource) {
                    if (resource != null)
                        switch (resource.status) {
                            case SUCCESS:
                                if (resource.data != null) {
                                    try {
                                        // The cast relies on getReport creating a
                                        // BillPaymentReport for transactionReport.
                                        BillPaymentReport report = (BillPaymentReport) transactionReport;
                                        report.setPaymentId(resource.data.getPaymentId());
                                        report.setDestDepositOwner(resource.data.getDepositOwnerName());

                                        getReportManager().persist(report);

                                        openConfirmActivity(report);
                                    } catch (RecordStoreException e) {
                                        Log.e(null, e.getMessage());
                                    }
                                }
                                break;
                            case ERROR:
                                try {
                                    BillPaymentReport report = (BillPaymentReport) transactionReport;
                                    report.setState("F");
                                    getReportManager().persist(report);
                                } catch (RecordStoreException e) {
                                    Log.e(null, e.getMessage());
                                }
                                showError(resource.message);
                                break;
                        }
                }
            });

            // A successful structure response adds one input row per key. showBoxes appends, so
            // callers clear the old rows before requesting.
            organizationViewModel.organizationStructure.observe(this, new Observer<Resource<ArrayList<DepositBillStructureResponseModel>>>() {
                @Override
                public void onChanged(Resource<ArrayList<DepositBillStructureResponseModel>> resource) {
                    if (resource != null)
                        switch (resource.status) {
                            case SUCCESS:
                                if (resource.data != null) {
                                    showBoxes(resource.data);
                                }
                                break;
                            case ERROR:
                                showError(resource.message);
                                break;
                        }
                }
            });

            // Only a successful list opens the selection screen; the list data is not passed in
            // the intent.
            organizationViewModel.organizationList.observe(this, new Observer<Resource<ArrayList<OrganizationListResponseModel>>>() {
                @Override
                public void onChanged(Resource<ArrayList<OrganizationListResponseModel>> listResource) {
                    if (listResource != null) {
                        switch (listResource.status) {
                            case SUCCESS:
                                openSelectOrganization();
                                break;
                            case ERROR:
                                showError(listResource.message);
                                break;
                        }
                    }
                }
            });

        } catch (Exception e) {
            Log.e(null, e.getMessage());
        }
    }

    private void setDefaultSelectedDeposit() {
        try {
            depositName.setText(R.string.special_organization_deposit_select);
        } catch (Exception e) {
            Log.e(null, e.getMessage());
        }
    }

    private void openConfirmActivity(BillPaymentReport report) {
        try {
            // Started with request code 1112, whose RESULT_OK makes onActivityResult finish this
            // screen as well.
            Intent intent = new Intent(GeneralActivity.lastActivity, SpecialOrganizationConfirmActivity.class);
            intent.putExtra("organization_transfer_temp_data", report);
            startActivityForResult(intent, 1112);
        } catch (Exception e) {
            Log.e(null, e.getMessage());
        }
    }

    @Override
    protected String checkPolicy() {
        // null from getPolicyMessage means this screen's checks passed, and only then is the base
        // check run.
        String messageError = getPolicyMessage();
        if (messageError == null)
            return super.checkPolicy();
        else
            return messageError;
    }

    /**
     * No organization gives alert0. An organization with code "0" and no chosen deposit gives
     * alert1. Every other case checks the fields, so an organization with any other code and no
     * deposit goes straight to checkPolicyFields.
     */
    private String getPolicyMessage() {
        if (selectedOrganization != null) {
            if (destDeposit != null) {
                return checkPolicyFields();
            } else {
                if (selectedOrganization.getCode().equals(extraOrganization)) {
                    return getString(R.string.special_organization_alert1);
                } else {
                    return checkPolicyFields();
                }
            }
        } else {
            return getString(R.string.special_organization_alert0);
        }
    }

    private String checkPolicyFields() {
        // No rows means the bill structure has not loaded, which returns a general error.
        // Otherwise the amount is checked first, then each row in order. The first empty row's
        // tag, which is its structure key, names the missing field in the message.
        if (layoutRows.getChildCount() > 0) {
            //Amount
            if (!Util.hasValidValue(amountLayout.editTextAmount.getText().toString())) {
                return String.format(getString(R.string.special_organization_alert), getString(R.string.special_organization_amount));
            }
            //fix
            for (int i = 0; i < layoutRows.getChildCount(); i++) {
                LinearLayout linearLayout = (LinearLayout) layoutRows.getChildAt(i);
                EditText editText = linearLayout.findViewById(R.id.editValue);
                if (!Util.hasValidValue(editText.getText().toString())) {
                    return String.format(getString(R.string.special_organization_alert), editText.getTag());
                }
            }
        } else {
            return getString(R.string.speical_organization_error);
        }
        return null;
    }

    @Override
    protected TransactionMessage getMessage() {
        // No TransactionMessage is built; sendMessage is overridden to send through the view model
        // instead.
        return null;
    }

    @Override
    protected void sendMessage() {
        try {
            BillNumberGeneratorDocRequestModel request = new BillNumberGeneratorDocRequestModel();
            BillNumberGeneratorDocModel model = new BillNumberGeneratorDocModel();

            model.setDepositNumber(selectedOrganization.getDepositNumber());
            // Currency must be an integer ISO code, and the amount is parsed after removing commas
            // ("1,250,000" becomes 1250000). A NumberFormatException from either is logged and
            // nothing is sent.
            model.setCurrencyIsoCode(Integer.parseInt(mDeposit.getCurrency()));
            model.setSourceDepositNumber(getDepositNumber());
            model.setAmount(Long.valueOf(TextUtil.getTextWithoutComma(amountLayout.editTextAmount.getText().toString())));
            // bills is the list last built by setReport, so it reflects the rows at that call.
            model.setBillNumberGeneratorKeyValues(bills);

            request.setBillNumberGeneratorDocModel(model);
            organizationViewModel.getBillNumberGeneratorDoc(request);

        } catch (NumberFormatException e) {
            Log.e(null, e.getMessage());
        }
    }

    /**
     * Each row's EditText is tagged with its structure key. checkPolicyFields uses the tag as the
     * label in messages and setReport uses it as the key.
     */
    private void showBoxes(ArrayList<DepositBillStructureResponseModel> responseModels) {
        try {
            showFixLayout();

            for (int i = 0; i < responseModels.size(); i++) {
                LinearLayout itemLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.view_edittext, null);
                Util.setFont(itemLayout);

                TextView textView = itemLayout.findViewById(R.id.textTitle);
                EditText editText = itemLayout.findViewById(R.id.editValue);

                textView.setText(responseModels.get(i).getBillStructureKey());
                editText.setTag(responseModels.get(i).getBillStructureKey());

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // 16dp bottom margin separates consecutive rows.
                layoutParams.setMargins(0, 0, 0, (int) Util.dpToPx(16));
                layoutRows.addView(itemLayout, layoutParams);
            }
        } catch (Exception e) {
            Log.e(null, e.getMessage());
        }
    }

    private void showFixLayout() {
        try {
            layoutFix.setVisibility(View.VISIBLE);

        } catch (Exception e) {
            Log.e(null, e.getMessage());
        }
    }

    private void openSelectOrganization() {
        try {
            Intent intent = new Intent(this, EntitySpecialOrganizationSelectActivity.class);
            startActivityForResult(intent, 1031);
        } catch (Exception e) {
            Log.e(null, e.getMessage());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Picking an organization clears the rows and the chosen deposit. Code "0" then shows
            // the deposit picker and waits for it. Any other code fetches the structure for the
            // organization's own deposit number. A null intent returns early with the previous
            // selection kept.
            if (requestCode == 1031) {
                if (resultCode == RESULT_OK) {
                    if (data == null)
                        return;
                    selectedOrganization = (OrganizationListResponseModel) data.getSerializableExtra("selected_organization");
                    setSelectedOrganization();
                    clearBoxes();
                    clearSelectedDeposit();
                    if (selectedOrganization.getCode().equals(extraOrganization))
                        showSelectedDeposit();
                    else
                        getDepositBillStructure();
                }
            } else if (requestCode == 1021) {
                // resultCode is ignored; only a non-null static selection counts. Choosing a
                // deposit overwrites the organization's deposit number, so the structure request
                // that follows uses the chosen deposit.
                if (EntityDestinationDepositSelectActivity.selectedDestDeposit != null) {
                    setSelectedDeposit();
                    clearBoxes();
                    getDepositBillStructure();
                }
            } else if (requestCode == 1112) {
                // A confirmed payment also closes this screen.
                if (resultCode == RESULT_OK) {
                    finish();
                }
            }
        } catch (Exception e) {
            Log.e(null, e.getMessage());
        }
    }

    private void getDepositBillStructure() {
        organizationViewModel.getDepositBillStructure(selectedOrganization.getDepositNumber());
    }

    /**
     * layoutRows is checked for null because this can run before setupForm has bound it.
     */
    private void clearBoxes() {
        try {
            layoutFix.setVisibility(View.GONE);
            if (layoutRows != null)
                layoutRows.removeAllViews();
        } catch (Exception e) {
            Log.e(null, e.getMessage());
        }
    }

    private void showSelectedDeposit() {
        try {
            layoutSelectDeposit.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            Log.e(null, e.getMessage());
        }
    }

    /**
     * Clearing destDeposit makes getPolicyMessage demand a new deposit for code "0" organizations.
     */
    private void clearSelectedDeposit() {
        try {
            destDeposit = null;
            layoutSelectDeposit.setVisibility(View.GONE);
            setDefaultSelectedDeposit();
        } catch (Exception e) {
            Log.e(null, e.getMessage());
        }
    }

    private void setSelectedDeposit() {
        try {
            // A clone is kept so later changes to the static selection do not affect this screen.
            // Its number replaces the organization's deposit number, which the report destination
            // and sendMessage both read.
            destDeposit = EntityDestinationDepositSelectActivity.selectedDestDeposit.clone();
            selectedOrganization.setDepositNumber(destDeposit.getDepositNumber());
            depositName.setText(destDeposit.getDepositName());
            depositLogo.setImageResource(BinUtil.obtainBankIcon(destDeposit.getDepositNumber()));
        } catch (Exception e) {
            Log.e(null, e.getMessage());
        }
    }

    private void setSelectedOrganization() {
        try {
            organizationName.setText(selectedOrganization.getName());
        } catch (Exception e) {
            Log.e(null, e.getMessage());
        }
    }

    @Override
    protected boolean shouldInitializeBasicReportValues() {
        return true;
    }

    @Override
    protected TransactionReport getReport() {
        return new BillPaymentReport();
    }

    @Override
    protected void setReport() throws RecordStoreException {
        try {
            super.setReport();

            // The source deposit number is stored in the card number field and the bill id is set
            // to "-1". Comments and the organization name are stripped of characters the record
            // store rejects, and the amount is saved without commas.
            BillPaymentReport report = (BillPaymentReport) this.transactionReport;

            report.setCardNumber(getDepositNumber());
            report.setBillId("-1");
            report.setDestComment(Util.replaceIllegalRecordStoreCharacters(editTextDestination.getText().toString()));
            report.setSrcComment(Util.replaceIllegalRecordStoreCharacters(editTextSource.getText().toString()));
            report.setDestDepositNumber(selectedOrganization.getDepositNumber());
            report.setDestDepositName(Util.replaceIllegalRecordStoreCharacters(selectedOrganization.getName()));
            report.setAmount(TextUtil.getTextWithoutComma(amountLayout.editTextAmount.getText().toString()));
            report.setCurrency(mDeposit.getCurrency());

            // Rebuilt on each call from the rows in display order, each entry pairing the row's
            // tag with its typed text.
            bills = new ArrayList<>();
            for (int i = 0; i < layoutRows.getChildCount(); i++) {
                LinearLayout linearLayout = (LinearLayout) layoutRows.getChildAt(i);
                EditText editText = linearLayout.findViewById(R.id.editValue);

                BillNumberGeneratorKeyValuesModel model = new BillNumberGeneratorKeyValuesModel();
                model.setKey((String) editText.getTag());
                model.setValue(editText.getText().toString());
                bills.add(model);
            }

            report.setExtraAsArrayList(bills);
        } catch (RecordStoreException e) {
            Log.e(null, e.getMessage());
        }
    }

    @Override
    protected ReportManager getReportManager() {
        return EntityManager.getInstance().getBillPaymentReportManager();
    }
}
