package mobile.banking.rest.service;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import mobile.banking.rest.entity.CeilingTransferRequestModel;

/**
 * The user's ceiling increase requests of a filter (CeilingIncreaseOfflineRequestModel in, CeilingTransferRequestModel list out).
 */
public class CeilingGetIncreaseOfflineRequestsService extends BaseService {

    @Override
    protected String getServiceName() {
        return "transferCeiling/requests";
    }

    @Override
    protected Type getResultType() {
        return new TypeToken<ArrayList<CeilingTransferRequestModel>>() {
        }.getType();
    }
}
