/*
 * Concrete binding for the promissory inquiry layout: it maps the inflated view tree into the
 * parent's view fields, owns the included button layout as a child binding, and forwards every
 * invalidation, pending check, lifecycle owner and binding pass to that child. The layout declares
 * no variables or observable fields, so the dirty flag only records that a pass is due.
 * executeBindings has no work of its own beyond clearing the flag and flushing the child.
 */
package mob.banking.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import mob.banking.android.R;
import mobile.banking.view.LevelNavigationLayout;

public class FragmentPromissoryInquiryBindingImpl extends FragmentPromissoryInquiryBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Five slots: the root at index 0, the included view_button_with_progress placed at index 1
    // under root slot 0, and the three id-tagged views at 2 to 4. These indices must match the
    // casts in the private constructor.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(0,
        new String[] {"view_button_with_progress"},
        new int[] {1},
        new int[] {R.layout.view_button_with_progress});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.issuer_national_idvalue, 2);
    sViewsWithIds.put(R.id.promissory_idvalue, 3);
    sViewsWithIds.put(R.id.promissory_wizard, 4);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Starts with every bit set and is reset to one by invalidateAll in the constructor; any nonzero
   * value means a pass is pending.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentPromissoryInquiryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private FragmentPromissoryInquiryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (ViewButtonWithProgressBinding) bindings[1],
        (EditText) bindings[2],
        (EditText) bindings[3],
        (LevelNavigationLayout) bindings[4]);
    // Registers the included binding as a child so that its passes are driven from this binding.
    setContainedBinding(this.inquiryButton);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules the first binding pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // The child is invalidated too, so a full refresh also redraws the included button layout.
    inquiryButton.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the included layout counts as pending here, because executeBindings flushes
    // it.
    if (inquiryButton.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout has no variable ids, so every id is rejected.
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    inquiryButton.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // Runs the included layout's pending bindings after this binding's flag is cleared.
    executeBindingsOn(inquiryButton);
  }
}
