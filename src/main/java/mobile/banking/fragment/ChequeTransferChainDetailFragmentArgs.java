/*
 * Reads the transfer chain a detail screen needs out of its argument Bundle and holds it as an
 * immutable value. fromBundle is the only way to build one.
 */
package mobile.banking.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import mobile.banking.rest.entity.TransferChainResponseEntity;

/**
 * The chain shown by the detail screen (in the form of navigation's generated arguments).
 */
public class ChequeTransferChainDetailFragmentArgs implements NavArgs {

    private final TransferChainResponseEntity chainResponseModel;

    private ChequeTransferChainDetailFragmentArgs(TransferChainResponseEntity chainResponseModel) {
        this.chainResponseModel = chainResponseModel;
    }

    @NonNull
    public static ChequeTransferChainDetailFragmentArgs fromBundle(@NonNull Bundle bundle) {
        // The class loader is set before reading so that the Bundle can unparcel the app's
        // TransferChainResponseEntity type.
        bundle.setClassLoader(ChequeTransferChainDetailFragmentArgs.class.getClassLoader());
        TransferChainResponseEntity model = bundle.getParcelable("chainResponseModel");
        // A missing key and a stored null both give null here, so either case fails fast and the
        // getter can promise a non-null value.
        if (model == null)
            throw new IllegalArgumentException("Argument \"chainResponseModel\" is missing.");
        return new ChequeTransferChainDetailFragmentArgs(model);
    }

    @NonNull
    public TransferChainResponseEntity getChainResponseModel() {
        return chainResponseModel;
    }
}
