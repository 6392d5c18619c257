/*
 * Shows one ceiling request's details as label and value rows. initForm reads the request from the
 * "key_ceiling_request_detail" extra, passes its request id to getOfflineDetailRequest, and
 * observes the detail result and failure messages. When the detail arrives it is stored in
 * ceilingDetail and addElements is called on contentPanel to add the rows. The rows combine the
 * fetched detail with the status code and create date of the passed request, so both objects are
 * needed. Sharing is turned off.
 */
package mobile.banking.activity;

import android.widget.LinearLayout;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import mob.banking.android.R;

import mobile.banking.rest.entity.CeilingRequestDetailResponseModel;
import mobile.banking.rest.entity.CeilingTransferRequestModel;
import mobile.banking.util.Log;
import mobile.banking.util.TransferCeilingUtil;
import mobile.banking.util.Util;
import mobile.banking.util.ValidationUtil;
import mobile.banking.viewmodel.TransferCeilingViewModel;

public class TransferCeilingOfflineDetailRequestActivity extends SimpleReportActivity {
    /**
     * Stays null when the extra is missing or holds null, and is still passed to
     * getOfflineDetailRequest.
     */
    private String requestId;
    private CeilingTransferRequestModel selectedCeiling;
    public CeilingRequestDetailResponseModel ceilingDetail;

    @Override
    protected String getActivityTitle() {
        return getString(R.string.ceiling_detail_request);
    }

    @Override
    protected void initForm() {
        super.initForm();
        try {
            if (getIntent().hasExtra("key_ceiling_request_detail")) {
                selectedCeiling = (CeilingTransferRequestModel) getIntent().getSerializableExtra("key_ceiling_request_detail");
                if (selectedCeiling != null) {
                    requestId = selectedCeiling.getRequestId();
                }
            }
            TransferCeilingViewModel viewModel = ViewModelProviders.of(this).get(TransferCeilingViewModel.class);

            viewModel.getOfflineDetailRequest(requestId);

            viewModel.ceilingOfflineDetailSuuccess.observe(this, new Observer<CeilingRequestDetailResponseModel>() {
                @Override
                public void onChanged(CeilingRequestDetailResponseModel ceilingRequestDetailResponseModel) {
                    try {
                        ceilingDetail = ceilingRequestDetailResponseModel;
                        // Detail rows can only be added here, because ceilingDetail is null until
                        // this callback sets it.
                        addElements(contentPanel);
                    } catch (Exception e) {
                        Log.e(null, e.getMessage());
                    }
                }
            });
            viewModel.ceilingFail.observe(this, new Observer<String>() {
                @Override
                public void onChanged(String message) {
                    try {
                        if (ValidationUtil.hasValidValue(message)) {
                            showError(message);
                        }
                    } catch (Exception e) {
                        Log.e(null, e.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            Log.e(null, e.getMessage());
        }
    }

    @Override
    protected boolean hasShare() {
        return false;
    }

    @Override
    protected void addElements(LinearLayout contentPanel) {
        // The base rows come first. When ceilingDetail is null, only the last divider is added
        // after them.
        super.addElements(contentPanel);
        try {
            if (ceilingDetail != null) {
                Util.addTRowToLayout(contentPanel, getString(R.string.ceiling_detail_srcDeposit), TransferCeilingUtil.getSourceDepositText(lastActivity, ceilingDetail.getSourceDepositNumber()));
                // How the destination text is built depends on both the destination deposit number
                // and the transfer kind.
                Util.addTRowToLayout(contentPanel, getString(R.string.ceiling_detail_destDeposit), TransferCeilingUtil.getDestDepositText(lastActivity, ceilingDetail.getDestDepositNumber(), ceilingDetail.getTransferKind()));
                Util.addTRowToLayout(contentPanel, getString(R.string.ceiling_detail_period), TransferCeilingUtil.getPeriodKindText(lastActivity, ceilingDetail.getPeriodKind()));
                // The value is ceiling_max_increase, a space, then the text for the limitation
                // type.
                Util.addTRowToLayout(contentPanel, getString(R.string.ceiling_detail_valueKind), getString(R.string.ceiling_max_increase) + " " + TransferCeilingUtil.getValueKindText(lastActivity, ceilingDetail.getCeilingLimitationType()));
                Util.addTRowToLayout(contentPanel, getString(R.string.ceiling_detail_action), ceilingDetail.getActionName());
                // The status code is stored as a string and parsed here. A non-numeric value
                // throws NumberFormatException, which the catch below logs, so the rows after it
                // are not added.
                Util.addTRowToLayout(contentPanel, getString(R.string.ceiling_offline_status), TransferCeilingUtil.getStatusName(lastActivity,Integer.parseInt(selectedCeiling.getStatusCode())));
                Util.addTRowToLayout(contentPanel, getString(R.string.ceiling_create_date), selectedCeiling.getCreateDate());
                // An unlimited ceiling shows the ceiling_unlimited text instead of an amount.
                // Otherwise the amount is formatted with separators and shown with the rial icon.
                if (ceilingDetail.isUnlimited())
                    Util.addTRowToLayout(contentPanel, getString(R.string.ceiling_detail_amount), getString(R.string.ceiling_unlimited));
                else
                    Util.addTRowToLayout(contentPanel, getString(R.string.ceiling_detail_amount), Util.getSeparatedValueSupportOther(String.valueOf(ceilingDetail.getRequestAmount())), R.drawable.rial);

                // setTransactionElements is overridden with an empty body in this class, so this
                // call adds no rows.
                setTransactionElements(contentPanel);

            }
            setLastDivider();
        } catch (Exception e) {
            Log.e(null, e.getMessage());
        }
    }

    @Override
    protected void setTransactionElements(LinearLayout content) {}

}
