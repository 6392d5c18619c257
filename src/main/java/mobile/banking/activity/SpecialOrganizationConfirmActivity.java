/*
 * Shows a confirmation screen for a special-organization money transfer and submits it through a
 * view model. initForm takes a BillPaymentReport from the intent extra, pulls its extra bill
 * key/value pairs, and subscribes to the view model's transferMoney result, so sendMessage needs
 * initForm to have run first. getItems turns the report's filled fields into display rows, and
 * sendMessage copies the same report into a request model. The report is the shared state:
 * success, failure and cancel each set its state and persist it through the bill payment report
 * manager before a dialog is shown or the screen closes.
 */
package mobile.banking.activity;

import android.content.DialogInterface;
import android.content.res.Resources;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.android.javax.microedition.rms.RecordStoreException;

import java.util.ArrayList;

import mob.banking.android.R;

import mobile.banking.dialog.ConfirmDialog;
import mobile.banking.entity.BillPaymentReport;
import mobile.banking.entity.TransactionReport;
import mobile.banking.entity.manager.EntityManager;
import mobile.banking.entity.manager.ReportManager;
import mobile.banking.message.TransactionMessage;
import mobile.banking.model.BaseMenuModel;
import mobile.banking.rest.entity.BillNumberGeneratorKeyValuesModel;
import mobile.banking.rest.entity.SetOrganizationTransferMoneyRequestModel;
import mobile.banking.rest.entity.TransferMoneyWithModelResponseModel;
import mobile.banking.rest.entity.TransferMoneyWithModelsTrxInfoModel;
import mobile.banking.util.FarsiUtil;
import mobile.banking.util.Log;
import mobile.banking.util.Resource;
import mobile.banking.util.TextUtil;
import mobile.banking.util.Util;
import mobile.banking.util.ValidationUtil;
import mobile.banking.viewmodel.SpecialOrganizationViewModel;

public class SpecialOrganizationConfirmActivity extends ConfirmDialog {
    private BillPaymentReport report;
    /**
     * Row id counter for getItems. It is never reset, so a second getItems call keeps numbering
     * from where the first one stopped.
     */
    private int counter = 0;
    /**
     * Extra key/value pairs carried inside the report, appended as plain rows after the fixed
     * fields. It stays null when the intent has no report extra.
     */
    private ArrayList<BillNumberGeneratorKeyValuesModel> bills;
    private SpecialOrganizationViewModel viewModel;
    public final static String PAY_SPECIAL_ORGANIZATION_BILL_ID = "-1";

