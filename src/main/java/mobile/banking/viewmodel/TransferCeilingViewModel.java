/*
 * Sends transfer-ceiling requests to REST services and publishes each outcome through public
 * LiveData fields that the screen observes. Each network method builds a request model and an
 * anonymous IResultCallback, then calls send on a service with GeneralActivity.lastActivity. The
 * callback's onSuccess posts to a success field specific to that method, and onFailed posts to the
 * shared ceilingFail; increaseOtp posts to ceilingOtpFail instead. The two create methods turn a
 * rule response plus a typed amount into the models that updateUserTransferMoneyRules and
 * getIncreaseCeilingOfflineRequests send. cancelRequest and updateCeilingRow change a list the
 * caller owns in place before signalling, so the observer can refresh just that row.
 */
package mobile.banking.viewmodel;

import android.app.Application;
import android.os.Parcel;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

import mob.banking.android.R;
import mobile.banking.activity.GeneralActivity;
import mobile.banking.request.UserTransferMoneyRulesRequest;
import mobile.banking.rest.entity.CeilingCancelOfflineRequestModel;
import mobile.banking.rest.entity.CeilingDetailOfflineRequestModel;
import mobile.banking.rest.entity.CeilingIncreaseOTPResponseModel;
import mobile.banking.rest.entity.CeilingIncreaseOfflineRequestModel;
import mobile.banking.rest.entity.CeilingIncreaseTransferRulesRequestModel;
import mobile.banking.rest.entity.CeilingRequestDetailResponseModel;
import mobile.banking.rest.entity.CeilingTransferRequestModel;
import mobile.banking.rest.entity.CeilingTransferRuleResponseModel;
import mobile.banking.rest.entity.CeilingTransferRulesIncreaseRequestModel;
import mobile.banking.rest.entity.CeilingTransferRulesRequest;
import mobile.banking.rest.entity.CeilingTransferRulesRequestModel;
import mobile.banking.rest.entity.UserInfo;
import mobile.banking.rest.service.CeilingCancelIncreaseOfflineRequestService;
import mobile.banking.rest.service.CeilingGetIncreaseOfflineRequestDetailService;
import mobile.banking.rest.service.CeilingGetIncreaseOfflineRequestsService;
import mobile.banking.rest.service.CeilingGetUserTransferService;
import mobile.banking.rest.service.CeilingIncreaseOTPTransferService;
import mobile.banking.rest.service.CeilingIncreaseTransferService;
import mobile.banking.rest.service.CeilingUpdateUserTransferService;
import mobile.banking.rest.service.IResultCallback;
import mobile.banking.util.Log;
import mobile.banking.util.PersianUtil;
import mobile.banking.util.TextUtil;
import mobile.banking.util.ValidationUtil;

public class TransferCeilingViewModel extends BaseViewModel {


    /**
     * Shared failure channel: every request method except increaseOtp posts its server error
     * string here, so one observer covers their failures.
     */
    public MutableLiveData<String> ceilingFail = new MutableLiveData<>();
    /**
     * Failure channel used only by increaseOtp, which lets the screen tell a failed code request
     * apart from other errors.
     */
    public MutableLiveData<String> ceilingOtpFail = new MutableLiveData<>();
    public MutableLiveData<ArrayList<CeilingTransferRuleResponseModel>> ceilingListSuccess = new MutableLiveData<>();
    public MutableLiveData<ArrayList<CeilingTransferRequestModel>> ceilingOfflineListSuccess = new MutableLiveData<>();
    /**
     * Receives the detail fetched by getOfflineDetailRequest for a single offline request id.
     */
    public MutableLiveData<CeilingRequestDetailResponseModel> ceilingOfflineDetailSuuccess = new MutableLiveData<>();
    /**
     * Carries the index of the row that updateCeilingRow has just changed, not the row itself; the
     * observer reads the row from its own list.
     */
    public MutableLiveData<Integer> updateRow = new MutableLiveData<>();
    public MutableLiveData<String> ceilingUpdateSuccess = new MutableLiveData<>();
    /**
     * Holds only the masked mobile number taken from the OTP response, not the whole response.
     */
    public MutableLiveData<String> ceilingOtpSuccess = new MutableLiveData<>();
    /**
     * Posted only after cancelRequest has marked the selected row as cancelled, so observers see
     * the updated list.
     */
    public MutableLiveData<String> ceilingCancelSuccess = new MutableLiveData<>();
    public MutableLiveData<String> ceilingIncreaseSuccess = new MutableLiveData<>();

    public TransferCeilingViewModel(Application application) {
        super(application);
    }

