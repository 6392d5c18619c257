/*
 * Runs the organization payment flow through four REST services. Each posts `Resource.success` or
 * `Resource.error` to its own public LiveData for the screen to observe. The organization list is
 * cached in `SessionData`: `getOrganizationList` calls the service only when that cache is empty,
 * appends an extra entry, and stores the result. `getOrganizationItems` reads the same cache to
 * build filtered menu rows. The other three methods send a request and route the reply to
 * `organizationStructure`, `billGenerator` or `transferMoney`. An exception while building or
 * sending a request is only logged, and nothing is posted.
 */
package mobile.banking.viewmodel;

import android.app.Application;
import android.os.Parcel;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.Locale;

import mob.banking.android.R;
import mobile.banking.activity.GeneralActivity;
import mobile.banking.model.SelectBaseMenuModel;
import mobile.banking.rest.entity.BillNumberGeneratorDocRequestModel;
import mobile.banking.rest.entity.BillNumberGeneratorDocResponseModel;
import mobile.banking.rest.entity.DepositBillStructureModel;
import mobile.banking.rest.entity.DepositBillStructureRequestModel;
import mobile.banking.rest.entity.DepositBillStructureResponseModel;
import mobile.banking.rest.entity.OrganizationListResponseModel;
import mobile.banking.rest.entity.SetOrganizationTransferMoneyRequestModel;
import mobile.banking.rest.entity.TransferMoneyWithModelResponseModel;
import mobile.banking.rest.entity.UserInfo;
import mobile.banking.rest.service.BillNumberGeneratorDocService;
import mobile.banking.rest.service.DepositBillStructureService;
import mobile.banking.rest.service.IResultCallback;
import mobile.banking.rest.service.OrganizationListService;
import mobile.banking.rest.service.SetTransferMoneyWithModelInfoService;
import mobile.banking.session.SessionData;
import mobile.banking.util.BinUtilExtra;
import mobile.banking.util.Log;
import mobile.banking.util.Resource;

public class SpecialOrganizationViewModel extends BaseViewModel {

    /**
     * Written with `postValue`, so service callbacks may deliver results from any thread.
     */
    public MutableLiveData<Resource<ArrayList<OrganizationListResponseModel>>> organizationList = new MutableLiveData<>();
    public MutableLiveData<Resource<ArrayList<DepositBillStructureResponseModel>>> organizationStructure = new MutableLiveData<>();
    public MutableLiveData<Resource<BillNumberGeneratorDocResponseModel>> billGenerator = new MutableLiveData<>();
    public MutableLiveData<Resource<TransferMoneyWithModelResponseModel>> transferMoney = new MutableLiveData<>();

    public SpecialOrganizationViewModel(Application application) {
        super(application);
    }

    /**
     * Builds menu rows from the cached list only. If no list has been fetched yet, the result is
     * empty.
     */
    public ArrayList<SelectBaseMenuModel> getOrganizationItems(String filter) {
        ArrayList<SelectBaseMenuModel> menuModels = new ArrayList<>();

        try {
            ArrayList<OrganizationListResponseModel> organizationList = SessionData.getOrganizationList();
            if (organizationList != null) {
                for (int i = 0; i < organizationList.size(); i++) {
                    OrganizationListResponseModel item = organizationList.get(i);
                    // A null or empty filter matches every entry. Otherwise a row matches when the
                    // lower-cased name contains the filter, or the deposit number with dots
                    // removed contains it. For example, filter "1234" matches deposit "12.34.5"
                    // because that becomes "12345".
                    if (filter == null || filter.equals("") || item.getName().toLowerCase(Locale.getDefault()).contains(filter)
                            || item.getDepositNumber().replace(".", "").contains(filter)) {
                        // The code is parsed as an int for both the id and the last argument. A
                        // non-numeric code throws `NumberFormatException`, which ends the loop,
                        // and the rows collected so far are returned.
                        menuModels.add(new SelectBaseMenuModel(Integer.parseInt(item.getCode()), item.getName(), item.getDepositNumber(), BinUtilExtra.getBankIcon(), 0, item, "", Integer.parseInt(item.getCode())));
                    }
                }
            }
        } catch (Exception e) {
            Log.e(null, e.getClass().getName() + ": " + e.getMessage());
        }
        return menuModels;
    }

