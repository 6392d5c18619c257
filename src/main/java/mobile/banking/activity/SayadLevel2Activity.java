/*
 * Middle step of a Sayad cheque operation, where persons are added one at a time to a list held by
 * the view model. The screen and the view model work both ways: add and delete call the view
 * model, and observers on its list action, error text, progress flag and next-step event update
 * the screen. Whenever the view model signals a list change, the adapter is refreshed and the
 * input fields are cleared. The continue button only asks the view model, and the next step opens
 * only when its start event fires. Subclasses choose the adapter, the list title, the step number
 * and whether the stamp row shows.
 */
package mobile.banking.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.InputFilter;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import mob.banking.android.R;
import mob.banking.android.databinding.ActivitySayadChequeParentBinding;
import mobile.banking.adapter.base.BaseAdapter;
import mobile.banking.model.BaseMenuModel;
import mobile.banking.util.AndroidUtil;
import mobile.banking.util.Log;
import mobile.banking.util.SayadUtil;
import mobile.banking.util.Util;
import mobile.banking.view.InputRowComponent;
import mobile.banking.viewmodel.SayadChequeParentViewModel;

/**
 * A step of a Sayad cheque operation that builds a list of persons (signers, receivers): the
 * identification type and code (with the stamp of a company), an add button and the list, whose
 * rows can be deleted. The subclass sets the view model in setViewModel and the list's adapter in
 * createAdapter. Continue goes through the view model's checkPolicy and handleOk; its next-step
 * event opens getNextActivity under getRequestCode, and when that flow ends with RESULT_OK this
 * screen closes too.
 */
public abstract class SayadLevel2Activity extends GeneralActivity {

    protected ActivitySayadChequeParentBinding dataBinding;
    protected SayadChequeParentViewModel viewModel;
    protected BaseAdapter adapter;

    /**
     * Deleting asks first; on OK the view model removes the row at that position, and the list
     * redraws once its list action fires.
     */
    protected BaseAdapter.RecyclerItemClick onClickListenerDeleteItem = (view, position) ->
            createAlertDialogBuilder().setMessage(getDeleteDialogMessage())
                    .setPositiveButton(R.string.cmd_Ok, (dialog, which) -> viewModel.removeItemFromList(position))
                    .setNegativeButton(R.string.cmd_Cancel, null).show();

    protected abstract void setViewModel();

    protected abstract void createAdapter();

    protected abstract ArrayList<?> getItems();

    protected abstract Class getNextActivity();

    protected abstract int getRequestCode();

    protected abstract boolean hasShowIdentificationNumber();

    @Override
    protected String getActivityTitle() {
        return getString(R.string.cheque_Register);
    }

    @Override
    protected boolean hasOkCommand() {
        return false;
    }

    protected int getLevel() {
        // The step number marked in the level navigation.
        return 2;
    }

    protected String getListTitle() {
        return getString(R.string.sayad_level2);
    }

    protected String getDeleteDialogMessage() {
        return getString(R.string.removeSignerMessage);
    }

    /**
     * Called when the add button is pressed, before the row is checked and added.
     */
    protected void handleAddButton() {
    }