    /**
     * Requests the user's current transfer rules with a request object that has no fields set
     * here; the returned list goes to ceilingListSuccess.
     */
    public void getUserTransferMoneyRules() {
        try {
            UserTransferMoneyRulesRequest request = new UserTransferMoneyRulesRequest();
            IResultCallback callBack = new IResultCallback<ArrayList<CeilingTransferRuleResponseModel>, String>() {
                @Override
                public void onSuccess(ArrayList<CeilingTransferRuleResponseModel> result) {
                    try {
                        // postValue rather than setValue, because a callback may run off the main
                        // thread and postValue accepts that.
                        ceilingListSuccess.postValue(result);
                    } catch (Exception e) {
                        // If posting fails, the result is only logged and no failure is posted, so
                        // observers get nothing for this call.
                        Log.i(null, result);
                    }
                }

                @Override
                public void onFailed(String result) {
                    try {
                        ceilingFail.postValue(result);

                    } catch (Exception e) {
                        Log.e(null, e.getMessage());

                    }
                }

                // These two overrides exist because the callback type declares Parcelable methods;
                // this callback holds no state to parcel, so it reports 0 and writes nothing.
                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                }
            };
            new CeilingGetUserTransferService().send(request.getMessagePayloadAsJSON(),
                    callBack, GeneralActivity.lastActivity, true);
        } catch (Exception e) {
            // An exception while building or sending the request is logged under a class and
            // method tag; neither LiveData field is posted, so the screen gets no signal.
            Log.e(getClass().getSimpleName() + ":getUserTransferMoneyRules", e.getClass().getName() + ": " + e.getMessage());
        }
    }


    /**
     * The caller builds the filter request; the list of offline increase requests is published to
     * ceilingOfflineListSuccess.
     */
    public void getOfflineRequests(CeilingIncreaseOfflineRequestModel request) {
        try {
            IResultCallback callBack = new IResultCallback<ArrayList<CeilingTransferRequestModel>, String>() {
                @Override
                public void onSuccess(ArrayList<CeilingTransferRequestModel> result) {
                    try {
                        ceilingOfflineListSuccess.postValue(result);
                    } catch (Exception e) {
                        Log.i(null, result);
                    }
                }

                @Override
                public void onFailed(String result) {
                    try {
                        ceilingFail.postValue(result);

                    } catch (Exception e) {
                        Log.e(null, e.getMessage());

                    }
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                }
            };
            new CeilingGetIncreaseOfflineRequestsService().send(request.getMessagePayloadAsJSON(),
                    callBack, GeneralActivity.lastActivity, true);
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + ":getUOfflineRequests", e.getClass().getName() + ": " + e.getMessage());
        }
    }


    /**
     * Wraps the given id in a detail request model and publishes the server's answer to
     * ceilingOfflineDetailSuuccess.
     */
    public void getOfflineDetailRequest(String id) {
        try {
            CeilingDetailOfflineRequestModel request = new CeilingDetailOfflineRequestModel();
            request.setRequestId(id);
            IResultCallback callBack = new IResultCallback<CeilingRequestDetailResponseModel, String>() {
                @Override
                public void onSuccess(CeilingRequestDetailResponseModel result) {
                    try {
                        ceilingOfflineDetailSuuccess.postValue(result);
                    } catch (Exception e) {
                        Log.i(null, result);
                    }
                }

                @Override
                public void onFailed(String result) {
                    try {
                        ceilingFail.postValue(result);

                    } catch (Exception e) {
                        Log.e(null, e.getMessage());

                    }
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                }
            };
            new CeilingGetIncreaseOfflineRequestDetailService().send(request.getMessagePayloadAsJSON(),
                    callBack, GeneralActivity.lastActivity, false);
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + ":getOfflineDetailRequest", e.getClass().getName() + ": " + e.getMessage());
        }
    }


    /**
     * Saves one edited rule by sending it inside a rules container; a success string goes to
     * ceilingUpdateSuccess.
     */
    public void updateUserTransferMoneyRules(CeilingTransferRulesRequestModel request) {
        try {
            CeilingTransferRulesRequest ceilings = new CeilingTransferRulesRequest();
            // The container accepts only a list, so the single rule is wrapped in a one-element
            // list.
            ArrayList<CeilingTransferRulesRequestModel> list = new ArrayList<>();
            list.add(request);
            ceilings.setTransferRules(list);
            IResultCallback callBack = new IResultCallback<String, String>() {
                @Override
                public void onSuccess(String result) {
                    try {
                        ceilingUpdateSuccess.postValue(result);
                    } catch (Exception e) {
                        Log.i(null, result);
                    }
                }

                @Override
                public void onFailed(String result) {
                    try {
                        ceilingFail.postValue(result);

                    } catch (Exception e) {
                        Log.e(null, e.getMessage());

                    }
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                }
            };
            new CeilingUpdateUserTransferService().send(ceilings.getMessagePayloadAsJSON(),
                    callBack, GeneralActivity.lastActivity, false);
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + ":updateUserTransferMoneyRules", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    /**
     * Submits a ceiling increase for one rule, together with the OTP and the agent branch code;
     * success goes to ceilingIncreaseSuccess and failure to ceilingFail.
     */
    public void getIncreaseCeilingOfflineRequests(CeilingTransferRulesIncreaseRequestModel request
            , String otp, String branch) {
        try {
            CeilingIncreaseTransferRulesRequestModel transferRulesRequestModel = new CeilingIncreaseTransferRulesRequestModel();
            // The increase model is added to a list typed for the base rule model, so its increase
            // fields travel through the same transferRules list.
            ArrayList<CeilingTransferRulesRequestModel> list = new ArrayList<>();
            list.add(request);
            transferRulesRequestModel.setTransferRules(list);
            // The OTP is passed through PersianUtil.convertToEnglishNumber before it is set;
            // branch is set as given.
            transferRulesRequestModel.setOtp(PersianUtil.convertToEnglishNumber(otp));
            transferRulesRequestModel.setAgentBranchCode(branch);
            IResultCallback callBack = new IResultCallback<String, String>() {
                @Override
                public void onSuccess(String result) {
                    try {
                        ceilingIncreaseSuccess.postValue(result);
                    } catch (Exception e) {
                        Log.i(null, result);
                    }
                }

                @Override
                public void onFailed(String result) {
                    try {
                        ceilingFail.postValue(result);

                    } catch (Exception e) {
                        Log.e(null, e.getMessage());

                    }
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                }
            };
            new CeilingIncreaseTransferService().send(transferRulesRequestModel.getMessagePayloadAsJSON(),
                    callBack, GeneralActivity.lastActivity, false);
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + ":getIncreaseCeilingOfflineRequests", e.getClass().getName() + ": " + e.getMessage());
        }
    }


    /**
     * Asks the server to issue an OTP for a ceiling increase, sending the payload of a new, empty
     * UserInfo.
     */
    public void increaseOtp() {
        try {
            UserInfo userInfo = new UserInfo();
            IResultCallback callBack = new IResultCallback<CeilingIncreaseOTPResponseModel, String>() {
                @Override
                public void onSuccess(CeilingIncreaseOTPResponseModel result) {
                    try {
                        // If result is null, getMaskedMobileNumber throws; the catch only logs, so
                        // neither OTP field is posted.
                        ceilingOtpSuccess.postValue(result.getMaskedMobileNumber());
                    } catch (Exception e) {
                        Log.i(null, result);
                    }
                }

                @Override
                public void onFailed(String result) {
                    try {
                        ceilingOtpFail.postValue(result);

                    } catch (Exception e) {
                        Log.e(null, e.getMessage());

                    }
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                }
            };
            new CeilingIncreaseOTPTransferService().send(userInfo.getMessagePayloadAsJSON(),
                    callBack, GeneralActivity.lastActivity, true);
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + ":increaseOtp", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    /**
     * Cancels an offline request by id; on success it first marks the row at selectedPosition in
     * the caller's requestList as cancelled, then posts to ceilingCancelSuccess.
     */
    public void cancelRequest(String requestId, final int selectedPosition, final ArrayList<CeilingTransferRequestModel> requestList) {
        try {
            CeilingCancelOfflineRequestModel request = new CeilingCancelOfflineRequestModel();
            request.setRequestId(requestId);
            IResultCallback callBack = new IResultCallback<String, String>() {
                @Override
                public void onSuccess(String result) {
                    try {
                        // -1 means no row is selected, and then the list is left alone. Otherwise
                        // selectedPosition must be below requestList.size(): a larger index throws
                        // here, the catch only logs, and ceilingCancelSuccess is never posted.
                        if (selectedPosition != -1 && requestList != null && requestList.size() > 0) {
                            // Status and status code are both set to the string "5",
                            // String.valueOf(5), and the display name comes from the cancel string
                            // resource, so the row reads as cancelled without being fetched again.
                            requestList.get(selectedPosition).setStatus(String.valueOf(5));
                            requestList.get(selectedPosition).setStatusCode(String.valueOf(5));
                            requestList.get(selectedPosition).setStatusName(TransferCeilingViewModel.this.getString(R.string.ceiling_status_cancel));
                        }
                        ceilingCancelSuccess.postValue(result);
                    } catch (Exception e) {
                        Log.i(null, result);
                    }
                }

                @Override
                public void onFailed(String result) {
                    try {
                        ceilingFail.postValue(result);

                    } catch (Exception e) {
                        Log.e(null, e.getMessage());

                    }
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                }
            };
            new CeilingCancelIncreaseOfflineRequestService().send(request.getMessagePayloadAsJSON(),
                    callBack, GeneralActivity.lastActivity, false);
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + ":increaseOtp", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    /**
     * Applies an amount the user typed to one row of the caller's rule list and posts the row
     * index to updateRow.
     */
    public void updateCeilingRow(String amount, ArrayList<CeilingTransferRuleResponseModel> ceilingListRow, int selectedPosition) {
        try {
            // The checks skip the update when nothing is selected (-1) or the list is null or
            // empty. Only NumberFormatException is caught, so an index outside the list throws an
            // IndexOutOfBoundsException that reaches the caller.
            if (selectedPosition != -1 && ceilingListRow != null && ceilingListRow.size() > 0) {
                // Parsing runs before any setter, so a bad amount leaves the row as it was.
                // "2500000" becomes 2500000L; "2,500,000" throws NumberFormatException, which is
                // logged, and updateRow is not posted.
                ceilingListRow.get(selectedPosition).setRequestAmount(Long.parseLong(amount));
                // Giving a concrete amount clears the row's unlimited flag, so the row shows the
                // new limit.
                ceilingListRow.get(selectedPosition).setUnlimited(false);
                updateRow.postValue(selectedPosition);
            }

        } catch (NumberFormatException nfe) {
            Log.e(null, nfe.getMessage());
        }
    }

    /**
     * Copies the rule's identifying codes from the server response into a request model, so
     * updateUserTransferMoneyRules can send the rule back with a new amount.
     */
    public CeilingTransferRulesRequestModel createTransferRulesModel(CeilingTransferRuleResponseModel transferRuleResponse, String amount) {
        CeilingTransferRulesRequestModel transferRulesRequestModel = new CeilingTransferRulesRequestModel();
        // Setters run in order inside one try. If one throws, for example on a null
        // transferRuleResponse at the first getter, the error is logged and the partly filled
        // model is still returned.
        try {
            transferRulesRequestModel.setAction(transferRuleResponse.getActionCode());
            // Currency and period kind are narrowed to int by a cast, because the request setters
            // take int values.
            transferRulesRequestModel.setCurrency((int) transferRuleResponse.getCurrency());
            transferRulesRequestModel.setDestDepositNumber(transferRuleResponse.getDestDepositNumber());
            transferRulesRequestModel.setPeriodKind((int) transferRuleResponse.getPeriodKindCode());
            transferRulesRequestModel.setSourceDepositNumber(transferRuleResponse.getSourceDepositNumber());
            transferRulesRequestModel.setTransferKind(transferRuleResponse.getTransferKindCode());
            transferRulesRequestModel.setValueKind(transferRuleResponse.getValueKindCode());
            // The amount stays a string here, unlike updateCeilingRow: it goes through
            // TextUtil.getTextWithoutComma and then PersianUtil.convertToEnglishNumber, and the
            // server receives the resulting text.
            transferRulesRequestModel.setRequestAmount(PersianUtil.convertToEnglishNumber(TextUtil.getTextWithoutComma(amount)));
        } catch (Exception e) {
            Log.e(null, e.getMessage());
        }

        return transferRulesRequestModel;
    }

    /**
     * Builds the model for a ceiling increase request by copying the same rule fields as
     * createTransferRulesModel and adding the unlimited flag.
     */
    public CeilingTransferRulesIncreaseRequestModel createTransferRulesIncreaseModel(CeilingTransferRuleResponseModel transferRuleResponse,
                                                                                     String amount, boolean isUnlimited) {
        CeilingTransferRulesIncreaseRequestModel transferRulesRequestModel = new CeilingTransferRulesIncreaseRequestModel();
        try {
            transferRulesRequestModel.setAction(transferRuleResponse.getActionCode());
            transferRulesRequestModel.setCurrency((int) transferRuleResponse.getCurrency());
            transferRulesRequestModel.setDestDepositNumber(transferRuleResponse.getDestDepositNumber());
            transferRulesRequestModel.setPeriodKind((int) transferRuleResponse.getPeriodKindCode());
            transferRulesRequestModel.setSourceDepositNumber(transferRuleResponse.getSourceDepositNumber());
            transferRulesRequestModel.setTransferKind(transferRuleResponse.getTransferKindCode());
            transferRulesRequestModel.setValueKind(transferRuleResponse.getValueKindCode());
            // The amount is set only when ValidationUtil.hasValidValue accepts it, so an unlimited
            // request can go out with no amount.
            if (ValidationUtil.hasValidValue(amount)) {
                transferRulesRequestModel.setRequestAmount(PersianUtil.convertToEnglishNumber(TextUtil.getTextWithoutComma(amount)));
            }
            // The unlimited flag is set even when no amount was set. If an earlier setter throws,
            // this line never runs and the returned model keeps its default flag.
            transferRulesRequestModel.setUnlimited(isUnlimited);
        } catch (Exception e) {
            Log.e(null, e.getMessage());
        }

        return transferRulesRequestModel;
    }
}
