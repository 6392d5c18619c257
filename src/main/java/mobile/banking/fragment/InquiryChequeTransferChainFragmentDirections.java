/*
 * Builds the direction from the transfer chain inquiry to the chain's detail. The result goes
 * under "chainResponseModel", which ChequeTransferChainDetailFragmentArgs reads back.
 */
package mobile.banking.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import mob.banking.android.R;
import mobile.banking.rest.entity.TransferChainResponseEntity;

/**
 * The moves out of the transfer chain inquiry (in the form of navigation's generated directions).
 */
public class InquiryChequeTransferChainFragmentDirections {

    private InquiryChequeTransferChainFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionInquiryTransferChainToTransferChainDetail(@NonNull TransferChainResponseEntity chainResponseModel) {
        // This anonymous NavDirections captures the chain and builds a new Bundle on each
        // getArguments call.
        return new NavDirections() {
            @Override
            public int getActionId() {
                return R.id.action_inquiryTransferChain_to_transferChainDetail;
            }

            @NonNull
            @Override
            public Bundle getArguments() {
                Bundle bundle = new Bundle();
                // The key must match the args class exactly, or the detail screen finds null and
                // throws IllegalArgumentException.
                bundle.putParcelable("chainResponseModel", chainResponseModel);
                return bundle;
            }
        };
    }
}
