/*
 * Concrete binding for the basic information layout. It locates the seven id-bearing views by
 * walking the inflated tree once and passes them up to the abstract parent's fields. The layout
 * declares no variables or expressions, so the dirty-flag bookkeeping only schedules and clears a
 * rebind pass that writes nothing to the views. The constructor ends with invalidateAll, leaving
 * one pending pass that executeBindings later clears.
 */
package mob.banking.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import mobile.banking.view.AmountLayout;
import mobile.banking.view.DepositSourceComponent;
import mobile.banking.view.DueDateComponent;
import mobile.banking.view.ReasonComponent;
import mobile.banking.view.ShebaSourceComponent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import mob.banking.android.R;

public class FragmentDigitalChequeIssueBasicInformationBindingImpl extends FragmentDigitalChequeIssueBasicInformationBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array. Slot 0 is held by the root ScrollView,
    // so the ids start at 1.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.deposit_source_layout, 1);
    sViewsWithIds.put(R.id.select_sayad_id, 2);
    sViewsWithIds.put(R.id.Cheque_amount, 3);
    sViewsWithIds.put(R.id.due_layout, 4);
    sViewsWithIds.put(R.id.sheba_layout, 5);
    sViewsWithIds.put(R.id.reason_layout, 6);
    sViewsWithIds.put(R.id.okButton, 7);
  }

  @NonNull
  private final ScrollView mboundView0;

  /**
   * All bits are set at creation. invalidateAll replaces this with 0x1, and executeBindings resets
   * it to 0.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentDigitalChequeIssueBasicInformationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The size 8 covers slots 0 through 7: the root plus the seven mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private FragmentDigitalChequeIssueBasicInformationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (DepositSourceComponent) bindings[1],
        (Button) bindings[2],
        (AmountLayout) bindings[3],
        (DueDateComponent) bindings[4],
        (ShebaSourceComponent) bindings[5],
        (ReasonComponent) bindings[6],
        (Button) bindings[7]);
    this.mboundView0 = (ScrollView) bindings[0];
    // Clears the root's layout tag once it has been mapped. setRootTag then stores this binding on
    // the root, so later lookups from the view return it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // mDirtyFlags is only read or written under this lock, including in executeBindings.
    synchronized(this) {
      mDirtyFlags = 0x1L;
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
    // Returns false for every variable id because this layout consumes none. Callers can use the
    // result to detect an unknown variable.
    boolean variableSet = true;
    variableSet = false;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, since the local field count passed up is 0, so this
    // never marks the binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reads and zeroes the flags in one locked step, so a concurrent invalidateAll either is
    // consumed here or triggers its own later pass. No expressions follow, so the views are left
    // untouched.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
