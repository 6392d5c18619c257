/*
 * Confirmation screen for a periodic transfer, built on the deposit-transfer confirmation and
 * reading a DepositTransferReport through the inherited transactionReport. getMessage builds the
 * outgoing request with the transfer type and the OTP, and for types "1" and "2" it also sends the
 * destination owner split into first and last name. getItems picks its rows by transfer type: type
 * "0" reuses the parent's deposit rows, and any other type gets the sheba rows from getShebaItems.
 * Both lists then get the schedule rows from fillPeriodicItems. Every row takes the next value of
 * the shared counter, so row numbers follow the order in which rows are added.
 */
package mobile.banking.activity;

import java.math.BigInteger;
import java.util.ArrayList;

import mob.banking.android.R;
import mob.banking.lib.Config;

import mobile.banking.entity.DepositTransferReport;
import mobile.banking.message.PeriodicTransferConfirmMessage;
import mobile.banking.message.TransactionMessage;
import mobile.banking.model.BankModel;
import mobile.banking.model.BaseMenuModel;
import mobile.banking.util.DateUtil;
import mobile.banking.util.FarsiUtil;
import mobile.banking.util.PersianUtil;
import mobile.banking.util.ShebaUtil;
import mobile.banking.util.Util;
import mobile.banking.util.ValidationUtil;

import org.bouncycastle.util.encoders.Base64;

public class PeriodicTransferConfirmActivity extends DepositTransferConfirmActivity {
    @Override
    protected TransactionMessage getMessage() {
        PeriodicTransferConfirmMessage message = new PeriodicTransferConfirmMessage();
        message.setTransferType(((DepositTransferReport) transactionReport).getPeriodTransferType());

        // The OTP's digits are converted to English numerals before they are put in the message.
        message.setOtp(PersianUtil.convertToEnglishNumber(otp));

        // The first name is the text before the first space and the last name is everything after
        // it. For example, "A B C" gives first "A" and last "B C". An owner without a space is
        // sent whole as both.
        if (((DepositTransferReport) transactionReport).getPeriodTransferType().equals("1") ||
                ((DepositTransferReport) transactionReport).getPeriodTransferType().equals("2")) {
            // The owner name is unshaped first, so the split works on the unshaped text.
            String owner = FarsiUtil.getUnshapedString2(((DepositTransferReport) transactionReport).getDestDepositOwner(), true);
            int spaceIndex = owner.indexOf(" ");
            message.setFirstName(spaceIndex < 0 ? owner : owner.substring(0, spaceIndex));
            message.setLastName(owner.substring(spaceIndex + 1));
        }

        return message;
    }

    @Override
    protected ArrayList<BaseMenuModel> getItems() {
        ArrayList<BaseMenuModel> baseMenuModelArrayList;

        // Any type other than "0", not only "1" or "2", takes the sheba row layout.
        if (transferReport.getPeriodTransferType().equals("0"))
            baseMenuModelArrayList = super.getItems();
        else
            baseMenuModelArrayList = getShebaItems();

        fillPeriodicItems(baseMenuModelArrayList);

        return baseMenuModelArrayList;
    }

    /**
     * Adds the rows in this order: source, sheba, owner, status if it has text, amount with the
     * rial icon, bank if it is recognised, then the source and destination descriptions.
     */
    protected ArrayList<BaseMenuModel> getShebaItems() {
        ArrayList<BaseMenuModel> baseMenuModelArrayList = new ArrayList<>();

        baseMenuModelArrayList.add(new BaseMenuModel(counter++, getResources().getString(R.string.transfer_Source), ((DepositTransferReport) transactionReport).getSrcDeposit(), 0, 0, null));

        // The destination is stored as Base64. The decoded bytes are read as a big-endian
        // two's-complement BigInteger, written in decimal and zero-padded; this one string is used
        // both for display and for the bank lookup.
        String sheba = Util.getZeroPaddedSheba(new BigInteger(Base64.decode(transferReport.getDestDeposit())).toString());

        // The sheba is shown with its prefix string and Farsi digits.
        baseMenuModelArrayList.add(new BaseMenuModel(counter++, getResources().getString(R.string.transfer_Sheba), this.getString(R.string.transfer_Sheba_Prefix) + FarsiUtil.getFarsiNumber(sheba), 0, 0, null));
        baseMenuModelArrayList.add(new BaseMenuModel(counter++, getResources().getString(R.string.transfer_Deposit_Owner), FarsiUtil.getUnshapedString2(((DepositTransferReport) transactionReport).getDestDepositOwner(), true), 0, 0, null));

        if (((DepositTransferReport) transactionReport).getStatusName() != null
                && ((DepositTransferReport) transactionReport).getStatusName().length() > 0) {
            baseMenuModelArrayList.add(new BaseMenuModel(counter++, getResources().getString(R.string.satna_list_deposit_status),
                    ((DepositTransferReport) transactionReport).getStatusName(), 0, 0, null));
        }

        baseMenuModelArrayList.add(new BaseMenuModel(counter++, getResources().getString(R.string.transfer_Amount3), Util.getSeparatedValue(FarsiUtil.getFarsiNumber(((DepositTransferReport) transactionReport).getTransferAmount())), 0, R.drawable.green_rial, null));


        // A bank row is added only when the lookup gives a valid model with a non-empty name; the
        // logo comes from the same model.
        BankModel bankModel = ShebaUtil.getBankBySheba(sheba);
        if (bankModel.isValid() && bankModel.getName() != null
                && bankModel.getName().length() > 0)
            baseMenuModelArrayList.add(new BaseMenuModel(counter++,
                    getResources().getString(R.string.transfer_Bank),
                    bankModel.getName(), 0, bankModel.getLogo(), 0, 12, null));


        addSourceAndDestinationDescription(baseMenuModelArrayList);

        return baseMenuModelArrayList;
    }