    @Override
    protected void initForm() {
        dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_sayad_cheque_parent);
        setViewModel();
        // This screen uses the binding's own header, so titleTextView and backImageView are set
        // here before setupForm writes to them.
        titleTextView = dataBinding.viewHeaderWithBack.activityTitleTextview;
        backImageView = dataBinding.viewHeaderWithBack.backImageView;
    }

    @Override
    protected void setupForm() {
        super.setupForm();
        titleTextView.setText(getActivityTitle());
        backImageView.setOnClickListener(v -> finish());
        try {
            // A failure of the level navigation is only logged, so the screen still opens.
            dataBinding.layoutLevelNavigation.initiateLevel(getLevel());
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :setupForm", e.getClass().getName() + ": " + e.getMessage());
        }
        // The Shahab id and name fields stay hidden here, so readForm reads whatever they hold,
        // which is empty after each clearFields.
        dataBinding.viewSayadReceiversFields.getRoot().setVisibility(View.GONE);
        dataBinding.layoutSignature.setVisibility(hasShowIdentificationNumber() ? View.VISIBLE : View.GONE);
        dataBinding.buttonIdTypeName.setText(viewModel.getIdTypeName());
        dataBinding.buttonIdTypeName.setOnClickListener(v -> showIdTypeDialog());
        dataBinding.buttonAdd.setOnClickListener(this::onAddClicked);
        dataBinding.buttonContinue.setOnClickListener(v -> viewModel.onClickOkButton());
        dataBinding.textListTitle.setText(getListTitle());
        createAdapter();
        dataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        dataBinding.recyclerView.setAdapter(adapter);

        // Fires whenever the view model signals that the list changed, whether by add or delete.
        viewModel.getListAction().observe(this, action -> {
            if (adapter != null)
                adapter.notifyDataSetChanged();
            clearFields();
        });
        // The view model is a raw TransactionBaseViewModel, so its live data are typed here.
        LiveData<String> errorString = viewModel.getErrorString();
        LiveData<Boolean> showProgress = viewModel.getShowProgressDialog();
        errorString.observe(this, this::showError);
        showProgress.observe(this, show -> {
            // true shows the wait dialog, and false dismisses it.
            if (show)
                AndroidUtil.showProgressDialog(this, getString(R.string.waitMessage));
            else
                AndroidUtil.dismissProgressDialog();
        });
        // The next step opens under getRequestCode so its final RESULT_OK reaches
        // onActivityResult.
        viewModel.getStartNextActivity().observe(this, v ->
                startActivityForResult(new Intent(this, getNextActivity()), getRequestCode()));
    }

    private void showIdTypeDialog() {
        List<BaseMenuModel> types = new ArrayList<>();
        int[] names = {R.string.sayad_identification_type_1, R.string.sayad_identification_type_2,
                R.string.sayad_identification_type_3, R.string.sayad_identification_type_4};
        for (int i = 0; i < names.length; i++)
            types.add(new BaseMenuModel(i, getString(names[i]), 0, String.valueOf(i + 1)));
        Util.createAlertDialogBuilder(this).setTitle(getString(R.string.identificationCodeType))
                .setItems(types, (dialog, which) -> {
                    String name = types.get(which).getText1();
                    viewModel.setIdTypeName(name);
                    dataBinding.buttonIdTypeName.setText(name);
                    // The code's title and length both follow the name, so setIdTypeName must come
                    // before setIdCodeSettings.
                    dataBinding.textIdCodeTitle.setText(SayadUtil.getIdCodeTitle(name));
                    setIdCodeSettings();
                }).show();
    }

    /**
     * The code's length follows the chosen identification type.
     */
    protected void setIdCodeSettings() {
        dataBinding.editTextIdCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(viewModel.getIdCodeLength())});
    }

    /**
     * Puts the typed fields into the view model.
     */
    protected void readForm() {
        viewModel.setIdCodeValue(dataBinding.editTextIdCode.getText().toString());
        viewModel.setShahabId(InputRowComponent.getTextValue(dataBinding.viewSayadReceiversFields.layoutShahabId));
        viewModel.setName(InputRowComponent.getTextValue(dataBinding.viewSayadReceiversFields.layoutName));
        viewModel.setStamp(dataBinding.checkBoxStamp.isChecked());
    }

    protected void onAddClicked(View view) {
        // The hook runs before readForm, so a subclass can adjust fields or model state that the
        // add then uses.
        handleAddButton();
        readForm();
        // Whether the person is accepted is the view model's call; the fields are cleared only
        // when its list action fires.
        viewModel.onClickAddButton(view);
    }

    protected void clearFields() {
        // Resets every input, the stamp included, ready for the next person.
        dataBinding.editTextIdCode.setText("");
        InputRowComponent.setTextValue(dataBinding.viewSayadReceiversFields.layoutShahabId, "");
        InputRowComponent.setTextValue(dataBinding.viewSayadReceiversFields.layoutName, "");
        dataBinding.checkBoxStamp.setChecked(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The last step ends the whole operation.
        if (requestCode == getRequestCode() && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}
