/*
 * Loads internet data packages for an operator and SIM type and posts them grouped by duration to
 * packageListSuccess. getAllPackage first looks in the static InternetPackageUtil.cachePackages
 * map under the key operatorCode_simType. On a hit, the stored map is posted at once. Otherwise it
 * puts a callback in the static TransactionCallbacks slot and fires the request. A successful
 * response goes through setUpData, which filters by SIM type, groups by duration, adds an
 * all-packages list under "-1", sorts every list and caches the map before it is posted. Failure
 * text goes to packageListFail.
 */
package mobile.banking.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import mob.banking.android.R;
import mobile.banking.common.TransactionCallbacks;
import mobile.banking.interfaces.ITransactionCallback;
import mobile.banking.message.InternetPackageListResponseMessage;
import mobile.banking.model.InternetPackageModel;
import mobile.banking.request.InternetPackageListRequest;
import mobile.banking.util.InternetPackageUtil;
import mobile.banking.util.Log;

public class InternetCardViewModel extends BaseViewModel {

    /**
     * Maps each duration string to the packages of that duration, plus key "-1" holding every
     * matching package; the same map instance is also kept in the cache.
     */
    public MutableLiveData<Map<String, ArrayList<InternetPackageModel>>> packageListSuccess = new MutableLiveData<>();
    /**
     * Filled both by the request itself, which is handed this field in getAllPackage, and by the
     * callback's onFail.
     */
    public MutableLiveData<String> packageListFail = new MutableLiveData<>();

    public InternetCardViewModel(Application app) {
        super(app);
    }

    public void getAllPackage(InternetPackageListRequest request, final String selectedSimType) {

        try {
            request.setFailTransactionLiveData(packageListFail);

            // Operator code 12 with SIM type "1" gives "12_1", so one operator's permanent and
            // credit lists are cached apart.
            final String key = request.getOperatorCode() + "_" + selectedSimType;
            if(InternetPackageUtil.cachePackages.size()>0 && InternetPackageUtil.cachePackages.containsKey(key)) {
                // get from cache
                postData(InternetPackageUtil.cachePackages.get(key));
            } else {
                // get from server
                TransactionCallbacks.iInternetPackageListCallback = new ITransactionCallback() {
                    @Override
                    public void onSuccess(Object model, int bottomSheetType) {
                        // A null model posts nothing.
                        if(model != null){
                        try {
                            // A response of another message type throws ClassCastException, which
                            // is logged, and nothing is posted; null packages make setUpData
                            // return an empty, uncached map.
                            ArrayList<InternetPackageModel> packages = ((InternetPackageListResponseMessage) model).getPackages();
                            postData(setUpData(key, packages, selectedSimType));
                        } catch (Exception e) {
                            Log.e(null,e.getMessage(), e);
                        }
                        }
                    }

                    @Override
                    public void onFail(Object model, int bottomSheetType) {
                        if(model != null){
                            try {
                                // The error must arrive as a String; any other type is logged
                                // instead of posted.
                                packageListFail.postValue((String) model);
                            } catch (Exception e) {
                                Log.e(null,e.getMessage(), e);
                            }
                        }
                    }
                };
                // Fired only after the handler is stored, so the response reaches it; the static
                // slot holds one handler, so a later call replaces this one.
                request.fire();
            }
        } catch (Exception e) {
            // Any setup exception, such as a null request, is logged and nothing is posted.
            Log.e(getClass().getSimpleName() + ":getPackageList",
                    e.getClass().getName() + ": " + e.getMessage());
        }
    }

    private void postData(Map<String, ArrayList<InternetPackageModel>> mapAllData) {

        try {
            // postValue may be called from the callback's thread; LiveData delivers the value on
            // the main thread.
            packageListSuccess.postValue(mapAllData);
        } catch (Exception e) {
            Log.e(null,e.getMessage());
        }
    }

