package mobile.banking.viewmodel;

import android.content.Context;

import mobile.banking.rest.entity.OrganizationInfoResponseModel;
import mobile.banking.util.Util;

/**
 * What a row of the card's charge report shows: the operator, the amount and the date.
 */
public class ChargeReportResultModelView {

    private final Context context;
    private final OrganizationInfoResponseModel model;

    public ChargeReportResultModelView(Context context, OrganizationInfoResponseModel model) {
        this.context = context;
        this.model = model;
    }

    public String getCompanyName() {
        return model.getCompanyName();
    }

    public String getAmount() {
        return Util.DisplayInMoneyFormat(model.getAmount(), true, context);
    }

    public String getTransactionDate() {
        return model.getTransactionDate();
    }
}
