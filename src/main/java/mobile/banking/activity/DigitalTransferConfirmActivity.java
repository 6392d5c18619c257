/*
 * Builds the confirmation request for a transfer from a deposit to a digital destination.
 * getMessage supplies a DepositToDigitalTransferConfirmMessage, addExtra puts the destination
 * mobile into the summary rows, and setMessage copies the DepositTransferReport fields into that
 * message before handing over to the parent's setMessage. setMessage and setOtp cast
 * transactionMessage and transactionReport without checks, so both must be the types produced for
 * this screen. The destination-description label depends on Config.HAS_BABAT.
 */
package mobile.banking.activity;

import java.util.ArrayList;

import mob.banking.android.R;
import mob.banking.lib.Config;

import mobile.banking.entity.DepositTransferReport;
import mobile.banking.message.DepositToDigitalTransferConfirmMessage;
import mobile.banking.message.TransactionMessage;
import mobile.banking.model.BaseMenuModel;
import mobile.banking.util.PersianUtil;
import mobile.banking.util.ValidationUtil;

public class DigitalTransferConfirmActivity extends DepositTransferConfirmActivity {


    @Override
    protected TransactionMessage getMessage() {
        return new DepositToDigitalTransferConfirmMessage();
    }

    @Override
    protected void addExtra(ArrayList<BaseMenuModel> list) {
        // The row is added only when the digital mobile passes ValidationUtil.hasValidValue.
        // counter is post-incremented, so the row takes the next index in the sequence shared with
        // the parent's rows and leaves counter ready for the next one.
        if (ValidationUtil.hasValidValue(transferReport.getDigitalMobile()))
            list.add(new BaseMenuModel
                    (counter++, getResources().getString(R.string.transfer_Destination_Digital),
                            transferReport.getDigitalMobile()
                            , 0, 0, null));
    }

    @Override
    protected void setMessage() {

        // The unchecked cast relies on transactionMessage being the instance returned by
        // getMessage above.
        DepositToDigitalTransferConfirmMessage message = (DepositToDigitalTransferConfirmMessage) transactionMessage;
        DepositTransferReport report = (DepositTransferReport)transactionReport;

        message.setDepositNumber(report.getSrcDeposit());
        // The destination is given as an IBAN taken from getDigitalSheba, not as a deposit number.
        message.setDestinationIban(report.getDigitalSheba());
        message.setAmount(report.getTransferAmount());
        message.setDestFirstName(report.getFirstName());
        message.setDestLastName(report.getLastName());
        message.setSrcComment(report.getSourceDescription());
        message.setDestComment(report.getDestinationDescription());
        message.setCurrencyIsoCode(report.getSourceCurrencyCode());
        message.setPaymentId(report.getPaymentID());

        // The OTP is written before the remaining fields. setOtp reads the same transactionMessage
        // field.
        setOtp();

        message.setCentralBankTransferDetailType(report.getBabat());
        message.setCommissionDepositNumber(report.getCommissionDepositNumber());
        message.setComment(report.getDescription());

        // The parent's setMessage runs last, after every subclass field has been filled in.
        super.setMessage();
    }

    @Override
    protected int getType() {
        return 57;
    }

    @Override
    protected String getDestinationDescriptionTitle() {
        if (Config.HAS_BABAT)
            return getResources().getString(R.string.transfer_Description);
        else
            return getResources().getString(R.string.concernTitle);
    }

    protected void setOtp() {
        DepositToDigitalTransferConfirmMessage transactionMessage =
                (DepositToDigitalTransferConfirmMessage) this.transactionMessage;
        // otp goes through PersianUtil.convertToEnglishNumber, so digits the user typed in Persian
        // reach the message as English digits.
        transactionMessage.setOtp(PersianUtil.convertToEnglishNumber(otp));
    }
}
