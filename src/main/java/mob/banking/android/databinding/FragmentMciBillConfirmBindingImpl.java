/*
 * Builds the MCI bill confirmation binding. The constructor has mapBindings fill an eight-slot
 * array, casts each slot into the parent's fields, links the included bill sheet as a child
 * binding and invalidates everything. No variables or observable fields exist for this layout, so
 * a rebind clears the local flag and then runs the bill sheet's pending work. Invalidation,
 * pending checks and lifecycle owner all forward to that child.
 */
package mob.banking.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import mob.banking.android.R;

public class FragmentMciBillConfirmBindingImpl extends FragmentMciBillConfirmBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Eight slots: 0 is the root, 1 is the included bill sheet, and 2 through 7 are views found by
    // id.
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    sIncludes.setIncludes(0,
        new String[] {"view_mci_bill_sheet"},
        new int[] {1},
        new int[] {R.layout.view_mci_bill_sheet});
    // Ids fill slots 2 to 7, e.g. R.id.view_periodic becomes bindings[7], the viewPeriodic field.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cardPaymentComponent, 2);
    sViewsWithIds.put(R.id.pay_bill, 3);
    sViewsWithIds.put(R.id.pay_periodic, 4);
    sViewsWithIds.put(R.id.periodic_title, 5);
    sViewsWithIds.put(R.id.source_info, 6);
    sViewsWithIds.put(R.id.view_periodic, 7);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * All bits set at first; the constructor's invalidateAll leaves only bit 1.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentMciBillConfirmBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private FragmentMciBillConfirmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // bindings[1] becomes the bill sheet binding; the rest are cast to the view types of their
    // slots.
    super(bindingComponent, root, 0,
        (ViewMciBillSheetBinding) bindings[1],
        (LinearLayout) bindings[2],
        (TextView) bindings[3],
        (CheckBox) bindings[4],
        (TextView) bindings[5],
        (mobile.banking.view.SourceInfoComponent) bindings[6],
        (mobile.banking.view.ViewPeriodicForm) bindings[7]);
    // Links the bill sheet binding before invalidateAll below touches it.
    setContainedBinding(this.billInfo);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Tags the root so a later bind on it returns this instance.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // Invalidates the bill sheet as well, so its views refresh with the parent.
    billInfo.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the bill sheet counts as pending here.
    if (billInfo.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Every variable id is rejected because the layout declares none.
    variableSet = false;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The bill sheet follows the parent's lifecycle owner.
    billInfo.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable field is registered, so this never triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Cleared under the lock so pending checks see that the pass has started.
      mDirtyFlags = 0;
    }
    // Only the bill sheet child has bindings to execute.
    executeBindingsOn(billInfo);
  }
}
