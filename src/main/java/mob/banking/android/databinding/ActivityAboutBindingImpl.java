/*
 * Concrete binding for the about layout. The static tables tell mapBindings which slot of a
 * five-entry array each view goes into, and the private constructor hands those slots to the base
 * class. The dirty flag drives rebinding. The included ViewItemAboutUsBinding is kept in step by
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings, each of which handles
 * this binding's own state and then forwards to it.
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

public class ActivityAboutBindingImpl extends ActivityAboutBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Size 5 matches the bindings array; setIncludes says the include under slot 0 fills slot 1
    // with a view_item_about_us binding.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(0,
        new String[] {"view_item_about_us"},
        new int[] {1},
        new int[] {R.layout.view_item_about_us});
    // Views found by id fill slots 2 to 4, matching the casts in the private constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.value_version, 2);
    sViewsWithIds.put(R.id.version_layout, 3);
    sViewsWithIds.put(R.id.versionTV, 4);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Starts with every bit set; the constructor's invalidateAll narrows it to 0x1, and
   * executeBindings clears it to 0.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityAboutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ActivityAboutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (ViewItemAboutUsBinding) bindings[1],
        (TextView) bindings[2],
        (LinearLayout) bindings[3],
        (TextView) bindings[4]);
    // Links the included binding to this one, so its state is reached through the forwarding calls
    // below.
    setContainedBinding(this.viewItemAboutUs);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Must run after super has assigned viewItemAboutUs, because invalidateAll calls into that
    // field.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    viewItemAboutUs.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (viewItemAboutUs.hasPendingBindings()) {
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
    viewItemAboutUs.setLifecycleOwner(lifecycleOwner);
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
    executeBindingsOn(viewItemAboutUs);
  }
}
