package mobile.banking.rest.service;

import java.lang.reflect.Type;

import mobile.banking.rest.entity.CeilingIncreaseOTPResponseModel;

/**
 * Has the one-time code of a ceiling increase sent to the user's mobile (UserInfo in, CeilingIncreaseOTPResponseModel out).
 */
public class CeilingIncreaseOTPTransferService extends BaseService {

    @Override
    protected String getServiceName() {
        return "transferCeiling/increase-otp";
    }

    @Override
    protected Type getResultType() {
        return CeilingIncreaseOTPResponseModel.class;
    }
}
