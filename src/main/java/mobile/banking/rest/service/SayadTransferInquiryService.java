package mobile.banking.rest.service;

/**
 * Inquires a cheque the customer transferred to another, by its Sayad id.
 */
public class SayadTransferInquiryService extends SayadChequeInquiryBaseService {

    @Override
    protected String getSayadServiceName() {
        return "transfer-inquiry";
    }
}
