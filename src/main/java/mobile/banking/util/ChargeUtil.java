package mobile.banking.util;

import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import mob.banking.android.R;
import mobile.banking.activity.GeneralActivity;
import mobile.banking.enums.ChargeType;
import mobile.banking.enums.OperatorType;

/**
 * The charge amounts the bank offers per operator and the operators' names and pictures.
 */
public class ChargeUtil {

    public static AndroidAppConfig getConfigInstance() {
        return AndroidAppConfig.INSTANCE;
    }

    /**
     * The amounts offered for the operator and charge type; empty when none are.
     */
    public static List<String> getChargeList(OperatorType operatorType, ChargeType chargeType) {
        AndroidAppConfig config = getConfigInstance();
        List<String> list = null;
        boolean pin = chargeType == ChargeType.Pin;
        if (operatorType != null)
            switch (operatorType) {
                case MCI:
                    list = pin ? config.getChargeCardMciAmounts() : config.getChargeTopUpMciAmounts();
                    break;
                case IRANCELL:
                    list = pin ? config.getChargeCardIrancellAmounts() : config.getChargeTopUpIrancellAmounts();
                    break;
                case RIGHTEL:
                    list = pin ? config.getChargeCardRightelAmounts() : config.getChargeTopUpRightelAmounts();
                    break;
                case TALIA:
                    list = pin ? config.getChargeCardTaliaAmounts() : config.getChargeTopUpTaliaAmounts();
                    break;
            }
        return list != null ? list : new ArrayList<>();
    }

    /**
     * 1 MCI, 2 Irancell, 3 Rightel, 4 Talia; any other id shows the Irancell picture.
     */
    public static int getOperatorDrawable(int operatorType) {
        switch (operatorType) {
            case 1:
                return R.drawable.mci;
            case 3:
                return R.drawable.rightel;
            case 4:
                return R.drawable.talia;
            default:
                return R.drawable.irancell;
        }
    }

    public static String getOperatorTypeString(int operatorType) {
        switch (operatorType) {
            case 1:
                return GeneralActivity.lastActivity.getString(R.string.charge_Hamrah);
            case 3:
                return GeneralActivity.lastActivity.getString(R.string.charge_Rightel);
            case 4:
                return GeneralActivity.lastActivity.getString(R.string.charge_Talia);
            default:
                return GeneralActivity.lastActivity.getString(R.string.charge_Irancell);
        }
    }

    /**
     * Puts the charge PIN on the operator's line by its USSD code (1 MCI *140*#PIN#, 2 Irancell
     * and 3 Rightel *141*PIN#, 4 Talia *140*PIN#): called at once when call, else shown in the
     * dialer.
     */
    public static void sendUSSDCommand(String pin, int operatorType, boolean call) {
        String code = (operatorType == OperatorType.MCI.getValue() ? "*140*#" : operatorType == OperatorType.TALIA.getValue() ? "*140*" : "*141*") + pin + "#";
        Intent intent = new Intent(call ? Intent.ACTION_CALL : Intent.ACTION_DIAL, Uri.parse("tel:" + Uri.encode(code)));
        GeneralActivity.lastActivity.startActivity(intent);
    }

    public static void sendHamrahChargeCommand(String pin, boolean call) {
        sendUSSDCommand(pin, OperatorType.MCI.getValue(), call);
    }

    public static void sendICChargeCommand(String pin, boolean call) {
        sendUSSDCommand(pin, OperatorType.IRANCELL.getValue(), call);
    }

    public static void sendRightelChargeCommand(String pin, boolean call) {
        sendUSSDCommand(pin, OperatorType.RIGHTEL.getValue(), call);
    }

    public static void sendTaliaChargeCommand(String pin, boolean call) {
        sendUSSDCommand(pin, OperatorType.TALIA.getValue(), call);
    }

    /**
     * How many amounts (PIN and top-up) are offered for Irancell.
     */
    public static int getSupportedIrancellAmountsSize() {
        return getChargeList(OperatorType.IRANCELL, ChargeType.Pin).size() + getChargeList(OperatorType.IRANCELL, ChargeType.Direct).size();
    }

    /**
     * How many amounts (PIN and top-up) are offered for MCI.
     */
    public static int getSupportedMCIAmountsSize() {
        return getChargeList(OperatorType.MCI, ChargeType.Pin).size() + getChargeList(OperatorType.MCI, ChargeType.Direct).size();
    }

    /**
     * How many amounts (PIN and top-up) are offered for Rightel.
     */
    public static int getSupportedRightelAmountsSize() {
        return getChargeList(OperatorType.RIGHTEL, ChargeType.Pin).size() + getChargeList(OperatorType.RIGHTEL, ChargeType.Direct).size();
    }

    /**
     * How many amounts (PIN and top-up) are offered for Talia.
     */
    public static int getSupportedTaliaAmountsSize() {
        return getChargeList(OperatorType.TALIA, ChargeType.Pin).size() + getChargeList(OperatorType.TALIA, ChargeType.Direct).size();
    }
}
