/*
 * Builds the combine-banks screen from an inflated view tree: a LinearLayout root, two included
 * layouts (token and username login), a logo image, two text views and a radio group. The static
 * tables tell mapBindings which slot of a seven-slot array each view or included binding goes
 * into. The private constructor passes those slots to the superclass, registers both included
 * bindings as children, and marks everything dirty. Invalidation, pending checks, lifecycle owner
 * and binding runs are all forwarded to the two children, because the layout has no variables of
 * its own.
 */
package mob.banking.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import mob.banking.android.R;

public class ActivityCombineBanksBindingImpl extends ActivityCombineBanksBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // There are seven slots: 0 is the root, 1 and 2 are the included bindings, and 3 to 6 are the
    // id views; setIncludes on index 0 places both includes directly under the root.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    sIncludes.setIncludes(0,
        new String[] {"layout_combine_token", "layout_login_32"},
        new int[] {1, 2},
        new int[] {R.layout.layout_combine_token, R.layout.layout_login_32});
    sViewsWithIds = new SparseIntArray();
    // Each resource id maps to an array slot; for example, segment_login goes to slot 6, which the
    // constructor casts to RadioGroup.
    sViewsWithIds.put(R.id.combine_bank_logo, 3);
    sViewsWithIds.put(R.id.combine_bank_name, 4);
    sViewsWithIds.put(R.id.combine_text_header, 5);
    sViewsWithIds.put(R.id.segment_login, 6);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Starts with all bits set, and the constructor's invalidateAll lowers it to 1; any nonzero
   * value means a rebind is pending.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityCombineBanksBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 7 must equal the size of sIncludes and the highest slot plus one, or the
    // constructor's casts would read the wrong or missing entries.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ActivityCombineBanksBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (LayoutCombineTokenBinding) bindings[1],
        (LayoutLogin32Binding) bindings[2],
        (ImageView) bindings[3],
        (TextView) bindings[4],
        (TextView) bindings[5],
        (RadioGroup) bindings[6]);
    // The two includes are registered as contained bindings so that this binding drives their
    // rebinds.
    setContainedBinding(this.layoutWithToken);
    setContainedBinding(this.layoutWithUsername);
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
    // A full invalidation also invalidates both included layouts, so one call refreshes the whole
    // screen.
    layoutWithToken.invalidateAll();
    layoutWithUsername.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // The children are checked only after this binding's own flags are clear, and pending work in
    // either child counts as pending here.
    if (layoutWithToken.hasPendingBindings()) {
      return true;
    }
    if (layoutWithUsername.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variables are declared, so every id is rejected and false is returned.
    boolean variableSet = true;
    variableSet = false;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The included layouts get the same lifecycle owner as this binding.
    layoutWithToken.setLifecycleOwner(lifecycleOwner);
    layoutWithUsername.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are copied and cleared under the lock; the copy goes unused because no
      // expressions depend on it.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Only the two includes have binding work, and they run in declaration order.
    executeBindingsOn(layoutWithToken);
    executeBindingsOn(layoutWithUsername);
  }
}