    /**
     * The period row is added only when both the day and the day type have text. Type codes "0",
     * "1" and "2" map to day, week and month; any other code leaves out the unit word. For
     * example, day "3" with type "1" gives part1 + " 3 " + week + " " + part4.
     */
    protected void fillPeriodicItems(ArrayList<BaseMenuModel> baseMenuModelArrayList) {

        if (((DepositTransferReport) transactionReport).getPeriodDay() != null
                && ((DepositTransferReport) transactionReport).getPeriodDay().length() > 0
                && ((DepositTransferReport) transactionReport).getPeriodDayType() != null
                && ((DepositTransferReport) transactionReport).getPeriodDayType().length() > 0) {

            String period_text = this.getString(R.string.periodic_type_text_part1) + " " + ((DepositTransferReport) transactionReport).getPeriodDay() + " ";

            if (((DepositTransferReport) transactionReport).getPeriodDayType().equals(String.valueOf(0))) {
                period_text += this.getString(R.string.periodic_type_day);
            } else if (((DepositTransferReport) transactionReport).getPeriodDayType().equals(String.valueOf(1))) {
                period_text += this.getString(R.string.periodic_type_week);
            } else if (((DepositTransferReport) transactionReport).getPeriodDayType().equals(String.valueOf(2))) {
                period_text += this.getString(R.string.periodic_type_month);
            }

            period_text += " " + this.getString(R.string.periodic_type_text_part4);

            baseMenuModelArrayList.add(new BaseMenuModel(counter++, getResources().getString(R.string.periodic_transfer_period), period_text, 0, 0, null));
        }

        // The count and hour rows are always added, whatever the day fields hold.
        baseMenuModelArrayList.add(new BaseMenuModel(counter++, getResources().getString(R.string.periodic_transfer_transferCount), ((DepositTransferReport) transactionReport).getPeriodCount(), 0, 0, null));
        baseMenuModelArrayList.add(new BaseMenuModel(counter++, getResources().getString(R.string.periodic_transfer_transferHour), ((DepositTransferReport) transactionReport).getPeriodHour(), 0, 0, null));

        // The start date comes from the report's transfer date and is shown only when valid, after
        // passing through DateUtil.addCorrespondValueToDate.
        String startDate = ((DepositTransferReport) transactionReport).getTransferDate();
        if (ValidationUtil.hasValidValue(startDate)) {
            startDate = DateUtil.addCorrespondValueToDate(startDate);
            baseMenuModelArrayList.add(new BaseMenuModel(counter++, getResources().getString(R.string.periodic_transfer_startDate), startDate, 0, 0, null));
        }

    }

    /**
     * Types "1" and "2" use a description title chosen by Config.HAS_BABAT; every other type uses
     * the destination description title.
     */
    @Override
    protected String getDestinationDescriptionTitle() {
        if (((DepositTransferReport) transactionReport).getPeriodTransferType().equals("1") ||
                ((DepositTransferReport) transactionReport).getPeriodTransferType().equals("2")) {
            if (Config.HAS_BABAT)
                return getResources().getString(R.string.transfer_Description);
            else
                return getResources().getString(R.string.concernTitle);
        } else
            return getResources().getString(R.string.transfer_Description_Destination);
    }

    @Override
    protected int getType() {
        return 9;
    }
}
