package mobile.banking.util;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import org.bouncycastle.util.encoders.Base64;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import mob.banking.android.R;
import mobile.banking.activity.GeneralActivity;
import mobile.banking.activity.ShebaActivity;
import mobile.banking.entity.DepositTransferReport;
import mobile.banking.entity.DestDeposit;
import mobile.banking.entity.Entity;
import mobile.banking.entity.manager.EntityManager;
import mobile.banking.model.BankModel;

/**
 * IBAN (Sheba) numbers: "IR", two check digits, then the bank's three-digit code and the account.
 */
public class ShebaUtil {

    /**
     * The banks' IBAN codes, in the order of BinUtil's banks.
     */
    static final String[] CODES = {"017", "015", "012", "019", "018", "016", "014", "021", "057", "056", "061",
            "055", "062", "054", "053", "058", "070", "052"};

    public static boolean isShebaStartsWithIR(String sheba) {
        return sheba != null && sheba.toUpperCase().startsWith("IR");
    }

    public static String addIRToSheba(String sheba) {
        return isShebaStartsWithIR(sheba) ? sheba : "IR" + sheba;
    }

    public static String removeIRFromSheba(String sheba) {
        return isShebaStartsWithIR(sheba) ? sheba.substring(2) : sheba;
    }

    /**
     * The IBAN's bank; for an IBAN of no known bank, one with no code, name or logo.
     */
    public static BankModel getBankBySheba(String sheba) {
        String digits = removeIRFromSheba(sheba == null ? "" : sheba.replace("-", "").replace(" ", ""));
        for (int i = 0; i < CODES.length && digits.length() >= 5; i++)
            if (digits.substring(2, 5).equals(CODES[i]))
                return new BankModel(CODES[i], GeneralActivity.lastActivity.getString(BinUtil.NAMES[i]), R.drawable.bank_logo);
        return new BankModel("", "", 0);
    }

    /**
     * The IBAN digits of a transfer report's destination (kept as a Base64 big integer), zero-padded.
     */
    public static String getShebaFromEncodedValue(DepositTransferReport report) {
        return Util.getZeroPaddedSheba(new BigInteger(Base64.decode(report.getDestDeposit())).toString());
    }

    public static String getShebaFromEncodedValueWithIR(DepositTransferReport report) {
        return addIRToSheba(getShebaFromEncodedValue(report));
    }

    /**
     * The bank of a bank code ("15" or "015"); for an unknown code, one with no code, name or logo.
     */
    public static BankModel getBankByBankCode(String bankCode) {
        return getBankBySheba("00" + ("000" + bankCode).substring(bankCode.length()));
    }

    /**
     * The saved destination IBAN of this number, or null.
     */
    public static DestDeposit getDestinationSheba(String shebaNumber) {
        for (Entity entity : EntityManager.getInstance().getDestShebaManager().getEntities(DestDeposit.class, -1, null))
            if (((DestDeposit) entity).getDepositNumber().equals(shebaNumber))
                return (DestDeposit) entity;
        return null;
    }

    /**
     * The saved destination IBANs, in the user's order.
     */
    public static List<Entity> loadShebas() {
        List<Entity> shebas = new ArrayList<>(Arrays.asList(EntityManager.getInstance().getDestShebaManager().getEntities(DestDeposit.class, -1, null)));
        shebas.sort(Comparator.comparingInt(entity -> ((DestDeposit) entity).getOrder()));
        return shebas;
    }

    /**
     * Opens a saved destination IBAN in its form; the answer comes back to the caller under 1010.
     */
    public static void editShebaEntity(DestDeposit sheba) {
        Intent intent = new Intent(GeneralActivity.lastActivity, ShebaActivity.class);
        intent.putExtra(ShebaActivity.KEY_DEPOSIT, sheba);
        GeneralActivity.lastActivity.startActivityForResult(intent, 1010);
    }

    /**
     * Puts a pasted IBAN into the field: English digits only, without its "IR", at most 24 of them.
     */
    public static void handleOnTextPasteShebaNumber(EditText shebaField, Context context) {
        String digits = FarsiUtil.getEngNumber(removeIRFromSheba(Util.getFromClipboard().trim())).replaceAll("[^0-9]", "");
        shebaField.setText(digits.length() > 24 ? digits.substring(0, 24) : digits);
        shebaField.setSelection(shebaField.getText().length());
    }

    /**
     * "IR820540102680020817909002" as "IR 820540102680020817909002"; other text as it is.
     */
    public static String addSpaceAfterIR(String sheba) {
        return isShebaStartsWithIR(sheba) ? sheba.substring(0, 2) + " " + sheba.substring(2) : sheba;
    }
}
