package mobile.banking.rest.service;

import android.content.Context;

import java.lang.reflect.Type;

import mobile.banking.rest.entity.sayyad.SayadChequeTransferResponseModel;

/**
 * Gives a cheque back to its former holder as the SayadChequeTransferModel asks.
 */
public class SayadChequeGiveBackService extends BaseSayadService {

    public SayadChequeGiveBackService(Context context) {
        super(context);
    }

    @Override
    protected String getSayadServiceName() {
        return "give-back";
    }

    @Override
    protected Type getResultType() {
        return SayadChequeTransferResponseModel.class;
    }
}
