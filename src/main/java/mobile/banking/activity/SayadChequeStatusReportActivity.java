/*
 * Builds a read-only, shareable report from a cheque inquiry result passed in the intent.
 * getContent copies the extras into fields before the base form is set up. addElements then
 * appends label and value rows: general cheque fields every time, and extra rows when the request
 * type is 27, 28 or 29. After those come a signers section when the type is 28, then a holders or
 * receivers section. The type also chooses the screen title and the share header. The isReceiver
 * field is set right before each setInfoList call and changes which rows that call adds.
 */
package mobile.banking.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import mob.banking.android.R;

import mobile.banking.model.BaseMenuModel;
import mobile.banking.rest.entity.ChequeInquiryReceiversModel;
import mobile.banking.rest.entity.sayyad.SayadChequeInfoModel;
import mobile.banking.rest.entity.sayyad.SayadChequeInquiryResponseModel;
import mobile.banking.rest.entity.sayyad.SayadReceiverModel;
import mobile.banking.util.DateUtil;
import mobile.banking.util.SayadUtil;
import mobile.banking.util.TransferUtil;
import mobile.banking.util.Util;
import mobile.banking.util.ValidationUtil;

public class SayadChequeStatusReportActivity extends SimpleReportActivity {

    private SayadChequeInquiryResponseModel inquiryResponseModel;
    private String bankName;
    private int bankLogo;
    private ChequeInquiryReceiversModel mainModel;
    /**
     * Stays 0 when the extra is missing, which gives the general title and none of the
     * type-specific rows.
     */
    private int type = 0;
    /**
     * Fallback id shown only when the response has no sayad id of its own.
     */
    private String sayadId = "";

    /**
     * Set just before each setInfoList call; it is true only for the receivers list, which is the
     * only case that can add the shahab row when the type is 27.
     */
    boolean isReceiver = false;

    @Override
    protected String getActivityTitle() {
        return getChequeTitle();
    }

    @Override
    protected void initForm() {
        // Extras are read before super.initForm(), so every field this class reads later is
        // already filled when the base setup runs.
        getContent();
        super.initForm();
    }

    @Override
    protected void getContent() {
        Intent intent = getIntent();
        if (intent != null) {
            bankName = intent.getStringExtra("bankName");
            // Defaults to -1 when the extra is missing.
            bankLogo = intent.getIntExtra("bankLogo", -1);

            // Each hasExtra check keeps the field's default when its extra is missing.
            if (intent.hasExtra("CHEQUE_INQUIRY_RESPONSE_MODEL"))
                inquiryResponseModel = (SayadChequeInquiryResponseModel) intent.getSerializableExtra("CHEQUE_INQUIRY_RESPONSE_MODEL");

            if (intent.hasExtra("key_inquiry_receivers_request_model")) {
                mainModel = (ChequeInquiryReceiversModel) getIntent().getSerializableExtra("key_inquiry_receivers_request_model");
            }
            if (intent.hasExtra("CHEQUE_INQUIRY_REQUEST_TYPE"))
                type = intent.getIntExtra("CHEQUE_INQUIRY_REQUEST_TYPE", 0);
            if (intent.hasExtra("CHEQUE_SAYAD_ID"))
                sayadId = intent.getStringExtra("CHEQUE_SAYAD_ID");
        }
    }

