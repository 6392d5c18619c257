/*
 * Concrete binding for the broker permission form. It maps the inflated tree into nine slots,
 * passes slots 1 to 8 to the parent, and registers the included button binding as a child. Its
 * single dirty flag is set by invalidateAll, cleared by executeBindings and read by
 * hasPendingBindings, all under the object lock. Each of these, and setLifecycleOwner, also acts
 * on the child, so one rebind covers both. No variables or observed fields exist, so nothing other
 * than an invalidation triggers a pass.
 */
package mob.banking.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import mob.banking.android.R;
import mobile.banking.view.AmountLayout;

public class FragmentBrokerApplyPermissionBindingImpl extends FragmentBrokerApplyPermissionBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Nine slots: slot 0 is the root, slot 1 holds the included button binding, and slots 2 to 8
    // hold the views listed below.
    sIncludes = new ViewDataBinding.IncludedLayouts(9);
    sIncludes.setIncludes(0,
        new String[] {"view_button_with_progress"},
        new int[] {1},
        new int[] {R.layout.view_button_with_progress});
    sViewsWithIds = new SparseIntArray();
    // Each id maps to the slot that the private constructor casts. For example,
    // max_amount_edit_text lands in slot 3 and is cast to AmountLayout, so changing a number here
    // requires changing the matching cast.
    sViewsWithIds.put(R.id.checkbox_accept_terms, 2);
    sViewsWithIds.put(R.id.max_amount_edit_text, 3);
    sViewsWithIds.put(R.id.max_amount_layout, 4);
    sViewsWithIds.put(R.id.select_broker_button, 5);
    sViewsWithIds.put(R.id.select_deposit_button, 6);
    sViewsWithIds.put(R.id.select_permission_type_button, 7);
    sViewsWithIds.put(R.id.title_terms, 8);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * All bits are set at first, so a pending check made before the first pass returns true.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentBrokerApplyPermissionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private FragmentBrokerApplyPermissionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (ViewButtonWithProgressBinding) bindings[1],
        (CheckBox) bindings[2],
        (AmountLayout) bindings[3],
        (LinearLayout) bindings[4],
        (Button) bindings[5],
        (Button) bindings[6],
        (Button) bindings[7],
        (TextView) bindings[8]);
    // Makes this binding the container of the button binding, so the child's rebind requests go
    // through this one.
    setContainedBinding(this.showButton);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // Marks the child dirty along with this binding, so both are refreshed on the next pass.
    showButton.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // The result is true if either this binding or the child still has work, even when this
    // binding's own flag is zero.
    if (showButton.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    variableSet = false;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The child needs the same owner for any lifecycle-aware observation it performs.
    showButton.setLifecycleOwner(lifecycleOwner);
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
    // Flushes the child's pending bindings in the same pass, after this binding's flag has been
    // cleared.
    executeBindingsOn(showButton);
  }
}
