/*
 * Confirms a Pol transfer to an IBAN, building the confirm request from the stored
 * DepositTransferReport. setMessage copies amount, source deposit, description, creditor name,
 * destination IBAN with the IR prefix, purpose code, payment id and the OTP into a
 * PolConfirmMessage, then lets the base class finish. requestOTP asks the server to send an OTP
 * for the same source, amount and IBAN. getItems builds the numbered rows of the confirm list.
 */
package mobile.banking.activity;

import com.android.javax.microedition.rms.RecordStoreException;

import java.util.ArrayList;

import mob.banking.android.R;
import mob.banking.lib.Config;

import mobile.banking.entity.DepositTransferReport;
import mobile.banking.message.PolConfirmMessage;
import mobile.banking.message.TransactionMessage;
import mobile.banking.model.BankModel;
import mobile.banking.model.BaseMenuModel;
import mobile.banking.request.SendPolSMSOTPRequest;
import mobile.banking.util.FarsiUtil;
import mobile.banking.util.PersianUtil;
import mobile.banking.util.ShebaUtil;
import mobile.banking.util.Util;
import mobile.banking.util.ValidationUtil;

public class PolTransferConfirmActivity extends DepositTransferConfirmActivity {

    @Override
    protected TransactionMessage getMessage() {
        return new PolConfirmMessage();
    }

    @Override
    protected void setMessage() {
        PolConfirmMessage polConfirmMessage = (PolConfirmMessage) transactionMessage;
        // transactionReport is expected to be a DepositTransferReport; the cast fails otherwise.
        DepositTransferReport depositTransferReport = (DepositTransferReport) transactionReport;

        polConfirmMessage.setAmount(depositTransferReport.getTransferAmount());

        polConfirmMessage.setSrcDeposit(depositTransferReport.getSrcDeposit());

        polConfirmMessage.setDescription(depositTransferReport.getSourceDescription());

        polConfirmMessage.setCreditorFullName(depositTransferReport.getDestDepositOwner());

        polConfirmMessage.setDestIban(ShebaUtil.getShebaFromEncodedValueWithIR(depositTransferReport));

        polConfirmMessage.setPurposeCode(depositTransferReport.getBabat());

        polConfirmMessage.setPaymentId(depositTransferReport.getPaymentID());

        setOtp();

        super.setMessage();
    }

    @Override
    protected void requestOTP() {
        DepositTransferReport depositTransferReport = (DepositTransferReport) transactionReport;
        // The OTP request uses the same source deposit, amount and IR-prefixed IBAN as the confirm
        // message.
        new SendPolSMSOTPRequest(
                depositTransferReport.getSrcDeposit(),
                depositTransferReport.getTransferAmount(),
                ShebaUtil.getShebaFromEncodedValueWithIR(depositTransferReport)) {
            // The dialog, message, success and alert hooks are overridden with empty bodies, so
            // sending the OTP shows no dialog or alert of its own.
            @Override
            protected void showDialog() {
            }

            @Override
            protected void setDialogMessage(String message) {
            }

            @Override
            protected void handleSendSuccess() {
            }

            @Override
            protected void showSuccessAlert() {

            }

            @Override
            public void handleInternetConnectionFailed(boolean isDisableOtpButton) throws RecordStoreException {
                // On a connection failure the OTP alert is first reset with empty text and false,
                // then the base handling runs.
                otpDialog.updateOTPAlert("", false);
                super.handleInternetConnectionFailed(isDisableOtpButton);
            }
        }.fire();
    }

    /*
     * title of the destination description depends on whether Config.HAS_BABAT is set
     */
    @Override
    protected String getDestinationDescriptionTitle() {
        if (Config.HAS_BABAT) {
            return getResources().getString(R.string.transfer_Description);
        } else {
            return getResources().getString(R.string.concernTitle);
        }
    }

    /**
     * The OTP goes out with English digits; any Persian digits in otp are converted first.
     */
    protected void setOtp() {
        ((PolConfirmMessage) transactionMessage).
                setOtpCode(PersianUtil.convertToEnglishNumber(otp));
    }

    @Override
    protected ArrayList<BaseMenuModel> getItems() {
        ArrayList<BaseMenuModel> itemsReport = new ArrayList<>();
        // counter is a field and is reset here so row ids start at 0 on each call and follow the
        // order rows are added. Optional rows shift later ids: with no balance, the IBAN row gets
        // 1 instead of 2 and the owner row 2 instead of 3.
        counter = 0;

        // 0. source deposit
        itemsReport.add(new BaseMenuModel(counter++, getResources().getString(R.string.transfer_Source),
                transferReport.getSrcDeposit(), 0, 0, null));

        // 1. balance
        if (ValidationUtil.hasValidValue(transferReport.getBalance()))
            itemsReport.add(new BaseMenuModel(counter++, getResources().getString(R.string.main_Balance),
                    Util.getSeparatedValue(FarsiUtil.getFarsiNumber(transferReport.getBalance())),
                    0, R.drawable.rial, null));

        //2. destination deposit
        String destinationSheba = null;
        if (ValidationUtil.hasValidValue(transferReport.getDestDeposit())) {
            // The IBAN is decoded without the IR prefix and kept for the bank lookup below; only
            // the displayed value gets IR added.
            destinationSheba = ShebaUtil.getShebaFromEncodedValue(transferReport);
            itemsReport.add(new BaseMenuModel(counter++, getResources().getString(R.string.transfer_Sheba),
                    ShebaUtil.addIRToSheba(destinationSheba), 0, 0, null));
        }

        //3. destinationDepositOwner
        itemsReport.add(new BaseMenuModel(counter++, getResources().getString(R.string.transfer_sheba_owner), transferReport.getDestDepositOwner(), 0, 0, null));

        //4. status
        if (ValidationUtil.hasValidValue(transferReport.getStatusName()))
            itemsReport.add(new BaseMenuModel(counter++, getResources().getString(R.string.pol_list_deposit_status), transferReport.getStatusName(), 0, 0, null));

        //5. destinationDepositOwnerBank
        BankModel bankModelDest = ShebaUtil.getBankBySheba(destinationSheba);
        // The bank name and logo come from the IBAN decoded above.
        itemsReport.add(new BaseMenuModel(counter++, getResources().getString(R.string.transfer_Bank_Dest),
                bankModelDest.getName(), 0, bankModelDest.getLogo(), null));

        //6. amount
        itemsReport.add(
                new BaseMenuModel(counter++,
                        getResources().getString(R.string.transfer_Amount3),
                        Util.getSeparatedValue(FarsiUtil
                                .getFarsiNumber(transferReport.getTransferAmount())), 0, R.drawable.rial, null));
        // The description rows are appended after the amount, so they take the ids that follow it.
        addSourceAndDestinationDescription(itemsReport);

        return itemsReport;
    }

    @Override
    protected int getType() {
        return 55;
    }
}