    public void getOrganizationList() {
        try {
            // A null cache throws here; it is logged below and nothing is posted.
            if (SessionData.getOrganizationList().size() == 0) {
                UserInfo userInfo = new UserInfo();

                IResultCallback<ArrayList<OrganizationListResponseModel>, String> resultCallback = new IResultCallback<ArrayList<OrganizationListResponseModel>, String>() {

                    @Override
                    public void onSuccess(ArrayList<OrganizationListResponseModel> response) {
                        // Adds an extra entry with code "0". Its deposit "." becomes "" after dot
                        // removal, so it is listed only for an empty filter or a matching name.
                        OrganizationListResponseModel responseModel = new OrganizationListResponseModel();
                        responseModel.setCode("0");
                        responseModel.setName(getApplication().getString(R.string.organization_extra));
                        responseModel.setDepositNumber(".");
                        response.add(responseModel);
                        // The list is cached with the extra entry, so later calls take the else
                        // branch and repost it without a network call.
                        SessionData.setOrganizationList(response);
                        organizationList.postValue(Resource.success(response));
                        Log.i(null, response);
                    }

                    @Override
                    public void onFailed(String response) {
                        organizationList.postValue(Resource.error(response, null));
                        Log.i(null, response);
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {

                    }
                };
                // The request carries the default `UserInfo` payload.
                new OrganizationListService().send(userInfo.getMessagePayloadAsJSON(), resultCallback, GeneralActivity.lastActivity, false);
            } else {
                // A cached list is posted as success straight away.
                organizationList.postValue(Resource.success(SessionData.getOrganizationList()));
            }
        } catch (Exception e) {
            Log.e(null, e.getMessage());
        }
    }

    public void getDepositBillStructure(String depositNumber) {
        try {
            DepositBillStructureRequestModel requestModel = new DepositBillStructureRequestModel();
            // The deposit number is wrapped in a nested model, which becomes the request body.
            DepositBillStructureModel depositBillStructureModel = new DepositBillStructureModel();
            depositBillStructureModel.setDepositNumber(depositNumber);
            requestModel.setDepositBillStructureModel(depositBillStructureModel);

            IResultCallback<ArrayList<DepositBillStructureResponseModel>, String> resultCallback = new IResultCallback<ArrayList<DepositBillStructureResponseModel>, String>() {

                @Override
                public void onSuccess(ArrayList<DepositBillStructureResponseModel> response) {
                    // The structure list is posted exactly as received.
                    organizationStructure.postValue(Resource.success(response));
                    Log.i(null, response);
                }

                @Override
                public void onFailed(String response) {
                    organizationStructure.postValue(Resource.error(response, null));
                    Log.i(null, response);
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {

                }
            };
            new DepositBillStructureService().send(requestModel.getMessagePayloadAsJSON(), resultCallback, GeneralActivity.lastActivity, false);
        } catch (Exception e) {
            Log.e(null, e.getMessage());
        }
    }

    /**
     * The caller builds the request, and the reply reaches observers only through `billGenerator`.
     */
    public void getBillNumberGeneratorDoc(BillNumberGeneratorDocRequestModel requestModel) {
        try {
            IResultCallback<BillNumberGeneratorDocResponseModel, String> resultCallback = new IResultCallback<BillNumberGeneratorDocResponseModel, String>() {

                @Override
                public void onSuccess(BillNumberGeneratorDocResponseModel response) {
                    billGenerator.postValue(Resource.success(response));
                    Log.i(null, response);
                }

                @Override
                public void onFailed(String response) {
                    billGenerator.postValue(Resource.error(response, null));
                    Log.i(null, response);
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {

                }
            };
            new BillNumberGeneratorDocService().send(requestModel.getMessagePayloadAsJSON(), resultCallback, GeneralActivity.lastActivity, false);
        } catch (Exception e) {
            Log.e(null, e.getMessage());
        }
    }

    /**
     * Same pattern, with the reply posted to `transferMoney`.
     */
    public void setTransferMoneyWithModelInfo(SetOrganizationTransferMoneyRequestModel requestModel) {
        try {
            IResultCallback<TransferMoneyWithModelResponseModel, String> resultCallback = new IResultCallback<TransferMoneyWithModelResponseModel, String>() {

                @Override
                public void onSuccess(TransferMoneyWithModelResponseModel response) {
                    transferMoney.postValue(Resource.success(response));
                    Log.i(null, response);
                }

                @Override
                public void onFailed(String response) {
                    transferMoney.postValue(Resource.error(response, null));
                    Log.i(null, response);
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {

                }
            };
            new SetTransferMoneyWithModelInfoService().send(requestModel.getMessagePayloadAsJSON(), resultCallback, GeneralActivity.lastActivity, false);
        } catch (Exception e) {
            Log.e(null, e.getMessage());
        }
    }
}
