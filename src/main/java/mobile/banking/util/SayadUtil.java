package mobile.banking.util;

import android.widget.AutoCompleteTextView;

import java.util.ArrayList;
import java.util.List;

import mobile.banking.adapter.AutoCompleteAdapter;
import mobile.banking.model.BaseMenuModel;
import mobile.banking.session.SessionData;

import android.content.Context;

import mob.banking.android.R;
import mobile.banking.activity.GeneralActivity;

/**
 * The Sayad identification types: the four labels of the type picker
 * (sayad_identification_type_1..4), the value each sends (1..4) and the title of its code field.
 */
public class SayadUtil {

    private static final int[] TYPE_NAMES = {R.string.sayad_identification_type_1, R.string.sayad_identification_type_2,
            R.string.sayad_identification_type_3, R.string.sayad_identification_type_4};
    private static final int[] CODE_TITLES = {R.string.sayad_identification_code_1, R.string.sayad_identification_code_2,
            R.string.sayad_identification_code_3, R.string.sayad_identification_code_4};

    private static int indexOf(String idTypeName) {
        Context context = GeneralActivity.lastActivity;
        for (int i = 0; i < TYPE_NAMES.length; i++)
            if (context.getString(TYPE_NAMES[i]).equals(idTypeName))
                return i;
        return -1;
    }

    /**
     * The value sent for the type label, "1" to "4"; null for any other text.
     */
    public static String getIdTypeValue(String idTypeName) {
        int index = indexOf(idTypeName);
        return index < 0 ? null : String.valueOf(index + 1);
    }

    /**
     * The title of the code of that type (national code, national id, ...); "" for any other text.
     */
    public static String getIdCodeTitle(String idTypeName) {
        int index = indexOf(idTypeName);
        return index < 0 ? "" : GeneralActivity.lastActivity.getString(CODE_TITLES[index]);
    }

    /**
     * The type label of a value sent ("1" to "4"); "" for any other value.
     */
    public static String getIdTypeValueText(Context context, String idTypeValue) {
        for (int i = 0; i < TYPE_NAMES.length; i++)
            if (String.valueOf(i + 1).equals(idTypeValue))
                return context.getString(TYPE_NAMES[i]);
        return "";
    }

    /**
     * The four identification types as menu items, each with the value it sends.
     */
    public static BaseMenuModel[] getIdTypeList() {
        BaseMenuModel[] items = new BaseMenuModel[TYPE_NAMES.length];
        for (int i = 0; i < items.length; i++)
            items[i] = new BaseMenuModel(i, GeneralActivity.lastActivity.getString(TYPE_NAMES[i]), 0, String.valueOf(i + 1));
        return items;
    }

    /**
     * The title of the code of that type, for the receivers inquiry.
     */
    public static String getIdCodeTitleReceivers(Context context, String idTypeName) {
        int index = indexOf(idTypeName);
        return index < 0 ? "" : context.getString(CODE_TITLES[index]);
    }

    /**
     * Offers the customer's own national code in the code field.
     */
    public static AutoCompleteAdapter suggestIdentificationCode(Context context, boolean deletable, AutoCompleteTextView view) {
        List<String> codes = new ArrayList<>();
        if (Util.hasValidValue(SessionData.getNationalCode()))
            codes.add(SessionData.getNationalCode());
        AutoCompleteAdapter adapter = new AutoCompleteAdapter(context, codes, deletable, null) {
            @Override
            protected boolean matches(String item, String typed) {
                return item.startsWith(typed);
            }
        };
        view.setAdapter(adapter);
        return adapter;
    }

    /**
     * The title of an agent's code by the agent's type ("1" to "4"); a national code for any other.
     */
    public static String getAgentTypeTitle(String customerType) {
        for (int i = 0; i < CODE_TITLES.length; i++)
            if (String.valueOf(i + 1).equals(customerType))
                return GeneralActivity.lastActivity.getString(CODE_TITLES[i]);
        return GeneralActivity.lastActivity.getString(CODE_TITLES[0]);
    }
}
