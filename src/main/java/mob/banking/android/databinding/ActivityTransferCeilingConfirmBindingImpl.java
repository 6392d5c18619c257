/*
 * Concrete binding for the confirmation layout. mapBindings collects the inflated views into an
 * array, and the four views that carry ids go to the parent constructor. Pending work is kept as a
 * bit mask guarded by the instance lock. setVm stores the variable, ORs in bit 0x1, notifies
 * listeners and requests a rebind, while invalidateAll replaces the mask with 0x2. executeBindings
 * only takes and clears the mask, and no view is updated from vm.
 */
package mob.banking.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.BR;
import mob.banking.android.R;

public class ActivityTransferCeilingConfirmBindingImpl extends ActivityTransferCeilingConfirmBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Each entry maps a view id to its slot in the array built by mapBindings; slot 0 belongs to
    // the root LinearLayout, so the ids take slots 1 to 4 and the array size passed below is 5.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.confirm_increase_ceiling_layout, 1);
    sViewsWithIds.put(R.id.correction_button, 2);
    sViewsWithIds.put(R.id.okButton, 3);
    sViewsWithIds.put(R.id.rows_layout, 4);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Starts with every bit set; the constructor's call to invalidateAll then replaces it with 0x2.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityTransferCeilingConfirmBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ActivityTransferCeilingConfirmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (LinearLayout) bindings[1],
        (Button) bindings[2],
        (Button) bindings[3],
        (LinearLayout) bindings[4]);
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the root's tag once it has been mapped; setRootTag then ties the root view back to
    // this binding instance.
    this.mboundView0.setTag(null);
    setRootTag(root);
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
    // Only BR.vm is accepted; any other id returns false so the caller learns the variable does
    // not belong to this layout.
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
      // OR keeps any bit already pending, for example 0x2 from invalidateAll becomes 0x3.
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
      // Copying and resetting under the lock means a change arriving while bindings run sets a
      // fresh bit and is not lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
