/*
 * Runs the bank-merging flows: merging by token or username after login, authenticating by
 * username or token before login, and activating a new username. Each method stores an
 * ITransactionCallback in a static TransactionCallbacks slot and then fires its request. The
 * handler turns the response into a value on one of the public LiveData fields. Some flows share
 * state: both username flows post success to withUsernameSuccess, and both token flows write
 * iMergingWithTokenCallback and post failures to withTokenFail. Each method catches only
 * NumberFormatException, so any other exception from building or firing a request reaches the
 * caller.
 */
package mobile.banking.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import mobile.banking.common.TransactionCallbacks;
import mobile.banking.interfaces.ITransactionCallback;
import mobile.banking.message.MergingAuthenticateTokenResponseMessage;
import mobile.banking.message.MergingResponseMessage;
import mobile.banking.model.MergingAuthenticateResponseModel;
import mobile.banking.request.MergingAuthenticateWithTokenRequest;
import mobile.banking.request.MergingAuthenticateWithUsernameRequest;
import mobile.banking.request.MergingCreateUserRequest;
import mobile.banking.request.MergingWithTokenRequest;
import mobile.banking.request.MergingWithUsernameRequest;
import mobile.banking.util.Log;

public class MergingBanksViewModel extends BaseViewModel {

   /**
    * Holds the raw response of a successful token merge after login.
    */
   public MutableLiveData<MergingResponseMessage> withTokenSuccess = new MutableLiveData<>();
   /**
    * Holds error text from either token flow, after or before login.
    */
   public MutableLiveData<String> withTokenFail = new MutableLiveData<>();
   /**
    * Holds the model built from the token response in mergingWithTokenBeforeLogin.
    */
   public MutableLiveData<MergingAuthenticateResponseModel> authTokenSuccess = new MutableLiveData<>();
   /**
    * Shared by mergingWithUsernameAfterLogin and authenticateWithUsernameBeforeLogin; an observer
    * sees both flows' successes here.
    */
   public MutableLiveData<MergingResponseMessage> withUsernameSuccess = new MutableLiveData<>();
   public MutableLiveData<String> withUsernameFail = new MutableLiveData<>();
   /**
    * Holds the full failure model of username authentication when its message code is not -1.
    */
   public MutableLiveData<MergingAuthenticateResponseModel> withAuthUsernameFail = new MutableLiveData<>();
   /**
    * Holds the results of activateNewUsernameBeforeLogin only.
    */
   public MutableLiveData<MergingResponseMessage> activateUsernameSuccess = new MutableLiveData<>();
   public MutableLiveData<String> activateUsernameFail = new MutableLiveData<>();

    public MergingBanksViewModel(Application app) {
        super(app);
    }

    /**
     * Unlike the other methods, this one builds its own request from the token and bank code.
     */
    public void mergingWithTokenAfterLogin(String token, String bankCode) {

        try {
            // mergingWithTokenBeforeLogin writes this same slot, so whichever method ran last
            // handles the next token response.
            TransactionCallbacks.iMergingWithTokenCallback = new ITransactionCallback() {
                @Override
                public void onSuccess(Object model, int bottomSheetType) {
                   if(model != null) {
                       try {
                           MergingResponseMessage mergingResponseModel = (MergingResponseMessage) model;
                           withTokenSuccess.postValue(mergingResponseModel);
                       } catch (Exception e) {
                           Log.e(null,e.getMessage(), e);
                       }
                   }
                }

                @Override
                public void onFail(Object model, int bottomSheetType) {
                    if(model != null) {
                        try {
                            withTokenFail.postValue((String) model);
                        } catch (Exception e) {
                            Log.e(null,e.getMessage(), e);
                        }
                    }
                }
            };
            MergingWithTokenRequest request = new MergingWithTokenRequest();
            request.setToken(token);
            request.setBankCode(bankCode);
            // Fired after the handler is stored so the response can reach it.
            request.fire();
        } catch (NumberFormatException e) {
            Log.e(getClass().getSimpleName() + ":loginWithToken",
                    e.getClass().getName() + ": " + e.getMessage());
        }
    }

    public void mergingWithUsernameAfterLogin(MergingWithUsernameRequest request) {

        try {
            TransactionCallbacks.iMergingWithUsernameCallback = new ITransactionCallback() {
                @Override
                public void onSuccess(Object model, int bottomSheetType) {
                    if(model != null) {
                        try {
                            MergingResponseMessage mergingResponseModel = (MergingResponseMessage) model;
                            withUsernameSuccess.postValue(mergingResponseModel);
                        } catch (Exception e) {
                            Log.e(null,e.getMessage(), e);
                        }
                    }
                }

                @Override
                public void onFail(Object model, int bottomSheetType) {
                    if(model != null) {
                        try {
                            withUsernameFail.postValue((String) model);
                        } catch (Exception e) {
                            Log.e(null,e.getMessage(), e);
                        }
                    }
                }
            };
            request.fire();
        } catch (NumberFormatException e) {
            Log.e(getClass().getSimpleName() + ":loginWithUsername",
                    e.getClass().getName() + ": " + e.getMessage());
        }
    }

