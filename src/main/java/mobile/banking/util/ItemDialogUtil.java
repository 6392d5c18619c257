package mobile.banking.util;

import android.widget.TextView;

import mobile.banking.activity.GeneralActivity;
import mobile.banking.model.BaseMenuModel;
import mobile.banking.model.ISelectItemCallBack;

/**
 * A list of items to choose one from; the chosen item's text goes on the button that opened it.
 */
public class ItemDialogUtil {

    public static void showSelectDialog(String title, BaseMenuModel[] items, TextView button, ISelectItemCallBack<BaseMenuModel> callBack) {
        Util.createAlertDialogBuilder(GeneralActivity.lastActivity).setTitle(title)
                .setItems(items, (dialog, which) -> {
                    button.setText(items[which].getText1());
                    callBack.onClickItem(items[which]);
                }).show();
    }
}
