/*
 * Adds receivers to a Sayad cheque list, optionally after asking the bank about each one. When no
 * inquiry is wanted, onAddClicked uses the level 2 add unchanged. Otherwise it reads and validates
 * the form through the view model and calls getInquiryRequest. The view model's success live data
 * then write the answered Shahab id or name into the receiver fields, and addInquiredItem adds the
 * item. Inquiry failures go to showError.
 */
package mobile.banking.activity;

import android.view.View;

import java.util.ArrayList;

import mob.banking.android.R;
import mobile.banking.adapter.base.BaseAdapter;
import mobile.banking.rest.entity.sayyad.SayadReceiversInquiryModel;
import mobile.banking.util.Log;
import mobile.banking.util.ValidationUtil;
import mobile.banking.view.InputRowComponent;
import mobile.banking.viewholder.SayadReceiverViewHolder;
import mobile.banking.viewmodel.SayadLevel3ViewModel;

/**
 * A list step whose persons also carry a Shahab id and a name. Where the subclass asks for it
 * (hasInquiryShahab, hasInquiryReceiverName), the bank is asked first (getInquiryRequest) and the
 * person is added with the Shahab id or name it answers.
 */
public abstract class SayadLevel3Activity extends SayadLevel2Activity {

    /**
     * Sends the inquiry; its answer comes back through the live data observed in setupForm, not as
     * a return value.
     */
    protected abstract void getInquiryRequest();

    protected boolean hasInquiryShahab() {
        return false;
    }

    protected boolean hasInquiryReceiverName() {
        return false;
    }

    @Override
    protected int getLevel() {
        return 3;
    }

    @Override
    protected String getListTitle() {
        return getString(R.string.sayad_level3);
    }

    @Override
    protected String getDeleteDialogMessage() {
        return getString(R.string.removeReceiverMessage);
    }

    @Override
    protected void createAdapter() {
        adapter = new BaseAdapter(this, getItems(), SayadReceiverViewHolder.class,
                onClickListenerDeleteItem, new int[]{R.layout.layout_sayad_receiver_row});
    }

    @Override
    protected ArrayList<?> getItems() {
        return ((SayadLevel3ViewModel) viewModel).getReceivers();
    }

    @Override
    protected void setupForm() {
        super.setupForm();
        dataBinding.viewSayadReceiversFields.getRoot().setVisibility(View.VISIBLE);
        SayadLevel3ViewModel level3ViewModel = (SayadLevel3ViewModel) viewModel;
        level3ViewModel.shahabInquirySuccessLiveData.observe(this, result -> {
            if (result == null)
                return;
            InputRowComponent.setTextValue(dataBinding.viewSayadReceiversFields.layoutShahabId, result.getShahabId());
            // The name field is only overwritten when the answer carries a valid name; otherwise
            // the typed name stays.
            if (ValidationUtil.hasValidValue(result.getName()))
                InputRowComponent.setTextValue(dataBinding.viewSayadReceiversFields.layoutName, result.getName());
            addInquiredItem();
        });
        level3ViewModel.receiverInquirySuccessLiveData.observe(this, result -> {
            // A null answer, or one with a missing or empty receiver list, adds nothing.
            if (result == null || result.getReceiversList() == null || result.getReceiversList().isEmpty())
                return;
            // Only the first receiver of the answer is used.
            SayadReceiversInquiryModel receiver = result.getReceiversList().get(0);
            InputRowComponent.setTextValue(dataBinding.viewSayadReceiversFields.layoutName, receiver.getReceiverName());
            addInquiredItem();
        });
        level3ViewModel.inquiryFailLiveData.observe(this, this::showError);
    }

    private void addInquiredItem() {
        // readForm runs before onClickAddButton so that the view model gets the values just
        // written into the fields.
        readForm();
        viewModel.onClickAddButton(dataBinding.buttonAdd);
    }

    @Override
    protected void onAddClicked(View view) {
        if (!hasInquiryShahab() && !hasInquiryReceiverName()) {
            super.onAddClicked(view);
            return;
        }
        try {
            handleAddButton();
            readForm();
            // An empty message means the form passed; otherwise the inquiry is not sent.
            String message = ((SayadLevel3ViewModel) viewModel).checkInquiryValidation();
            if (ValidationUtil.isEmpty(message))
                getInquiryRequest();
            else
                showError(message);
        } catch (Exception e) {
            // Failures are only logged; the user is not told.
            Log.e(getClass().getSimpleName() + " :onAddClicked", e.getClass().getName() + ": " + e.getMessage());
        }
    }
}
