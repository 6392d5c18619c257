/*
 * Posts to sayad/accept, the path BaseSayadService builds, and decodes the reply into a
 * SayadChequeAcceptResponseModel.
 */
package mobile.banking.rest.service;

import java.lang.reflect.Type;

import mobile.banking.rest.entity.sayyad.SayadChequeAcceptResponseModel;

/**
 * Accepts or rejects a received cheque as the SayadChequeAcceptRequestModel asks.
 */
public class SayadChequeAcceptService extends BaseSayadService {

    /**
     * Built with no context, so each send takes GeneralActivity.lastActivity at that moment.
     */
    public SayadChequeAcceptService() {
        super();
    }

    @Override
    protected String getSayadServiceName() {
        return "accept";
    }

    @Override
    protected Type getResultType() {
        return SayadChequeAcceptResponseModel.class;
    }
}
