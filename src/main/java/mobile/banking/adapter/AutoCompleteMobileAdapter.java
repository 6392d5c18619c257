package mobile.banking.adapter;

import android.content.Context;

import java.util.List;

import mobile.banking.util.MobileUtil;

/**
 * Suggests the mobile numbers kept before that begin with the number typed so far.
 */
public class AutoCompleteMobileAdapter extends AutoCompleteAdapter {

    public AutoCompleteMobileAdapter(Context context, List<String> mobiles, boolean deletable, onDeleteListener deleteListener) {
        super(context, mobiles, deletable, deleteListener);
    }

    @Override
    protected boolean matches(String item, String typed) {
        return MobileUtil.standardize(item, true).startsWith(MobileUtil.standardize(typed, true));
    }
}
