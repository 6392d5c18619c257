/*
 * Fills three text views from a ChargeReportResultModelView. setVm stores the model, marks bit
 * 0x1, notifies observers of the vm property and requests a rebind; invalidateAll instead marks
 * bit 0x2. In executeBindings either bit causes the company name, amount and transaction date to
 * be copied from the model, and a null model blanks all three views.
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
import mobile.banking.viewmodel.ChargeReportResultModelView;

public class ViewChargeReportResultBindingImpl extends ViewChargeReportResultBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slots 1 to 3 match the base constructor's argument order; slot 0 holds the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.textViewCompanyName, 1);
    sViewsWithIds.put(R.id.textViewAmount, 2);
    sViewsWithIds.put(R.id.textViewTransactionDate, 3);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Bit 0x1 means the model changed and bit 0x2 means a full refresh; all ones at first so a pass
   * is pending until the constructor narrows it.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ViewChargeReportResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Count 4 is the root plus three text views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ViewChargeReportResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (TextView) bindings[1],
        (TextView) bindings[2],
        (TextView) bindings[3]);
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the tag mapBindings used to find the root.
    this.mboundView0.setTag(null);
    // Stores this binding on the root so a view lookup returns it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Sets 0x2, the full-refresh bit; a pending 0x1 is dropped, but the pass writes every view
      // anyway.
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
    // The model can also be set through its BR id; any other id returns false and leaves the
    // binding unchanged.
    if (BR.vm == variableId) {
      setVm((ChargeReportResultModelView) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setVm(@Nullable ChargeReportResultModelView Vm) {
    this.mVm = Vm;
    synchronized(this) {
      // OR keeps a pending refresh bit: right after construction the flags are 0x2, and setVm
      // makes them 0x3.
      mDirtyFlags |= 0x1L;
    }
    // Observers hear of the new model at once, while the views change only when the scheduled pass
    // runs.
    notifyPropertyChanged(BR.vm);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The model is not observed field by field, so changes inside it do not rebind; calling setVm
    // again is what refreshes the views.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Clearing inside the lock means a setVm during this pass leaves bit 0x1 set for the next
      // pass.
      mDirtyFlags = 0;
    }
    // The field is read once so all three views are filled from the same model.
    ChargeReportResultModelView vm = mVm;
    // Mask 0x3 accepts either bit: flags 0x1 after setVm, 0x2 after invalidateAll or 0x3 for both
    // all rewrite the views; 0 skips the write.
    if ((dirtyFlags & 0x3L) != 0) {
      if (vm != null) {
        this.textViewCompanyName.setText(vm.getCompanyName());
        this.textViewAmount.setText(vm.getAmount());
        this.textViewTransactionDate.setText(vm.getTransactionDate());
      } else {
        // A null model blanks all three views rather than leaving the old text.
        this.textViewCompanyName.setText(null);
        this.textViewAmount.setText(null);
        this.textViewTransactionDate.setText(null);
      }
    }
  }
}
