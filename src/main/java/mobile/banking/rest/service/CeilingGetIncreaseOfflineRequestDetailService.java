/*
 * Posts to transferCeiling/request-detail. BaseService decodes the reply as one object, so a body
 * Gson cannot read that way reaches onFailed as the generic server error text.
 */
package mobile.banking.rest.service;

import java.lang.reflect.Type;

import mobile.banking.rest.entity.CeilingRequestDetailResponseModel;

/**
 * One ceiling increase request (CeilingDetailOfflineRequestModel in, CeilingRequestDetailResponseModel out).
 */
public class CeilingGetIncreaseOfflineRequestDetailService extends BaseService {

    @Override
    protected String getServiceName() {
        return "transferCeiling/request-detail";
    }

    @Override
    protected Type getResultType() {
        return CeilingRequestDetailResponseModel.class;
    }
}
