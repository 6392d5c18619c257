package mobile.banking.rest.service;

import java.lang.reflect.Type;

import mobile.banking.rest.entity.sayyad.SayadChequeInquiryResponseModel;

/**
 * Base of the cheque inquiries: each answers one SayadChequeInquiryResponseModel.
 */
public abstract class SayadChequeInquiryBaseService extends BaseSayadService {

    @Override
    protected Type getResultType() {
        return SayadChequeInquiryResponseModel.class;
    }
}
