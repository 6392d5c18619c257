/*
 * Builds the concrete binding for the promissory-guarantee registration layout. It fills a
 * seven-slot array with the root, an included confirm button and five views found by id. With no
 * variables or observed fields, a rebind only clears the dirty flag and runs the included button's
 * pending work. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each pass
 * through to that child.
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
import androidx.lifecycle.LifecycleOwner;
import mob.banking.android.R;

public class FragmentPromissoryGuaranteeRegisterBindingImpl extends FragmentPromissoryGuaranteeRegisterBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The array has seven slots. Slot 0 is the root, slot 1 is the included confirm button, and
    // slots 2 to 6 are the views listed below.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    sIncludes.setIncludes(0,
        new String[] {"view_button_with_progress"},
        new int[] {1},
        new int[] {R.layout.view_button_with_progress});
    sViewsWithIds = new SparseIntArray();
    // The slots run 2 for the address, 3 for the description, 4 for the payment place, 5 for the
    // wizard and 6 for the deposit selector, matching the constructor casts.
    sViewsWithIds.put(R.id.address_value, 2);
    sViewsWithIds.put(R.id.description_text, 3);
    sViewsWithIds.put(R.id.guarantee_payment_place, 4);
    sViewsWithIds.put(R.id.promissory_wizard, 5);
    sViewsWithIds.put(R.id.select_deposit, 6);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * All bits are set until the constructor's invalidateAll sets it to 1. Nonzero means a pass is
   * pending.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentPromissoryGuaranteeRegisterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The size 7 matches the slot count declared in the static block.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private FragmentPromissoryGuaranteeRegisterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (ViewButtonWithProgressBinding) bindings[1],
        (TextView) bindings[2],
        (TextView) bindings[3],
        (TextView) bindings[4],
        (mobile.banking.view.LevelNavigationLayout) bindings[5],
        (TextView) bindings[6]);
    // Registers the included confirm button as a child so its rebinds run through this binding.
    setContainedBinding(this.confirmButton);
    this.mboundView0 = (LinearLayout) bindings[0];
    // The root's tag is cleared before setRootTag stores this binding on the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // The child is invalidated before requestRebind, so one pass refreshes both bindings.
    confirmButton.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the included confirm button counts as pending here.
    if (confirmButton.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  /**
   * The layout has no variables, so every id is rejected with false.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    variableSet = false;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwards the owner to the included confirm button.
    confirmButton.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no change is ever handled.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flag is cleared under the lock before the child runs, so an invalidation during the pass
    // is not lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Runs any pending bindings of the included confirm button as part of this pass.
    executeBindingsOn(confirmButton);
  }
}
