/*
 * Supplies BaseSayadService with the receivers-inquiry operation name and a single response model
 * as its answer type. Unlike the register and transfer services, it is built without a Context.
 */
package mobile.banking.rest.service;

import java.lang.reflect.Type;

import mobile.banking.rest.entity.sayyad.SayadReceiversInquiryResponseModel;

/**
 * Looks up the names of the receivers of a SayadReceiversChequeRequestModel.
 */
public class SayadReceiversInquiryService extends BaseSayadService {

    public SayadReceiversInquiryService() {
        super();
    }

    @Override
    protected String getSayadServiceName() {
        return "receivers-inquiry";
    }

    @Override
    protected Type getResultType() {
        return SayadReceiversInquiryResponseModel.class;
    }
}
