package mobile.banking.rest.service;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import mobile.banking.rest.entity.DepositBillStructureResponseModel;

/**
 * The fields a payment into a deposit carries (DepositBillStructureRequestModel in, DepositBillStructureResponseModel list out).
 */
public class DepositBillStructureService extends BaseService {

    @Override
    protected String getServiceName() {
        return "organization/billStructure";
    }

    @Override
    protected Type getResultType() {
        return new TypeToken<ArrayList<DepositBillStructureResponseModel>>() {
        }.getType();
    }
}
