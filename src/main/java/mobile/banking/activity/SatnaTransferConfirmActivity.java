/*
 * Confirmation screen for a SATNA deposit transfer that uses a SatnaConfirmMessage instead of the
 * base message. setMessage fills in the destination name and family, split from the owner string,
 * and the OTP, and only then lets the base class fill its own fields. getItems builds the summary
 * rows from the DepositTransferReport. Each row takes the next value of the inherited counter. The
 * status row and the bank row appear only when their data is present, so the number of rows can
 * vary.
 */
package mobile.banking.activity;

import java.math.BigInteger;
import java.util.ArrayList;

import mob.banking.android.R;
import mob.banking.lib.Config;

import mobile.banking.entity.DepositTransferReport;
import mobile.banking.message.SatnaConfirmMessage;
import mobile.banking.message.SatnaPayaConfirmBaseMessage;
import mobile.banking.message.TransactionMessage;
import mobile.banking.model.BankModel;
import mobile.banking.model.BaseMenuModel;
import mobile.banking.util.FarsiUtil;
import mobile.banking.util.PersianUtil;
import mobile.banking.util.ShebaUtil;
import mobile.banking.util.Util;

import org.bouncycastle.util.encoders.Base64;

public class SatnaTransferConfirmActivity extends DepositTransferConfirmActivity {

    @Override
    protected TransactionMessage getMessage() {
        return new SatnaConfirmMessage();
    }

    /**
     * Splits the destination owner at the first space: the part before it is the name, the rest is
     * the family. "A B C" gives name "A" and family "B C". An owner without a space is used whole
     * for both.
     */
    @Override
    protected void setMessage() {
        ((SatnaPayaConfirmBaseMessage) transactionMessage).setDestFamily(FarsiUtil.getUnshapedString2(
                ((DepositTransferReport) transactionReport).getDestDepositOwner(), true).substring(
                FarsiUtil.getUnshapedString2(((DepositTransferReport) transactionReport).getDestDepositOwner(),
                        true).indexOf(" ") + 1));
        String destOwner = FarsiUtil.getUnshapedString2(
                ((DepositTransferReport) transactionReport).getDestDepositOwner(), true);
        int spaceIndex = destOwner.indexOf(" ");
        ((SatnaPayaConfirmBaseMessage) transactionMessage).setDestName(
                spaceIndex < 0 ? destOwner : destOwner.substring(0, spaceIndex));

        // The SATNA-specific fields are set before super.setMessage fills in the shared transfer
        // fields.
        setOtp();
        super.setMessage();
    }

    protected void setOtp() {
        // The otp value goes through PersianUtil.convertToEnglishNumber before it is placed in the
        // message.
        String englishOtp = PersianUtil.convertToEnglishNumber(otp);
        ((SatnaConfirmMessage) transactionMessage).setOtp(englishOtp);
    }

    @Override
    protected ArrayList<BaseMenuModel> getItems() {
        DepositTransferReport report = (DepositTransferReport) transactionReport;
        ArrayList<BaseMenuModel> items = new ArrayList<BaseMenuModel>();

        // counter++ gives each row the next id in the order rows are added, starting from whatever
        // value the inherited counter already holds.
        items.add(new BaseMenuModel(counter++, getResources().getString(R.string.transfer_Source),
                report.getSrcDeposit(), 0, 0, null));
        // The destination deposit arrives as Base64 bytes that BigInteger reads as a big-endian
        // signed number. For example, bytes 0x01 0x00 give 256, which is then zero-padded into a
        // Sheba string. Invalid Base64 or an empty array throws here.
        String paddedDestSheba = Util.getZeroPaddedSheba(new BigInteger(Base64.decode(report.getDestDeposit())).toString());
        // The Sheba is shown as the prefix string followed by the padded number in Farsi digits.
        items.add(new BaseMenuModel(counter++, getResources().getString(R.string.transfer_Sheba), getString(R.string.transfer_Sheba_Prefix) + FarsiUtil.getFarsiNumber(paddedDestSheba)
                , 0, 0, null));
        items.add(new BaseMenuModel(counter++, getResources().getString(R.string.transfer_Deposit_Owner),
                FarsiUtil.getUnshapedString2(report.getDestDepositOwner(), true), 0, 0, null));
        // The status row is added only when the name is non-null and not blank; "  " is skipped.
        if (report.getStatusName() != null && report.getStatusName().trim().length() > 0) {
            items.add(new BaseMenuModel(counter++, getResources().getString(R.string.satna_list_deposit_status), report.getStatusName(), 0, 0, null));
        }

        // The amount is converted to Farsi digits, grouped with separators and shown next to the
        // green rial icon.
        items.add(new BaseMenuModel(counter++, getResources().getString(R.string.transfer_Amount3),
                Util.getSeparatedValue(FarsiUtil.getFarsiNumber(report.getTransferAmount())),
                0, R.drawable.green_rial, null));


        // The bank is looked up from the same padded Sheba used for display. The row is added only
        // for a valid model that has a non-empty name.
        BankModel bankModel = ShebaUtil.getBankBySheba(paddedDestSheba);
        if (bankModel.isValid() && bankModel.getName() != null && !(bankModel.getName().length() == 0)) {
            items.add(new BaseMenuModel(counter++,
                    getResources().getString(R.string.transfer_Bank), bankModel.getName(), 0, bankModel.getLogo(), 0, 12, null));
        }

        // The description rows from the base class come last, after all the transfer rows.
        addSourceAndDestinationDescription(items);

        return items;
    }

    @Override
    protected String getDestinationDescriptionTitle() {
        // Config.HAS_BABAT decides which of the two titles the description row uses.
        if (Config.HAS_BABAT)
            return getResources().getString(R.string.transfer_Description);
        else
            return getResources().getString(R.string.concernTitle);
    }

    @Override
    protected int getType() {
        return 24;
    }
}
