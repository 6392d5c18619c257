/*
 * Supplies BaseSayadService with the transfer operation's name and the type its answer is read as,
 * taking the Context the base class needs.
 */
package mobile.banking.rest.service;

import android.content.Context;

import java.lang.reflect.Type;

import mobile.banking.rest.entity.sayyad.SayadChequeTransferResponseModel;

/**
 * Transfers (endorses) a cheque as the SayadChequeInquiryRequestModel's transfer entry asks.
 */
public class SayadChequeTransferService extends BaseSayadService {

    public SayadChequeTransferService(Context context) {
        super(context);
    }

    @Override
    protected String getSayadServiceName() {
        return "transfer";
    }

    @Override
    protected Type getResultType() {
        // The answer is one object, not a list, so the plain class serves as the Type.
        return SayadChequeTransferResponseModel.class;
    }
}
