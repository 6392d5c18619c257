/*
 * Base view model for list screens, holding LiveData for a failure message and for a loaded list
 * of any element type.
 */
package mobile.banking.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

public class BaseRecyclerViewModel extends BaseViewModel {
    public MutableLiveData<String> listFail = new MutableLiveData<>();
    public MutableLiveData<ArrayList<?>> listSuccess = new MutableLiveData<>();

    public BaseRecyclerViewModel(Application application) {
        super(application);
    }

}
