/*
 * Concrete binding for the change mobile number layout, paired with its included
 * button-with-progress binding. Construction maps the tree into three slots, passes slots 1 and 2
 * to the parent, links the child, tags the root and requests a first rebind. The dirty flag is
 * guarded by the object lock. Each lifecycle-related call acts on this binding and then on the
 * child, so neither one falls behind the other.
 */
package mob.banking.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import mobile.banking.view.MonitoringAutoCompleteEditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import mob.banking.android.R;

public class FragmentChangeMobileNumberBindingImpl extends FragmentChangeMobileNumberBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    // The root (slot 0) holds the view_button_with_progress include, which is bound into slot 1.
    // mobile_number_edit_text takes slot 2, so the array has size 3.
    sIncludes.setIncludes(0,
        new String[] {"view_button_with_progress"},
        new int[] {1},
        new int[] {R.layout.view_button_with_progress});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.mobile_number_edit_text, 2);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Every bit is set at first, so the binding counts as pending until the first executeBindings
   * pass.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentChangeMobileNumberBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private FragmentChangeMobileNumberBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (ViewButtonWithProgressBinding) bindings[1],
        (MonitoringAutoCompleteEditText) bindings[2]);
    // Registers this binding as the child's container, so the child's rebind requests go through
    // this parent.
    setContainedBinding(this.layoutContinue);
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
    // Dirties the child too, so the next scheduled pass covers both bindings.
    layoutContinue.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Reports true when only the child has work, since its flag is separate from this one.
    if (layoutContinue.hasPendingBindings()) {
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
    // Gives the child the same lifecycle owner, so its observations start and stop with this
    // binding's owner.
    layoutContinue.setLifecycleOwner(lifecycleOwner);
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
    // Runs the child's pending bindings in the same pass, after this binding's flag has been
    // zeroed.
    executeBindingsOn(layoutContinue);
  }
}