    /**
     * The request is final because onFail reads its username after the response arrives.
     */
    public void authenticateWithUsernameBeforeLogin(final MergingAuthenticateWithUsernameRequest request) {

        try {
            TransactionCallbacks.iMergingAuthUsernameCallback = new ITransactionCallback() {
                @Override
                public void onSuccess(Object model, int bottomSheetType) {
                    if(model != null) {
                        try {
                            // Success is reported exactly as in the after-login username merge.
                            MergingResponseMessage mergingResponseModel = (MergingResponseMessage) model;
                            withUsernameSuccess.postValue(mergingResponseModel);
                        } catch (Exception e) {
                            Log.e(null,e.getMessage(), e);
                        }
                    }
                }

                @Override
                public void onFail(Object model, int bottomSheetType) {
                    if(model != null) {
                        try {
                            // Failures here arrive as MergingAuthenticateResponseModel, not
                            // String; a String model would throw ClassCastException and only be
                            // logged.
                            MergingAuthenticateResponseModel mergingAuthenticateResponseModel = (MergingAuthenticateResponseModel) model;
                            // Code -1 is a plain error, and only its message text is posted. Any
                            // other code, for example 0 with validUsername true, posts the whole
                            // model to withAuthUsernameFail.
                            if (mergingAuthenticateResponseModel.getMessageCode() == -1) {
                                withUsernameFail.postValue(mergingAuthenticateResponseModel.getMessage());
                            } else {
                                // The typed username is copied in only when the server marks it
                                // valid; otherwise the model keeps whatever username the response
                                // carried.
                                if (mergingAuthenticateResponseModel.getValidUsername())
                                    mergingAuthenticateResponseModel.setUsername(request.getUsername());
                                withAuthUsernameFail.postValue(mergingAuthenticateResponseModel);
                            }
                        } catch (Exception e) {
                            Log.e(null,e.getMessage(), e);
                        }
                    }
                }
            };
            request.fire();
        } catch (NumberFormatException e) {
            Log.e(getClass().getSimpleName() + ":loginWithUsername",
                    e.getClass().getName() + ": " + e.getMessage());
        }
    }

    /**
     * Authenticates with a token before login; success is repackaged into a new
     * MergingAuthenticateResponseModel, not posted as the raw message.
     */
    public void mergingWithTokenBeforeLogin(MergingAuthenticateWithTokenRequest request) {

        try {
            TransactionCallbacks.iMergingWithTokenCallback = new ITransactionCallback() {
                @Override
                public void onSuccess(Object model, int bottomSheetType) {
                   if(model != null) {
                       try {
                           // A response of another type throws ClassCastException, which is
                           // logged, and nothing is posted.
                           MergingAuthenticateTokenResponseMessage mergingResponseModel = (MergingAuthenticateTokenResponseMessage) model;
                           MergingAuthenticateResponseModel mergingAuthenticateResponseModel =
                                   new MergingAuthenticateResponseModel();
                           mergingAuthenticateResponseModel.setUsername(mergingResponseModel.getUsername());
                           mergingAuthenticateResponseModel.setAuthCode(mergingResponseModel.getAuthCode());
                           // Only "1" means a valid username. Any other string, or a null value,
                           // gives false.
                           mergingAuthenticateResponseModel.setValidUsername("1".equals(mergingResponseModel.getValidUsername()));
                           // Only username, authCode and the validUsername flag are carried over
                           // to the observer.
                           authTokenSuccess.postValue(mergingAuthenticateResponseModel);
                       } catch (Exception e) {
                           Log.e(null,e.getMessage(), e);
                       }
                   }
                }

                @Override
                public void onFail(Object model, int bottomSheetType) {
                    if(model != null) {
                        try {
                            // Failure text goes to withTokenFail, the same field the after-login
                            // token merge uses.
                            withTokenFail.postValue((String) model);
                        } catch (Exception e) {
                            Log.e(null,e.getMessage(), e);
                        }
                    }
                }
            };
            request.fire();
        } catch (NumberFormatException e) {
            Log.e(getClass().getSimpleName() + ":loginWithToken",
                    e.getClass().getName() + ": " + e.getMessage());
        }
    }

    /**
     * Results go only to activateUsernameSuccess and activateUsernameFail, so they don't mix with
     * the other flows.
     */
    public void activateNewUsernameBeforeLogin(final MergingCreateUserRequest request) {

        try {
            TransactionCallbacks.iMergingCreateUsernameCallback = new ITransactionCallback() {
                @Override
                public void onSuccess(Object model, int bottomSheetType) {
                    if(model != null) {
                        try {
                            MergingResponseMessage mergingResponseModel = (MergingResponseMessage) model;
                            activateUsernameSuccess.postValue(mergingResponseModel);
                        } catch (Exception e) {
                            Log.e(null,e.getMessage(), e);
                        }
                    }
                }

                @Override
                public void onFail(Object model, int bottomSheetType) {
                    if(model != null) {
                        try {
                            activateUsernameFail.postValue((String) model);
                        } catch (Exception e) {
                            Log.e(null,e.getMessage(), e);
                        }
                    }
                }
            };
            request.fire();
        } catch (NumberFormatException e) {
            Log.e(getClass().getSimpleName() + ":loginWithUsername",
                    e.getClass().getName() + ": " + e.getMessage());
        }
    }
}