    @Override
    protected void addElements(LinearLayout reportContentPanel) {
        super.addElements(reportContentPanel);
        // Requires the CHEQUE_INQUIRY_RESPONSE_MODEL extra; without it, inquiryResponseModel is
        // null and this line throws.
        SayadChequeInfoModel chequeInfoModel = inquiryResponseModel.getChequeInfo();
        // The response's id wins; a null or empty id there falls back to the CHEQUE_SAYAD_ID
        // extra, which is itself "" when missing.
        if (inquiryResponseModel.getSayadId() != null && !inquiryResponseModel.getSayadId().isEmpty())
            Util.addTRowToLayout(reportContentPanel, getString(R.string.sayadChequeId), String.valueOf(inquiryResponseModel.getSayadId()));
        else
            Util.addTRowToLayout(reportContentPanel, getString(R.string.sayadChequeId), String.valueOf(sayadId));

        // The trace id row appears only for type 29.
        if (type == 29)
            Util.addTRowToLayout(reportContentPanel, getString(R.string.traceId), chequeInfoModel.getRequestTraceId());

        Util.addTRowToLayout(reportContentPanel, getString(R.string.cheque_NameOfBank), bankName, bankLogo);
        Util.addTRowToLayout(reportContentPanel, getString(R.string.cheque_serialNumber), chequeInfoModel.getSerialNo());
        Util.addTRowToLayout(reportContentPanel, getString(R.string.cheque_Number_Series), chequeInfoModel.getSeriesNo());
        Util.addTRowToLayout(reportContentPanel, getString(R.string.cheque_Amount), Util.getSeparatedValueSupportOther(chequeInfoModel.getAmount()), R.drawable.rial);
        Util.addTRowToLayout(reportContentPanel, getString(R.string.chequeExpireDate), DateUtil.getDateWithSlash(chequeInfoModel.getDueDate()));

        // The registration time row appears only for types 27 and 28.
        if (type == 28 || type == 27)
            Util.addTRowToLayout(reportContentPanel, getString(R.string.cheque_register_time), DateUtil.getDateAndTimeWithSlash(chequeInfoModel.getIssueDate()));

        // The reason code is shown as the text1 of the babat item whose value equals it. If no
        // item matches, the row is still added, with an empty value.
        if (hasExtraItemsByHolderOrIssuerOrTransfer() && ValidationUtil.hasValidValue(chequeInfoModel.getReason())) {
            ArrayList<BaseMenuModel> babatList = TransferUtil.getBabatItems(this);
            String value = "";
            for (int i = 0; i < TransferUtil.getBabatItems(this).size(); i++) {
                if (babatList.get(i).getValue().equals(chequeInfoModel.getReason())) {
                    value = babatList.get(i).getText1();
                    break;
                }
            }
            Util.addTRowToLayout(reportContentPanel, getString(R.string.report_Desc_For), value);
        }

        Util.addTRowToLayout(reportContentPanel, getString(R.string.chequeDescription), chequeInfoModel.getDescription());

        if (hasExtraItemsByHolderOrIssuerOrTransfer())
            Util.addTRowToLayout(reportContentPanel, getString(R.string.chequeMedia), chequeInfoModel.getChequeMediaStr());

        Util.addTRowToLayout(reportContentPanel, getString(R.string.chequeType), chequeInfoModel.getChequeTypeStr());
        Util.addTRowToLayout(reportContentPanel, getString(R.string.chequeStatusType), chequeInfoModel.getChequeStatusStr());
        Util.addTRowToLayout(reportContentPanel, getString(R.string.chequeGuaranteeStatus), chequeInfoModel.getGuaranteeStatusStr());
        Util.addTRowToLayout(reportContentPanel, getString(R.string.chequeBlockStatus), chequeInfoModel.getBlockStatusStr());

        // A locked value of "0" reads as cashable; any other non-empty value reads as not
        // cashable.
        if (hasExtraItemsByHolderOrIssuerOrTransfer() && ValidationUtil.hasValidValue(chequeInfoModel.getLocked())) {
            String value = "";
            if (chequeInfoModel.getLocked().equals("0"))
                value = getString(R.string.cheque_can_be_cashed);
            else
                value = getString(R.string.cheque_cannot_be_cashed);
            Util.addTRowToLayout(reportContentPanel, getString(R.string.liquidity_lock_status), value);
        }


        Util.addTRowToLayout(reportContentPanel, getString(R.string.chequeFromIban), chequeInfoModel.getFromIban());
        Util.addTRowToLayout(reportContentPanel, getString(R.string.chequeBankCode), chequeInfoModel.getBankCode());
        Util.addTRowToLayout(reportContentPanel, getString(R.string.chequeBranchCode), chequeInfoModel.getBranchCode());

        // Transfer-only rows: the give-back row appears only when getGiveBack() is 1. The reason
        // is looked up in the babat list the same way as above, and the description row is always
        // added.
        if (type == 29) {
            if (chequeInfoModel.getGiveBack() == 1)
                Util.addTRowToLayout(reportContentPanel, getString(R.string.give_back_state), getString(R.string.cheque_has_been_give_back));
            if (ValidationUtil.hasValidValue(chequeInfoModel.getCurTransferReason())) {
                ArrayList<BaseMenuModel> babatList = TransferUtil.getBabatItems(this);
                String value = "";
                for (int i = 0; i < TransferUtil.getBabatItems(this).size(); i++) {
                    if (babatList.get(i).getValue().equals(chequeInfoModel.getCurTransferReason())) {
                        value = babatList.get(i).getText1();
                        break;
                    }
                }
                Util.addTRowToLayout(reportContentPanel, getString(R.string.transfer_reason), value);
            }
            Util.addTRowToLayout(reportContentPanel, getString(R.string.transfer_desc), chequeInfoModel.getCurTransferDescripion());
        }

        // The divider under the last cheque row is hidden before the people sections are appended.
        findLastDivider(reportContentPanel);
        if (lastDivider != null) {
            lastDivider.setVisibility(View.GONE);
        }

        // The signers section appears only for type 28 and only when the list is non-empty. It
        // reuses the receivers heading layout, swapping in the signers icon and title.
        if (type == 28) {
            ArrayList<SayadReceiverModel> signers = inquiryResponseModel.getChequeInfo().getSigners();
            if (signers != null && signers.size() > 0) {
                isReceiver = false;
                LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.view_sayad_cheque_receivers_title, null);
                TextView recievers_title = layout.findViewById(R.id.receivers_title);
                ImageView icon_type = layout.findViewById(R.id.icon_type);
                icon_type.setImageResource(R.drawable.signers);
                recievers_title.setText(R.string.sayad_level2);
                Util.setFont(layout);

                reportContentPanel.addView(layout);
                setInfoList(signers, reportContentPanel);
            }

        }

