/*
 * Implements the loan request cell binding: it builds the view array from the inflated tree,
 * tracks pending work in a bit mask and copies text and visibility values from the view model into
 * the cell. Setting the variable, directly or through setVariable, sets bit 0x1 and schedules a
 * rebind. The library later calls executeBindings, which clears the mask under the lock and
 * applies the values. invalidateAll uses bit 0x2, so hasPendingBindings reports true after either
 * path until the next executeBindings runs.
 */
package mob.banking.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.BR;
import mob.banking.android.R;

public class ViewRequestLoanCellBindingImpl extends ViewRequestLoanCellBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps each layout id to its slot in the array filled by mapBindings. Slots 1 to 7 must match
    // the casts in the private constructor; for example R.id.loan_cell_header goes to slot 1 and
    // becomes loanCellHeader.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.loan_cell_header, 1);
    sViewsWithIds.put(R.id.loan_cell_type_textview, 2);
    sViewsWithIds.put(R.id.loan_request_amount_textview, 3);
    sViewsWithIds.put(R.id.loan_request_cancel_layout, 4);
    sViewsWithIds.put(R.id.loan_request_confirm_layout, 5);
    sViewsWithIds.put(R.id.loan_request_download_contract_layout, 6);
    sViewsWithIds.put(R.id.loan_request_status_value_textview, 7);
  }

  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ViewRequestLoanCellBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight slots: index 0 for the root LinearLayout plus the seven ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ViewRequestLoanCellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (TextView) bindings[1],
        (TextView) bindings[2],
        (TextView) bindings[3],
        (LinearLayout) bindings[4],
        (LinearLayout) bindings[5],
        (LinearLayout) bindings[6],
        (mobile.banking.view.StatusTextView) bindings[7]);
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the root's tag so that setRootTag can then store this binding on the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Schedules a first pass. With no view model set yet, that pass changes no view.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.vm == variableId) {
      setVm(variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setVm(@Nullable Object Vm) {
    this.mVm = Vm;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.vm);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // A null vm or a vm of another type leaves every view as it was. Otherwise each pass rewrites
    // the three texts and three visibilities, whichever flag bits were set.
    if (mVm instanceof mobile.banking.viewmodel.LoanRequestContentModelView) {
      mobile.banking.viewmodel.LoanRequestContentModelView vm = (mobile.banking.viewmodel.LoanRequestContentModelView) mVm;
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loanCellHeader, vm.getCreateTime());
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loanCellTypeTextview, vm.getLoanName());
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loanRequestAmountTextview, vm.getAmount());
      this.loanRequestCancelLayout.setVisibility(vm.getCancelVisibility());
      this.loanRequestConfirmLayout.setVisibility(vm.getConfirmVisibility());
      this.loanRequestDownloadContractLayout.setVisibility(vm.getDownloadContractVisibility());
    }
  }
}
