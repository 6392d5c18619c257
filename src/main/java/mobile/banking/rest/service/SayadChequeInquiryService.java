package mobile.banking.rest.service;

/**
 * Inquires a cheque by its Sayad id; a request carrying a transfer or give-back entry checks that
 * operation as well and answers its inquiry id.
 */
public class SayadChequeInquiryService extends SayadChequeInquiryBaseService {

    @Override
    protected String getSayadServiceName() {
        return "inquiry";
    }
}
