/*
 * Posts to transferCeiling/rules and hands onSuccess the ArrayList that BaseService decodes from
 * the reply.
 */
package mobile.banking.rest.service;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import mobile.banking.rest.entity.CeilingTransferRuleResponseModel;

/**
 * The user's transfer ceiling rules (UserTransferMoneyRulesRequest in, CeilingTransferRuleResponseModel list out).
 */
public class CeilingGetUserTransferService extends BaseService {

    @Override
    protected String getServiceName() {
        return "transferCeiling/rules";
    }

    @Override
    protected Type getResultType() {
        // The anonymous TypeToken keeps the element type, so Gson builds
        // CeilingTransferRuleResponseModel items rather than generic maps.
        return new TypeToken<ArrayList<CeilingTransferRuleResponseModel>>() {
        }.getType();
    }
}
