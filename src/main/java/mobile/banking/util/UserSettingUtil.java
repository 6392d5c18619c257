package mobile.banking.util;

import android.content.Context;

import java.lang.reflect.Type;

import mobile.banking.rest.entity.UserCustomerInfo;
import mobile.banking.rest.entity.sayyad.CustomerInfoResponseModel;
import mobile.banking.rest.service.BaseSayadService;
import mobile.banking.rest.service.IResultCallback;

/**
 * The logged-in customer's details kept by the bank.
 */
public class UserSettingUtil {

    /**
     * Asks the Sayad services for the customer's identification number and whether the customer
     * is a real person; the answer (CustomerInfoResponseModel) or the failure goes to the callback.
     */
    public static void getCustomerInfo(Context context, boolean showProgress, IResultCallback resultCallback) {
        new BaseSayadService(context) {
            @Override
            protected String getSayadServiceName() {
                return "customer-info";
            }

            @Override
            protected Type getResultType() {
                return CustomerInfoResponseModel.class;
            }
        }.send(new UserCustomerInfo().getMessagePayloadAsJSON(), resultCallback, context, showProgress);
    }
}