        // This heading is added even when both the holders and receivers lists are null. Only type
        // 29 changes its text; other types keep the layout's own text.
        LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.view_sayad_cheque_receivers_title, null);
        if (type == 29) {
            TextView recievers_title = layout.findViewById(R.id.receivers_title);
            recievers_title.setText(R.string.sayad_level3_transfer);
        }
        Util.setFont(layout);

        reportContentPanel.addView(layout);
        // Holders take priority over receivers: if both lists are present, only the holders are
        // listed, with isReceiver false.
        if (inquiryResponseModel.getChequeInfo().getHolders() != null) {
            ArrayList<SayadReceiverModel> sayadReceiverModels = inquiryResponseModel.getChequeInfo().getHolders();
            isReceiver = false;
            setInfoList(sayadReceiverModels, reportContentPanel);
        } else if (inquiryResponseModel.getChequeInfo().getReceivers() != null) {
            ArrayList<SayadReceiverModel> sayadReceiverModels = inquiryResponseModel.getChequeInfo().getReceivers();
            isReceiver = true;
            setInfoList(sayadReceiverModels, reportContentPanel);
        }

        // Overridden below as empty, so nothing is appended after the lists.
        setTransactionElements(reportContentPanel);
    }

    /**
     * Appends the rows for each person in order: id type as text, id code, and the shahab code
     * (only for receivers under type 27). Type 29 then adds name, accept status and last action
     * date; every other type adds just the name. Fields without a valid value are skipped.
     */
    private void setInfoList(ArrayList<SayadReceiverModel> sayadReceiverModels, LinearLayout reportContentPanel) {
        for (int i = 0; i < sayadReceiverModels.size(); i++) {
            if (ValidationUtil.hasValidValue(sayadReceiverModels.get(i).getIdType()))
                Util.addTRowToLayout(false, reportContentPanel, getString(R.string.cheque_inquiry_report_typeName),
                        SayadUtil.getIdTypeValueText(lastActivity, String.valueOf(sayadReceiverModels.get(i).getIdType())));

            if (ValidationUtil.hasValidValue(sayadReceiverModels.get(i).getIdCode()))
                Util.addTRowToLayout(false, reportContentPanel, getString(R.string.identificationCode),
                        String.valueOf(sayadReceiverModels.get(i).getIdCode()));

            if (type == 27 && isReceiver && ValidationUtil.hasValidValue(sayadReceiverModels.get(i).getShahabId())) {
                Util.addTRowToLayout(false, reportContentPanel, getString(R.string.shahabCode),
                        sayadReceiverModels.get(i).getShahabId());
            }

            if (type == 29) {
                if (ValidationUtil.hasValidValue(sayadReceiverModels.get(i).getName()))
                    Util.addTRowToLayout(false, reportContentPanel, getString(R.string.cheque_inquiry_report_name),
                            sayadReceiverModels.get(i).getName());

                if (ValidationUtil.hasValidValue(sayadReceiverModels.get(i).getAcceptTransferStr())) {
                    // Under type 29 the true flag always lands on the person's final row. Without
                    // a last action date, the status row gets true; with one, the status row gets
                    // false and the date row below gets true.
                    if (!ValidationUtil.hasValidValue(sayadReceiverModels.get(i).getLastActionDate()))
                        Util.addTRowToLayout(true, reportContentPanel, getString(R.string.cheque_inquiry_report_state),
                                sayadReceiverModels.get(i).getAcceptTransferStr());
                    else
                        Util.addTRowToLayout(false, reportContentPanel, getString(R.string.cheque_inquiry_report_state),
                                sayadReceiverModels.get(i).getAcceptTransferStr());
                }
                if (ValidationUtil.hasValidValue(sayadReceiverModels.get(i).getLastActionDate()))
                    Util.addTRowToLayout(true, reportContentPanel, getString(R.string.date_last_approval_rejection),
                            DateUtil.getDateWithSlash(sayadReceiverModels.get(i).getLastActionDate()));
            } else {
                if (ValidationUtil.hasValidValue(sayadReceiverModels.get(i).getName()))
                    Util.addTRowToLayout(false, reportContentPanel, getString(R.string.cheque_inquiry_report_name),
                            sayadReceiverModels.get(i).getName());
            }
        }
    }

    @Override
    protected boolean hasShare() {
        // Sharing is on; the share header carries the same title as the screen.
        return true;
    }

    @Override
    protected void addShareReportHeader(LinearLayout reportContentPanel) {
        Util.addTHeaderToLayout(reportContentPanel, getString(R.string.main_Title2), getChequeTitle(), 0);
    }

    /**
     * Types 28, 27 and 29 each get their own title; any other value, including the default 0, gets
     * the general status title.
     */
    protected String getChequeTitle() {
        if (type == 28)
            return getString(R.string.cheque_Inquiry_by_holder);
        else if (type == 27)
            return getString(R.string.cheque_Inquiry_by_exporter);
        else if (type == 29)
            return getString(R.string.cheque_Inquiry_by_transfer);
        else
            return getString(R.string.cheque_Status_Show);
    }

    /**
     * True only for types 28, 27 and 29; these are the types that add the reason, media and lock
     * rows.
     */
    private boolean hasExtraItemsByHolderOrIssuerOrTransfer() {
        return type == 28 ||
                type == 27 ||
                type == 29;
    }

    /**
     * Left empty, so this report adds no transaction rows.
     */
    @Override
    protected void setTransactionElements(LinearLayout layout) {
    }
}
