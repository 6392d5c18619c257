/*
 * Handles the signers step of cheque registration on SayadLevel2Activity. A list adapter over the
 * signer list of SayadRegisterLevel2ViewModel lets rows be deleted through
 * onClickListenerDeleteItem. The step continues to SayadChequeRegisterReceiversActivity with the
 * same request code that the receivers step uses.
 */
package mobile.banking.activity;

import androidx.lifecycle.ViewModelProviders;

import java.util.ArrayList;

import mob.banking.android.R;

import mobile.banking.adapter.base.BaseAdapter;
import mobile.banking.rest.entity.sayyad.SayadSignerModel;
import mobile.banking.util.Log;
import mobile.banking.viewholder.SayadSignerViewHolder;
import mobile.banking.viewmodel.SayadRegisterLevel2ViewModel;

public class SayadChequeRegisterSignersActivity extends SayadLevel2Activity {

    @Override
    protected void createAdapter() {
        try {
            // getItems() casts viewModel, so setViewModel must already have run. If it has not,
            // the call throws, the error is only logged, and adapter stays unset.
            adapter = new BaseAdapter(this, getItems(), SayadSignerViewHolder.class,
                    onClickListenerDeleteItem, new int[]{R.layout.layout_sayad_signer_row});
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :createAdapter", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    protected void setViewModel() {
        try {
            viewModel = ViewModelProviders.of(this).get(SayadRegisterLevel2ViewModel.class);
        } catch (Exception e) {
            Log.e(getClass().getSimpleName() + " :setViewModel", e.getClass().getName() + ": " + e.getMessage());
        }
    }

    @Override
    protected ArrayList<SayadSignerModel> getItems() {
        // Cast only valid while setViewModel has installed a SayadRegisterLevel2ViewModel.
        return ((SayadRegisterLevel2ViewModel) viewModel).getAdapterSignerList();
    }

    @Override
    protected Class getNextActivity() {
        return SayadChequeRegisterReceiversActivity.class;
    }

    @Override
    protected int getRequestCode() {
        return 1305;
    }

    @Override
    protected boolean hasShowIdentificationNumber() {
        // The signers step shows the identification number, while the receivers step hides it.
        return true;
    }
}
