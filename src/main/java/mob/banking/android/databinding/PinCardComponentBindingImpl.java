/*
 * Binds the pin card layout: a LinearLayout root that holds an included CVV2 sub-layout and three
 * InputRowComponent rows, each found once by id while the object is built. This binding owns the
 * included layout's binding, so invalidating, checking for pending work, setting the lifecycle
 * owner and executing bindings are each passed on to that child. No binding variables are
 * declared, so a rebind only rebinds the child.
 */
package mob.banking.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import mobile.banking.view.InputRowComponent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import mob.banking.android.R;

public class PinCardComponentBindingImpl extends PinCardComponentBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The count 5 is the size of the bindings array that mapBindings fills: the root at 0, the
    // include at 1 and the three rows at 2 to 4. Index 0 in setIncludes names the root as the
    // parent of the include, and slot 1 receives the child binding.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(0,
        new String[] {"view_card_cvv2"},
        new int[] {1},
        new int[] {R.layout.view_card_cvv2});
    // Maps each row's view id to its slot in the bindings array, which the private constructor
    // later casts to InputRowComponent.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layout_current_first_pin, 2);
    sViewsWithIds.put(R.id.layout_new_first_pin, 3);
    sViewsWithIds.put(R.id.layout_repeat_new_first_pin, 4);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Starts with all bits set so the object counts as dirty until invalidateAll narrows the flags
   * to the single bit it uses.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public PinCardComponentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private PinCardComponentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (ViewCardCvv2Binding) bindings[1],
        (InputRowComponent) bindings[2],
        (InputRowComponent) bindings[3],
        (InputRowComponent) bindings[4]);
    // Registers the included binding as a child of this one, so the later calls that reach
    // layoutCvv2 act on a binding this object manages.
    setContainedBinding(this.layoutCvv2);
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
    // The child is invalidated as well, so a full rebind also reaches the included layout.
    layoutCvv2.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Reports pending work if either this binding or the included one is dirty.
    if (layoutCvv2.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Always returns false, because this layout declares no variables that a caller could set.
    variableSet = false;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the same owner to the child, so both bindings follow one lifecycle.
    layoutCvv2.setLifecycleOwner(lifecycleOwner);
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
      // The flags are read and cleared under the lock before any work, so a change that arrives
      // during the pass sets them again and schedules another pass.
      mDirtyFlags = 0;
    }
    // Running the included layout's bindings is the only effect of a pass here.
    executeBindingsOn(layoutCvv2);
  }
}
