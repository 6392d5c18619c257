package mobile.banking.rest.service;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import mobile.banking.rest.entity.TransferMoneyWithModelResponseModel;

/**
 * The transfer to a special organization with its bill document (SetOrganizationTransferMoneyRequestModel in).
 */
public class SetTransferMoneyWithModelInfoService extends BaseService {

    @Override
    protected String getServiceName() {
        return "organization/transferMoneyWithModel";
    }

    @Override
    protected Type getResultType() {
        return new TypeToken<TransferMoneyWithModelResponseModel>() {
        }.getType();
    }
}
