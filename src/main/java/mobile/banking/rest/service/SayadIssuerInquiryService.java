package mobile.banking.rest.service;

/**
 * Inquires a cheque the customer issued, by its Sayad id.
 */
public class SayadIssuerInquiryService extends SayadChequeInquiryBaseService {

    @Override
    protected String getSayadServiceName() {
        return "issuer-inquiry";
    }
}
