/*
 * Posts to loanRequest/list, and the page's entries come back to onSuccess as an ArrayList.
 */
package mobile.banking.rest.service;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import mobile.banking.rest.entity.RequestLoanResponseMessage;

/**
 * One page of the customer's loan requests (RequestLoanListRequestModel).
 */
public class RequestLoanListService extends BaseService {

    @Override
    protected String getServiceName() {
        return "loanRequest/list";
    }

    @Override
    protected Type getResultType() {
        // The TypeToken keeps the element type, so each entry is a RequestLoanResponseMessage, not
        // a map.
        return new TypeToken<ArrayList<RequestLoanResponseMessage>>() {
        }.getType();
    }
}
