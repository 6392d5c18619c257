package mobile.banking.rest.service;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import mobile.banking.rest.entity.RequestLoanDepositListResponse;

/**
 * The customer's deposits a loan can be requested on (UserInfo), each with its Kanon.
 */
public class RequestLoanDepositListService extends BaseService {

    @Override
    protected String getServiceName() {
        return "loanRequest/depositList";
    }

    @Override
    protected Type getResultType() {
        return new TypeToken<ArrayList<RequestLoanDepositListResponse>>() {
        }.getType();
    }
}