    @Override
    protected void initForm() {
        super.initForm();
        try {
            if (getIntent().hasExtra("organization_transfer_temp_data")) {
                // The same object is held twice: transactionReport for the base class, and report
                // typed as BillPaymentReport for this class's getters and setters.
                transactionReport = (BillPaymentReport) getIntent().getExtras().get("organization_transfer_temp_data");
                report = (BillPaymentReport) transactionReport;

                // A present key with a null value leaves bills null, which getItems treats as
                // having no extra rows.
                if (transactionReport != null) {
                    bills = report.getExtraAsArrayList();
                }
            }

            viewModel = ViewModelProviders.of(this).get(SpecialOrganizationViewModel.class);
            // The observer is registered here so the result of a later sendMessage call is
            // delivered to it, tied to this activity's lifecycle.
            viewModel.transferMoney.observe(SpecialOrganizationConfirmActivity.this, new Observer<Resource<TransferMoneyWithModelResponseModel>>() {
                @Override
                public void onChanged(Resource<TransferMoneyWithModelResponseModel> resource) {
                    if (resource != null) {
                        // Only SUCCESS and ERROR are handled; any other status is ignored.
                        switch (resource.status) {
                            case SUCCESS:

                                // SUCCESS with null data does nothing: nothing is persisted, no
                                // dialog is shown and the screen stays open.
                                if (resource.data != null) {
                                    // The report is saved as successful first, and only then is
                                    // the reference number shown.
                                    handleSuccess(resource.data);
                                    showSuccessDialog(resource.data.getUiReferenceNumber());
                                }

                                break;

                            case ERROR:
                                // The report is marked failed whatever the message is. With no
                                // usable message the screen closes without a dialog.
                                handleFail();
                                if (ValidationUtil.hasValidValue(resource.message))
                                    showFailDialog(resource.message);
                                else
                                    finish();
                                break;
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Any failure while reading the extra or wiring the observer is only logged, and the
            // screen still opens.
            Log.e(null, e.getMessage());
        }
    }

    /**
     * Non-cancelable success dialog. Its message is the success text, a newline, the reference
     * label and the reference number. OK sets RESULT_OK and finishes, the only path in this class
     * that returns a positive result to the caller.
     */
    private void showSuccessDialog(String uiReferenceNumber) {
        try {
            createAlertDialogBuilder()
                    .setTitle("")
                    .setMessage(lastActivity.getString(R.string.special_organization_alert_1) + "\n" + lastActivity.getString(R.string.special_organization_referenceNumber) + uiReferenceNumber)
                    .setNeutralButton(lastActivity.getString(R.string.cmd_Ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            try {
                                setResult(RESULT_OK);
                                finish();
                            } catch (Exception e) {
                                Log.e(null, e.getMessage(), e);
                            }
                        }
                    })
                    .setCancelable(false)
                    .show();
        } catch (Exception e) {
            Log.e(null, e.getMessage());
        }
    }

    /**
     * Non-cancelable failure dialog showing the server message. OK finishes without calling
     * setResult, unlike the success dialog.
     */
    private void showFailDialog(String message) {
        try {
            createAlertDialogBuilder()
                    .setTitle(R.string.special_organization_error)
                    .setMessage(message)
                    .setNeutralButton(lastActivity.getString(R.string.cmd_Ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            try {
                                finish();
                            } catch (Exception e) {
                                Log.e(null, e.getMessage(), e);
                            }
                        }
                    })
                    .setCancelable(false)
                    .show();
        } catch (Exception e) {
            Log.e(null, e.getMessage());
        }
    }

    @Override
    protected TransactionMessage getMessage() {
        // No TransactionMessage is built here, because sendMessage sends through the view model
        // instead.
        return null;
    }

    @Override
    protected ReportManager getReportManager() {
        // Every persist call in this class goes through this bill payment report manager.
        return EntityManager.getInstance().getBillPaymentReportManager();
    }

    @Override
    protected boolean hasOkCommand() {
        return false;
    }

    @Override
    protected boolean shouldInitializeBasicReportValues() {
        return false;
    }

    @Override
    protected String getActivityTitle() {
        return null;
    }

    /**
     * Builds display rows in a fixed order: source card, destination deposit, owner, organization
     * name, destination comment, source comment, amount, then each bill pair as key and value. A
     * field is skipped when ValidationUtil.hasValidValue rejects it. For example, a report with
     * only a card number and an amount yields two fixed rows plus the bill rows.
     */
    @Override
    public ArrayList<BaseMenuModel> getItems() {
        ArrayList<BaseMenuModel> items = null;
        try {

            items = new ArrayList<>();

            if (ValidationUtil.hasValidValue(report.getCardNumber())) {
                items.add(new BaseMenuModel(counter++, getResources().getString(R.string.transfer_Source), report.getCardNumber(), 0, 0, null));
            }

            if (ValidationUtil.hasValidValue(report.getDestDepositNumber())) {
                items.add(new BaseMenuModel(counter++, getResources().getString(R.string.transfer_Dest_Deposit), FarsiUtil.getFarsiNumber(report.getDestDepositNumber()), 0, 0, null));
            }

            if (ValidationUtil.hasValidValue(report.getDestDepositOwner())) {
                items.add(new BaseMenuModel(counter++, getResources().getString(R.string.transfer_Deposit_Owner), report.getDestDepositOwner(), 0, 0, null));
            }

            if (ValidationUtil.hasValidValue(report.getDestDepositName())) {
                items.add(new BaseMenuModel(counter++, getResources().getString(R.string.bill_special_organizations_name), report.getDestDepositName(), 0, 0, null));
            }

            if (ValidationUtil.hasValidValue(report.getDestComment())) {
                items.add(new BaseMenuModel(counter++, getResources().getString(R.string.transfer_Description_Destination), report.getDestComment(), 0, 0, null));
            }

            if (ValidationUtil.hasValidValue(report.getSrcComment())) {
                items.add(new BaseMenuModel(counter++, getResources().getString(R.string.transfer_Description_Source), report.getSrcComment(), 0, 0, null));
            }

            if (ValidationUtil.hasValidValue(report.getAmount())) {
                // The amount row carries the green_rial drawable and shows the amount after it
                // passes through Util.getSeparatedValue.
                items.add(new BaseMenuModel(counter++, getResources().getString(R.string.transfer_Amount3), Util.getSeparatedValue(String.valueOf(report.getAmount())), 0, R.drawable.green_rial, null));
            }

            if(bills != null) {
                for (int i = 0; i < bills.size(); i++) {

                    items.add(new BaseMenuModel(counter++, bills.get(i).getKey(), bills.get(i).getValue(), 0, 0, null));
                }
            }

        } catch (Resources.NotFoundException e) {
            Log.e(null, e.getMessage());
        }
        // Only a missing string resource is caught. In that case the rows added before the failure
        // are still returned.
        return items;
    }

    @Override
    protected void handleCancel() {
        try {
            report.setState("F");
            report.setNote(String.valueOf(101));
            report.setSymmetricKey("");
            // The inner try lets super.handleCancel still run when persisting fails. An exception
            // before this point is only logged and skips the base cancel.
            try {
                getReportManager().persist(report);
            } catch (RecordStoreException e) {
                Log.e(null, "handleCancel", e);
            }
            super.handleCancel();
        } catch (Exception e) {
            Log.e(null, e.getMessage());
        }
    }

    /**
     * Marks the report failed and saves it. A storage error is logged, and the caller still shows
     * its dialog or finishes.
     */
    private void handleFail() {
        try {
            report.setState("F");
            getReportManager().persist(report);
        } catch (RecordStoreException e) {
            Log.e(null, e.getMessage());
        }
    }

    private void handleSuccess(TransferMoneyWithModelResponseModel data) {
        try {
            // The server's UI reference number is stored in both the reference number field and
            // the UI reference number field. Numeric fields are stored as strings via
            // String.valueOf.
            report.setReferenceNumber(data.getUiReferenceNumber());
            report.setOrganizationDate(String.valueOf(data.getDate()));
            report.setUserAccessId(String.valueOf(data.getUserAccessId()));
            report.setUiReferenceNumber(data.getUiReferenceNumber());
            report.setItemNumber(String.valueOf(data.getItemNumber()));
            report.setCentralBankTransferDetailType(data.getCentralBankTransferDetailType());
            report.setState("S");

            getReportManager().persist(report);
        } catch (RecordStoreException e) {
            Log.e(null, e.getMessage());
        }
    }

    @Override
    protected TransactionReport getReport() {
        return report;
    }

    @Override
    protected void sendMessage() {
        try {
            SetOrganizationTransferMoneyRequestModel model = new SetOrganizationTransferMoneyRequestModel();
            TransferMoneyWithModelsTrxInfoModel trxInfoModel = new TransferMoneyWithModelsTrxInfoModel();
            // The amount string goes through getTextWithoutComma before parsing. If the amount or
            // the currency does not parse, NumberFormatException is logged and nothing is sent, so
            // no result dialog ever appears.
            trxInfoModel.setAmount(Long.parseLong(TextUtil.getTextWithoutComma(report.getAmount())));
            trxInfoModel.setCurrencyIsoCode(Integer.valueOf(report.getCurrency()));
            trxInfoModel.setDestComment(report.getDestComment());
            trxInfoModel.setSrcComment(report.getSrcComment());
            trxInfoModel.setDestDepositNumber(report.getDestDepositNumber());
            trxInfoModel.setSourceDepositNumber(report.getCardNumber());
            trxInfoModel.setPaymentId(report.getPaymentId());
            model.setSetTransferMoneyWithModelsTrxInfoModel(trxInfoModel);
            viewModel.setTransferMoneyWithModelInfo(model);

        } catch (NumberFormatException e) {
            Log.e(null, e.getMessage());
        }

    }
}
