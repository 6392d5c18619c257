package mobile.banking.viewmodel.modelView;

import android.content.Context;
import android.view.View;

import mobile.banking.model.InternetPackageModel;
import mobile.banking.util.Util;

/**
 * What a package row shows: the description, the price with tax and, for packages of both SIM
 * types, the type chosen.
 */
public class InternetPackageModelView {

    private final Context context;
    private final InternetPackageModel model;

    public InternetPackageModelView(Context context, InternetPackageModel model) {
        this.context = context;
        this.model = model;
    }

    public String getDescription() {
        return model.getDescription();
    }

    public String getPrice() {
        return Util.DisplayInMoneyFormat(model.getPriceWithTax(), true, context);
    }

    public String getSimTypeDesc() {
        return model.getSimTypeDesc();
    }

    public int getSimTypeVisibility() {
        return model.getSimTypeDesc() != null ? View.VISIBLE : View.GONE;
    }
}
