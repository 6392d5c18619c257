package mobile.banking.rest.service;

import java.lang.reflect.Type;

import mobile.banking.rest.entity.sayyad.SayadShahabInquiryModel;

/**
 * Looks up the Shahab id of the national number of a ShahabChequeRequestModel.
 */
public class SayadShahabInquiryService extends BaseSayadService {

    public SayadShahabInquiryService() {
        super();
    }

    @Override
    protected String getSayadServiceName() {
        return "shahab-inquiry";
    }

    @Override
    protected Type getResultType() {
        return SayadShahabInquiryModel.class;
    }
}
