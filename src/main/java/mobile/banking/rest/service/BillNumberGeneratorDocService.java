package mobile.banking.rest.service;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import mobile.banking.rest.entity.BillNumberGeneratorDocResponseModel;

/**
 * The bill document of a payment into a special organization's deposit, made from its fields (BillNumberGeneratorDocRequestModel in).
 */
public class BillNumberGeneratorDocService extends BaseService {

    @Override
    protected String getServiceName() {
        return "organization/billNumberGeneratorDoc";
    }

    @Override
    protected Type getResultType() {
        return new TypeToken<BillNumberGeneratorDocResponseModel>() {
        }.getType();
    }
}
