/*
 * Supplies BaseSayadService with the register operation's name and the type its answer is read as,
 * taking the Context the base class needs.
 */
package mobile.banking.rest.service;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import mobile.banking.rest.entity.sayyad.SayadChequeRegisterResponseModel;

/**
 * Registers the cheques of a SayadChequeRegisterRequestModel; the answer lists one result per cheque.
 */
public class SayadChequeRegisterService extends BaseSayadService {

    public SayadChequeRegisterService(Context context) {
        super(context);
    }

    @Override
    protected String getSayadServiceName() {
        return "register";
    }

    @Override
    protected Type getResultType() {
        // A TypeToken subclass is used because a plain class literal would lose the ArrayList's
        // element type to erasure, and Gson reads the full generic type from the anonymous
        // subclass.
        return new TypeToken<ArrayList<SayadChequeRegisterResponseModel>>() {}.getType();
    }
}
