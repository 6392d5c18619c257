package mobile.banking.rest.service;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import mobile.banking.rest.entity.OrganizationListResponseModel;

/**
 * The special organizations payments can be made to (UserInfo in, OrganizationListResponseModel list out).
 */
public class OrganizationListService extends BaseService {

    @Override
    protected String getServiceName() {
        return "organization/list";
    }

    @Override
    protected Type getResultType() {
        return new TypeToken<ArrayList<OrganizationListResponseModel>>() {
        }.getType();
    }
}
