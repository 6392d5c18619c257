/*
 * Requests a customer's open loan contracts or a contract inquiry and posts the resulting loans to
 * listSuccess inherited from BaseRecyclerViewModel. Both methods share listSuccess and listFail,
 * so results of either request arrive on the same LiveData. Each method fires its request and then
 * stores its handler in its own static TransactionCallbacks slot.
 */
package mobile.banking.viewmodel;

import android.app.Application;

import mobile.banking.common.TransactionCallbacks;
import mobile.banking.interfaces.ITransactionCallback;
import mobile.banking.message.LoanContractInquiryResponseMessage;
import mobile.banking.message.LoanOpenContractListResponseMessage;
import mobile.banking.request.LoanContractInquiryRequest;
import mobile.banking.request.LoanOpenContractListRequest;
import mobile.banking.util.Log;

public class LoanContractViewModel extends BaseRecyclerViewModel {

    public LoanContractViewModel(Application application) {
        super(application);
    }

    public void getLoanList(LoanOpenContractListRequest request) {

        try {
            // The request may post its own failures to listFail, and this method's onFail posts
            // there as well.
            request.setFailTransactionLiveData(listFail);
            request.fire();
            // Stored right after fire(), replacing any handler an earlier call left in this static
            // slot.
            TransactionCallbacks.iLoanOpenContractListCallback = new ITransactionCallback() {
                @Override
                public void onSuccess(Object model, int bottomSheetType) {
                    if(model != null) {
                        try {
                            // A model of another type throws ClassCastException, which is logged,
                            // and nothing is posted.
                            listSuccess.postValue(((LoanOpenContractListResponseMessage) model).getLoans());
                        } catch (Exception e) {
                            Log.e(null,e.getMessage(), e);
                        }
                    }
                }

                @Override
                public void onFail(Object model, int bottomSheetType) {
                    if(model != null) {
                        try {
                            // Failure text must be a String; otherwise the cast fails and the
                            // error is only logged.
                            listFail.postValue((String) model);
                        } catch (Exception e) {
                            Log.e(null,e.getMessage(), e);
                        }
                    }
                }
            };
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + ":getPackageList",
                    e.getClass().getName() + ": " + e.getMessage());
        }
    }

    /**
     * Same flow as getLoanList, but the loans come from LoanContractInquiryResponseMessage and the
     * handler uses the inquiry callback slot.
     */
    public void getLoanContractInquiry(LoanContractInquiryRequest request) {

        try {
            request.setFailTransactionLiveData(listFail);
            request.fire();
            TransactionCallbacks.iLoanContractInquiryCallback = new ITransactionCallback() {
                @Override
                public void onSuccess(Object model, int bottomSheetType) {
                   if(model != null) {
                       try {
                           listSuccess.postValue(((LoanContractInquiryResponseMessage) model).getLoans());
                       } catch (Exception e) {
                           Log.e(null,e.getMessage(), e);
                       }
                   }
                }

                @Override
                public void onFail(Object model, int bottomSheetType) {
                    if(model != null) {
                        try {
                            listFail.postValue((String) model);
                        } catch (Exception e) {
                            Log.e(null,e.getMessage(), e);
                        }
                    }
                }
            };
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + ":getPackageList",
                    e.getClass().getName() + ": " + e.getMessage());
        }
    }
}
