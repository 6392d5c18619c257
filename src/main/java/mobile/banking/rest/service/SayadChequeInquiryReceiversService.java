package mobile.banking.rest.service;

import java.lang.reflect.Type;

import mobile.banking.rest.entity.ChequeInquiryReceiversResponseModel;

/**
 * Asks who holds a Sayad cheque, by the cheque's id, amount and due date.
 */
public class SayadChequeInquiryReceiversService extends BaseSayadService {

    @Override
    protected String getSayadServiceName() {
        return "cheque-receivers";
    }

    @Override
    protected Type getResultType() {
        return ChequeInquiryReceiversResponseModel.class;
    }
}
