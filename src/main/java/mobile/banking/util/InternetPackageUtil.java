package mobile.banking.util;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

import mob.banking.android.R;
import mobile.banking.model.BaseMenuModel;
import mobile.banking.model.InternetPackageModel;

/**
 * The internet packages fetched in this run (by operator and SIM type, then by duration, all of
 * them under "-1") and the names shown for them.
 */
public class InternetPackageUtil {

    public static Map<String, Map<String, ArrayList<InternetPackageModel>>> cachePackages = new HashMap<>();

    /**
     * "All" (id -1) first, then one item a duration, shortest first; each id is the duration.
     */
    public static ArrayList<BaseMenuModel> getDurationItems(Context context, Map<String, ArrayList<InternetPackageModel>> packages) {
        ArrayList<BaseMenuModel> items = new ArrayList<>();
        items.add(new BaseMenuModel(-1, context.getString(R.string.internet_package_all), 0, null));
        TreeSet<Integer> durations = new TreeSet<>();
        for (String key : packages.keySet())
            if (!key.equals("-1"))
                durations.add(Integer.valueOf(key));
        for (Integer duration : durations)
            items.add(new BaseMenuModel(duration, context.getString(R.string.internet_package_days, duration), 0, null));
        return items;
    }

    public static String getOperatorName(Context context, int operatorType) {
        return ChargeUtil.getOperatorTypeString(operatorType);
    }

    /**
     * "2" is a credit (prepaid) SIM, anything else a permanent one.
     */
    public static String getSimTypeString(Context context, String simType) {
        return context.getString("2".equals(simType) ? R.string.internet_credit : R.string.internet_permanent);
    }
}
