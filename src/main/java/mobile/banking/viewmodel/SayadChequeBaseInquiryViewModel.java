/*
 * Read-only view model that shows the fields of a cheque inquiry response given to the
 * constructor. Each getter reads that response and formats it for display where needed. The due
 * date gets slashes from DateUtil.getDateWithSlash, the amount gets comma separators, the serial
 * number becomes a string, and holder names are joined into one string. The submit action does
 * nothing, so subclasses only display results and send no request.
 */
package mobile.banking.viewmodel;

import android.app.Application;

import mobile.banking.rest.entity.sayyad.SayadChequeInquiryResponseModel;
import mobile.banking.rest.entity.sayyad.SayadReceiverModel;
import mobile.banking.util.DateUtil;
import mobile.banking.util.Log;
import mobile.banking.util.TextUtil;
import mobile.banking.util.ValidationUtil;

public abstract class SayadChequeBaseInquiryViewModel extends SayadViewModel {
    /**
     * Set only in the constructor here, and every getter reads from it.
     */
    protected SayadChequeInquiryResponseModel inquiryResponseModel;

    public SayadChequeBaseInquiryViewModel(SayadChequeInquiryResponseModel inquiryResponseModel, Application application) {
        super(application);
        try {
            this.inquiryResponseModel = inquiryResponseModel;

        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :SayadChequeInquiryResponseModel", e.getClass().getName() + ": " + e.getMessage());
        }
    }


    @Override
    public String getSayadId() {
        return inquiryResponseModel.getSayadId();
    }

    @Override
    public String getExpDate() {
        // When the response or its cheque info is absent, an empty string goes to the date
        // formatter in place of the due date.
        return DateUtil.getDateWithSlash(inquiryResponseModel != null && inquiryResponseModel.getChequeInfo() != null ? inquiryResponseModel.getChequeInfo().getDueDate() : "");
    }

    @Override
    public String getSerialNo() {
        // Falls back to an empty string when the response or its cheque info is missing.
        return inquiryResponseModel != null && inquiryResponseModel.getChequeInfo() != null ? String.valueOf(inquiryResponseModel.getChequeInfo().getSerialNo()) : "";
    }

    @Override
    public String getAmount() {
        // The empty-string fallback covers only a missing response; the cheque info itself is read
        // directly.
        return TextUtil.getCommaSeparatedValue(inquiryResponseModel != null ? inquiryResponseModel.getChequeInfo().getAmount() : "");
    }

    @Override
    public String getDescription() {
        return inquiryResponseModel.getChequeInfo().getDescription();
    }

    public String getFromIban() {
        return inquiryResponseModel.getChequeInfo().getFromIban();
    }

    @Override
    public String getBankCode() {
        return inquiryResponseModel.getChequeInfo().getBankCode();
    }

    public String getBranchCode() {
        return inquiryResponseModel.getChequeInfo().getBranchCode();
    }

    public String getChequeMedia() {
        return inquiryResponseModel.getChequeInfo().getChequeMediaStr();
    }

    @Override
    public String getChequeType() {
        return inquiryResponseModel.getChequeInfo().getChequeTypeStr();
    }

    public String getChequeStatus() {
        return inquiryResponseModel.getChequeInfo().getChequeStatusStr();
    }

    public String getGuaranteeStatus() {
        return inquiryResponseModel.getChequeInfo().getGuaranteeStatusStr();
    }

    public String getLocked() {
        return inquiryResponseModel.getChequeInfo().getLockedStr();
    }

    public String getBlockStatus() {
        return inquiryResponseModel.getChequeInfo().getBlockStatusStr();
    }

    public String getHoldersStr() {
        String holders = "";
        // Skips null entries and names that fail ValidationUtil.hasValidValue, and trims the rest.
        // Example: holders [" A ", null, "B"] give "A، B". An empty holder list gives "".
        for (SayadReceiverModel sayadReceiverModel : inquiryResponseModel.getChequeInfo().getHolders()) {
            if (sayadReceiverModel != null && ValidationUtil.hasValidValue(sayadReceiverModel.getName())) {
                // A separator is added only before the second and later names, so the result never
                // starts with one.
                if (holders.length() > 0) {
                    holders += "، ";
                }
                holders += sayadReceiverModel.getName().trim();
            }
        }
        return holders;
    }

    @Override
    public String getSeriesNo() {
        return inquiryResponseModel.getChequeInfo().getSeriesNo();
    }

    /**
     * Left empty because the inquiry has already been answered and there is nothing to send.
     */
    @Override
    protected void handleOk() {
    }
}
