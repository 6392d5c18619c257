/*
 * Loads, adds and deletes card transaction limitations, and builds the option lists for the
 * limitation form. Each network method puts its own callback into the single static
 * `TransactionCallbacks.iCardLimitTransactionCallback` slot, replacing whatever was there. Only
 * the request set up most recently has its outcome delivered. Results come back through LiveData:
 * add and delete failures share `responseFail`, while list failures use `getLimitationsFail`.
 * `getData` builds the three operation types and hands them to `getTerminals`, which adds the four
 * terminal choices and posts both together in one `limitationData` value.
 */
package mobile.banking.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.TreeMap;

import mobile.banking.activity.GeneralActivity;
import mobile.banking.common.TransactionCallbacks;
import mobile.banking.interfaces.ITransactionCallback;
import mobile.banking.message.CardLimitationAddResponseMessage;
import mobile.banking.message.CardLimitationDeleteResponseMessage;
import mobile.banking.message.CardLimitationListResponseMessage;
import mobile.banking.model.CardTransactionModel;
import mobile.banking.model.CheckModel;
import mobile.banking.model.LimitationCard;
import mobile.banking.model.LimitationTempDataModel;
import mobile.banking.request.CardLimitationAddRequest;
import mobile.banking.request.CardLimitationDeleteRequest;
import mobile.banking.request.CardLimitationListRequest;
import mobile.banking.util.CardLimitationUtil;
import mobile.banking.util.CardUtil;
import mobile.banking.util.Log;

public class CardLimitationViewModel extends BaseViewModel {

    /**
     * Posted with an empty string on success; observers treat it as a signal, not as data.
     */
    public MutableLiveData<String> addLimitationSuccess = new MutableLiveData<>();
    public MutableLiveData<ArrayList<LimitationCard>> getLimitationsSuccess = new MutableLiveData<>();
    public MutableLiveData<String> getLimitationsFail = new MutableLiveData<>();
    public MutableLiveData<CardLimitationDeleteResponseMessage> deleteLimitationsSuccess = new MutableLiveData<>();
    /**
     * Holds the operations list and the terminal map, built by getData for the limitation form.
     */
    public MutableLiveData<LimitationTempDataModel> limitationData = new MutableLiveData<>();
    /**
     * Shared by add and delete failures; list failures go to getLimitationsFail instead.
     */
    public MutableLiveData<String> responseFail = new MutableLiveData<>();

    public CardLimitationViewModel(Application application) {
        super(application);
    }

