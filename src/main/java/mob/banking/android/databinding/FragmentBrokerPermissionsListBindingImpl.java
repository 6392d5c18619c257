/*
 * Concrete binding for the broker permissions list. The constructor maps the inflated tree into
 * five slots, passes four views to the parent in the parent's parameter order, tags the root and
 * schedules a first rebind. With no variables, observed fields or includes, the only state is a
 * dirty flag: invalidateAll sets it, executeBindings clears it and hasPendingBindings reads it,
 * each under the object lock.
 */
package mob.banking.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import mob.banking.android.R;
import mobile.banking.view.LoadingTryAgainView;

public class FragmentBrokerPermissionsListBindingImpl extends FragmentBrokerPermissionsListBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // mapBindings with size 5 puts the root in slot 0 and these four views in slots 1 to 4. The
    // slot order is not the order of the parent's constructor parameters.
    sViewsWithIds.put(R.id.broker_permissions_recycler, 1);
    sViewsWithIds.put(R.id.button_permission_register, 2);
    sViewsWithIds.put(R.id.loading_try_layout, 3);
    sViewsWithIds.put(R.id.empty_view, 4);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * All bits start set, so the binding reports pending work from creation until the first pass
   * clears it.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentBrokerPermissionsListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private FragmentBrokerPermissionsListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 4 (empty_view) is passed before slot 3 (loading_try_layout) because the arguments must
    // follow the parent's parameter order, not the slot order.
    super(bindingComponent, root, 0,
        (RecyclerView) bindings[1],
        (Button) bindings[2],
        (TextView) bindings[4],
        (LoadingTryAgainView) bindings[3]);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root view, so a later lookup of the root's binding returns this
    // instance.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Setting any non-zero value makes hasPendingBindings true until executeBindings runs.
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
    // Every variable id is rejected with false.
    boolean variableSet = true;
    variableSet = false;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and zeroed inside one lock, so an invalidation that arrives during the
    // pass is not lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