    /**
     * Example with selectedSimType "1" and packages a(30 days, type 1), b(7, type 2), c(7, type
     * 4): b is dropped, giving {"30":[a], "7":[c], "-1":[a,c]}, and sorting turns "-1" into [c,a].
     */
    private Map<String, ArrayList<InternetPackageModel>> setUpData(String key,
                                                                   ArrayList<InternetPackageModel> packages, String selectedSimType) {

        // packages grouped by duration, stored in cache
        Map<String, ArrayList<InternetPackageModel>> mapAllData = new HashMap<>();
        InternetPackageModel tempPackage;
        ArrayList<InternetPackageModel> arrayList = new ArrayList<>();
        try {
            for (int i = 0; i < packages.size(); i++) {

                // Any selectedSimType other than "1" takes the credit branch.
                if (selectedSimType.equals("1")) { // permanent
                    if (
                            packages.get(i).getSimType().equals("1")
                                    || packages.get(i).getSimType().equals("3")
                                    || packages.get(i).getSimType().equals("4")
                    ) {
                        tempPackage = packages.get(i);
                        // Type "3" passes both filters; only those packages get the chosen mode's
                        // label as their description.
                        handleSimTypeDesc(tempPackage, getString(R.string.internet_permanent));
                    } else tempPackage = null;
                } else { // credit
                    if (
                            packages.get(i).getSimType().equals("2")
                                    || packages.get(i).getSimType().equals("3")
                                    || packages.get(i).getSimType().equals("5")
                    ) {
                        tempPackage = packages.get(i);
                        handleSimTypeDesc(tempPackage, getString(R.string.internet_credit));
                    } else tempPackage = null;
                }

                if (tempPackage != null) {
                    // add package by duration
                    storeInMap(tempPackage, mapAllData);
                    // add to the list of all packages
                    arrayList.add(tempPackage);
                }
            }
            // all packages under key "-1"
            mapAllData.put("-1", arrayList);
            // Sorts in place, so the lists inside mapAllData, including "-1", are reordered before
            // caching.
            sortAllList(mapAllData.values());
            // add map to cache
            InternetPackageUtil.cachePackages.put(key, mapAllData);
        } catch (Exception e) {
            // The partly built map is still returned and posted, but it is cached only if the put
            // above was reached.
            Log.e(null, e.getMessage());
        }
        return  mapAllData;
    }

    private void handleSimTypeDesc(InternetPackageModel tempPackage, String text) {

        try {
            if (tempPackage.getSimType().equals("3"))
                tempPackage.setSimTypeDesc(text);
        } catch (Exception e) {
            Log.e(null,e.getMessage());
        }
    }

    /**
     * The first package with a given duration creates that duration's list; later ones are
     * appended in input order.
     */
    private void storeInMap(InternetPackageModel tempPackage, Map<String, ArrayList<InternetPackageModel>> mapAllData) {
        try {
            if (!mapAllData.containsKey(tempPackage.getDuration())) {
                ArrayList<InternetPackageModel> list = new ArrayList<>();
                list.add(tempPackage);
                mapAllData.put(tempPackage.getDuration(), list);
            } else {
                mapAllData.get(tempPackage.getDuration()).add(tempPackage);
            }
        } catch (Exception e) {
            Log.e(null,e.getMessage());
        }
    }

    private void sortAllList(Collection<ArrayList<InternetPackageModel>> mapValues) {

        try {
            // Only the outer collection is copied, and it holds the map's own list objects, so
            // sorting them reorders the map's lists.
            ArrayList<ArrayList<InternetPackageModel>> lists = new ArrayList<>(mapValues);
            for (int i = 0; i < lists.size(); i++) {
                Collections.sort(lists.get(i), new Comparator<InternetPackageModel>() {
                    @Override
                    public int compare(InternetPackageModel lhs, InternetPackageModel rhs) {
                        // Durations are compared as integers, so "7" comes before "30" even though
                        // string order would put "30" first; equal durations are ordered by price,
                        // lowest first.
                        int first = Integer.valueOf(lhs.getDuration()).compareTo(Integer.valueOf(rhs.getDuration()));
                        return first == 0 ? Long.valueOf(lhs.getPrice()).compareTo(Long.valueOf(rhs.getPrice())) : first;
                    }
                });
            }
        } catch (NumberFormatException e) {
            // A non-numeric duration or price stops the loop here, leaving the current list and
            // later ones possibly unsorted.
            Log.e(null,e.getMessage());
        }
    }
}