    public void addLimitation(CardLimitationAddRequest cardLimitationAddRequest) {
        try {

            // Replaces any callback still waiting from an earlier limitation request, so that
            // request's outcome then reaches this handler.
            TransactionCallbacks.iCardLimitTransactionCallback = new ITransactionCallback() {
                @Override
                public void onSuccess(Object responseMessage, int TRANSACTION_NAME) {
                    try {
                        CardLimitationAddResponseMessage cardLimitationAddResponseMessage = (CardLimitationAddResponseMessage) responseMessage;
                        addLimitationSuccess.postValue("");
                    } catch (Exception e) {
                        Log.e(null, e.getMessage(), e);
                    }
                }

                @Override
                public void onFail(Object responseMessage, int TRANSACTION_NAME) {
                    // A null failure payload is dropped without posting, so observers get no error
                    // in that case.
                    if (responseMessage != null) {
                        try {
                            responseFail.postValue((String) responseMessage);
                        } catch (Exception e2) {
                            Log.e(null, e2.getMessage(), e2);
                        }
                    }
                }
            };

            // The callback is installed before firing, so a fast response still finds it.
            cardLimitationAddRequest.fire();
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + ":addLimitation", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    public void deleteLimitation(String cardNumber, String cardUniqueId) {
        try {

            TransactionCallbacks.iCardLimitTransactionCallback = new ITransactionCallback() {
                @Override
                public void onSuccess(Object responseMessage, int TRANSACTION_NAME) {
                    try {
                        CardLimitationDeleteResponseMessage cardLimitationDeleteResponseMessage = (CardLimitationDeleteResponseMessage) responseMessage;
                        deleteLimitationsSuccess.postValue(cardLimitationDeleteResponseMessage);
                    } catch (Exception e) {
                        Log.e(null, e.getMessage(), e);
                    }
                }

                @Override
                public void onFail(Object responseMessage, int TRANSACTION_NAME) {
                    if (responseMessage != null) {
                        try {
                            responseFail.postValue((String) responseMessage);
                        } catch (Exception e2) {
                            Log.e(null, e2.getMessage(), e2);
                        }
                    }
                }
            };

            CardLimitationDeleteRequest request = new CardLimitationDeleteRequest();
            request.setCardNumber(cardNumber);
            // The id must be a decimal long; for example "42" becomes 42L. For "abc", the
            // NumberFormatException is logged, nothing is sent, and no LiveData fires.
            request.setUniqueId(Long.parseLong(cardUniqueId));
            request.fire();
        } catch (NumberFormatException e) {
            Log.e(getClass().getSimpleName() + ":deleteLimitation", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    public void getLimitations(String cardNumber) {

        try {
            CardLimitationListRequest request = new CardLimitationListRequest();
            // The card number is stripped of extra characters before sending, so formatted input
            // can be passed in.
            request.setCardNumber(CardUtil.removeAdditionalCharacterOfCardNumber(cardNumber));
            request.fire();

            TransactionCallbacks.iCardLimitTransactionCallback = new ITransactionCallback() {
                @Override
                public void onSuccess(Object responseMessage, int TRANSACTION_NAME) {
                    try {
                        CardLimitationListResponseMessage cardLimitationListResponseMessage = (CardLimitationListResponseMessage) responseMessage;
                        // The list from the response is posted as it is.
                        getLimitationsSuccess.postValue(cardLimitationListResponseMessage.getLimitationCards());
                    } catch (Exception e) {
                        Log.e(null, e.getMessage(), e);
                    }
                }

                @Override
                public void onFail(Object responseMessage, int TRANSACTION_NAME) {
                    if (responseMessage != null) {
                        try {
                            getLimitationsFail.postValue((String) responseMessage);
                        } catch (Exception e2) {
                            Log.e(null, e2.getMessage(), e2);
                        }
                    }
                }
            };
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + ":getLimitations", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    /**
     * Turns the checked terminal options into an array of type ids. Internet also adds the Mobile
     * id just before its own id; for example, checked Pos and Internet give {Pos id, Mobile id,
     * Internet id}. With nothing checked, or if an exception occurs (such as a null list), the
     * result is an empty array.
     */
    public String[] getTerminalTypes(ArrayList<CheckModel> checkModels) {
        String[] terminalTypesId = {};
        try {
            ArrayList<String> terminalOperations = new ArrayList<>();
            String internetId = String.valueOf(CardLimitationUtil.CardTerminalType.Internet.getValue());
            for (int i = 0; i < checkModels.size(); i++) {
                if (checkModels.get(i).isChecked() ) {
                   // Internet terminal also covers mobile
                   if(checkModels.get(i).getId().equals(internetId) ) {
                       terminalOperations.add(String.valueOf(CardLimitationUtil.CardTerminalType.Mobile.getValue()));
                   }
                    terminalOperations.add(checkModels.get(i).getId());
                }
            }
            terminalTypesId = new String[terminalOperations.size()];
            // The array is sized exactly, so toArray fills it in list order.
            terminalTypesId = terminalOperations.toArray(terminalTypesId);

        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + ":getTerminalTypes", e.getClass().getName() + ": " + e.getMessage());
        }
        return terminalTypesId;
    }

    /**
     * Builds the four terminal choices, all unchecked, and keys them by type value in a TreeMap.
     * Iteration therefore follows the numeric values, not the order of the put calls. It then
     * posts them with the operations as one LimitationTempDataModel.
     */
    private void getTerminals(ArrayList<CardTransactionModel> operations) {
        TreeMap<Integer, CheckModel> operationHashMap = new TreeMap<>();
        try {

            CheckModel pos = new CheckModel();
            pos.setId(String.valueOf(CardLimitationUtil.CardTerminalType.Pos.getValue()));
            pos.setChecked(false);
            pos.setName(CardLimitationUtil.CardTerminalType.Pos.getName(GeneralActivity.lastActivity));

            CheckModel atm = new CheckModel();
            atm.setId(String.valueOf(CardLimitationUtil.CardTerminalType.Atm.getValue()));
            atm.setChecked(false);
            atm.setName(CardLimitationUtil.CardTerminalType.Atm.getName(GeneralActivity.lastActivity));

            CheckModel internet = new CheckModel();
            internet.setId(String.valueOf(CardLimitationUtil.CardTerminalType.Internet.getValue()));
            internet.setChecked(false);
            // This label names both Internet and Mobile, because getTerminalTypes sends the Mobile
            // id whenever Internet is checked.
            internet.setName(CardLimitationUtil.CardTerminalType.Internet.getName(GeneralActivity.lastActivity) + " و " +
                    CardLimitationUtil.CardTerminalType.Mobile.getName(GeneralActivity.lastActivity));

            CheckModel pin_poz = new CheckModel();
            pin_poz.setId(String.valueOf(CardLimitationUtil.CardTerminalType.Pinpad.getValue()));
            pin_poz.setChecked(false);
            pin_poz.setName(CardLimitationUtil.CardTerminalType.Pinpad.getName(GeneralActivity.lastActivity));


            operationHashMap.put(CardLimitationUtil.CardTerminalType.Pos.getValue(), pos);
            operationHashMap.put(CardLimitationUtil.CardTerminalType.Atm.getValue(), atm);
            operationHashMap.put(CardLimitationUtil.CardTerminalType.Pinpad.getValue(), pin_poz);
            operationHashMap.put(CardLimitationUtil.CardTerminalType.Internet.getValue(), internet);


        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + ":hashmapTerminals", e.getClass().getName() + ": " + e.getMessage());
        }

        // This runs even after an exception, so a partly filled map can still be posted.
        LimitationTempDataModel limitationTempDataModel = new LimitationTempDataModel();
        limitationTempDataModel.setOperations(operations);
        limitationTempDataModel.setTerminals(operationHashMap);
        limitationData.postValue(limitationTempDataModel);

    }


    /**
     * Builds the three card operations in a fixed order: transfer from account, purchase,
     * withdrawal. It then posts them with the terminal map through getTerminals. If an exception
     * occurs, any operations already added are still passed on.
     */
    public void getData(Context context) {
        ArrayList<CardTransactionModel> operations = new ArrayList<>();
        try {
            //Transfer
            CardTransactionModel cardTransactionModel1 = new CardTransactionModel();
            cardTransactionModel1.setName(CardLimitationUtil.CardTransactionType.TransferFromAccount.getName(context));
            cardTransactionModel1.setType(CardLimitationUtil.CardTransactionType.TransferFromAccount);


            //Buy
            CardTransactionModel cardTransactionModel2 = new CardTransactionModel();
            cardTransactionModel2.setName(CardLimitationUtil.CardTransactionType.Purchase.getName(context));
            cardTransactionModel2.setType(CardLimitationUtil.CardTransactionType.Purchase);


            //Withdrawal
            CardTransactionModel cardTransactionModel3 = new CardTransactionModel();
            cardTransactionModel3.setName(CardLimitationUtil.CardTransactionType.Withdrawal.getName(context));
            cardTransactionModel3.setType(CardLimitationUtil.CardTransactionType.Withdrawal);


            operations.add(cardTransactionModel1);
            operations.add(cardTransactionModel2);
            operations.add(cardTransactionModel3);

        } catch (Exception e) {
            Log.e(context.getClass().getSimpleName() + ":setOperations", e.getClass().getName() + ": " + e.getMessage());
        }
        getTerminals(operations);
    }
}
