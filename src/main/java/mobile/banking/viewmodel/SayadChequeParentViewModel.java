/*
 * Abstract base for screens that build a list of people and can add or remove rows before moving
 * on. Each person has an identification type, code, Shahab ID, name and stamp flag. Values arrive
 * through setters, and the code setters convert digits with PersianUtil. onClickAddButton calls
 * checkAddValidation; if it passes, addItem posts ListAction.Add on listAction, and
 * removeItemFromList posts Remove, so observers react to each change. Subclasses supply the row to
 * add and the empty-list message. The labels of the four identification types, loaded once in the
 * constructor, decide whether to suggest the user's own code.
 */
package mobile.banking.viewmodel;

import android.app.Application;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import mob.banking.android.R;
import mobile.banking.entity.Setting;
import mobile.banking.enums.ListAction;
import mobile.banking.util.AndroidUtil;
import mobile.banking.util.Log;
import mobile.banking.util.PersianUtil;
import mobile.banking.util.ValidationUtil;

public abstract class SayadChequeParentViewModel<T> extends SayadViewModel {

    /**
     * These fields are public as well as reachable through accessors. Only the setters convert
     * digits; writing the fields directly stores the raw text.
     */
    public String idTypeName;
    public String idCodeValue;
    public String shahabId;
    public String name;
    public boolean stamp = false;
    /**
     * Each add or remove sets a new value on it, Add or Remove, for observers to act on.
     */
    private MutableLiveData<ListAction> listAction = new MutableLiveData<>();
    /**
     * Labels of the four identification types, loaded by initTypeCodeId. They stay null if loading
     * throws.
     */
    private String realCustomer;
    private String legalCustomer;
    private String realForeigner;
    private String legalForeigner;

    public SayadChequeParentViewModel(Application application) {
        super(application);
        initTypeCodeId();
    }



    private void initTypeCodeId() {
        try {
            realCustomer = getApplication().getString(R.string.sayad_identification_type_1);
            legalCustomer = getApplication().getString(R.string.sayad_identification_type_2);
            realForeigner = getApplication().getString(R.string.sayad_identification_type_3);
            legalForeigner = getApplication().getString(R.string.sayad_identification_type_4);
        } catch (Exception e) {
            Log.e(null, e.getMessage());
        }
    }

    public String getIdTypeName() {
        // With no type chosen (null or empty), returns the placeholder label
        // identificationCodeType. checkAddValidation treats that label as "no type selected".
        if (ValidationUtil.isEmpty(idTypeName)) {
            return getApplication().getString(R.string.identificationCodeType);
        }
        return idTypeName;
    }

    public void setIdTypeName(String idTypeName) {
        this.idTypeName = idTypeName;
    }

    public String getIdCodeValue() {
        return idCodeValue;
    }

    public void setIdCodeValue(String idCodeValue) {
        this.idCodeValue = PersianUtil.convertToEnglishNumber(idCodeValue);

    }

    public String getShahabId() {
        return shahabId;
    }

    public void setShahabId(String shahabId) {
        this.shahabId = PersianUtil.convertToEnglishNumber(shahabId);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean getStamp() {
        return stamp;
    }

    public void setStamp(boolean stamp) {
        this.stamp = stamp;
    }

    public void onClickAddButton(View view) {
        try {
            // A null or empty result means valid: the item is added and the keyboard closed.
            // Otherwise the message becomes the error string and nothing is added.
            String validationError = checkAddValidation();
            if (ValidationUtil.isEmpty(validationError)) {
                addItem();
                AndroidUtil.closeKeyboard(view.getContext(), view);
            } else {
                setErrorString(validationError);
            }
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :onClickAddButton", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    public String checkAddValidation() {
        // Checks in order: the type is still the placeholder gives Alert37; an empty code gives
        // Alert38. Type 1 needs exactly national_code_length characters and type 2 exactly
        // national_id_length. Types 3 and 4 get no length check here. Returns null when all pass.
        if (getIdTypeName().equals(getApplication().getString(R.string.identificationCodeType))) {
            return getApplication().getString(R.string.cheque_Alert37);
        } else if (ValidationUtil.isEmpty(getIdCodeValue())) {
            return getApplication().getString(R.string.cheque_Alert38);
        } else if (getIdTypeName().equals(getApplication().getString(R.string.sayad_identification_type_1)) && getIdCodeValue().length() != getApplication().getResources().getInteger(R.integer.national_code_length)) {
            return getApplication().getString(R.string.activation_Alert8);
        } else if (getIdTypeName().equals(getApplication().getString(R.string.sayad_identification_type_2)) && getIdCodeValue().length() != getApplication().getResources().getInteger(R.integer.national_id_length)) {
            return getApplication().getString(R.string.cheque_Alert39);
        }

        return null;
    }

    public boolean showIdentificationCodeSuggestion() {
        try {
            // Boolean.parseBoolean returns true only for "true" in any case, and false for null or
            // anything else. Real customers get the suggestion for types 1 and 3, others for types
            // 2 and 4. Any exception gives false.
            boolean isReal = Boolean.parseBoolean(Setting.getInstance(false).getIsReal());
            if (isReal) {
                return getIdTypeName().equals(realCustomer) || getIdTypeName().equals(realForeigner);
            } else {
                return getIdTypeName().equals(legalCustomer) || getIdTypeName().equals(legalForeigner);
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Input limit per type: type 1 uses national_code_length, type 2 uses national_id_length, and
     * any other type uses number_inclusive_max_length. The same default is returned if anything
     * throws.
     */
    public int getIdCodeLength() {
        try {
            if (getIdTypeName().equals(getApplication().getString(R.string.sayad_identification_type_1))) {
                return getApplication().getResources().getInteger(R.integer.national_code_length);
            } else if (getIdTypeName().equals(getApplication().getString(R.string.sayad_identification_type_2))) {
                return getApplication().getResources().getInteger(R.integer.national_id_length);
            } else {
                return getApplication().getResources().getInteger(R.integer.number_inclusive_max_length);
            }
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :setIdentificationCodeMaxLength", e.getClass().getName() + ": " + e.getMessage());
            return getApplication().getResources().getInteger(R.integer.number_inclusive_max_length);
        }
    }

    public void removeItemFromList(int index) {
        try {
            // Only posts Remove; subclasses that hold the list delete the row themselves before
            // calling this. LiveData.setValue must run on the main thread.
            listAction.setValue(ListAction.Remove);
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :removeItemFromList", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    protected abstract String getErrorMessageNoItem();

    protected abstract T getRowItem();

    protected void addItem() {
        try {
            listAction.setValue(ListAction.Add);
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :addItem", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    protected void handleOk() {
        // Submitting moves straight to the next activity.
        setStartNextActivity();
    }

    public MutableLiveData<ListAction> getListAction() {
        return listAction;
    }

    /**
     * Replacing the LiveData object means observers attached to the old one see no later changes.
     */
    public void setListAction(MutableLiveData<ListAction> listAction) {
        this.listAction = listAction;
    }
}
