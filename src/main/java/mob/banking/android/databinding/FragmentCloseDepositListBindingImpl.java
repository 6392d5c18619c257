/*
 * Maps the close deposit list tree into five slots and hands slots 1 to 4 to the parent as the
 * filter button, list, empty view and loading view. The binding declares no variables and observes
 * no fields. mDirtyFlags, read and written under the instance lock, only tracks whether
 * invalidateAll has asked for a pass that executeBindings has not yet cleared.
 */
package mob.banking.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import mobile.banking.view.EmptyMessageWithImageView;
import mobile.banking.view.LoadingTryAgainView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public class FragmentCloseDepositListBindingImpl extends FragmentCloseDepositListBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Four views mapped by id into slots 1 to 4; slot 0 is the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.buttonFilter, 1);
    sViewsWithIds.put(R.id.close_deposit_list_rv, 2);
    sViewsWithIds.put(R.id.empty_view, 3);
    sViewsWithIds.put(R.id.loading_try_layout, 4);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * All bits set until the constructor narrows it to bit 0.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentCloseDepositListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: the root plus four views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private FragmentCloseDepositListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts must match the view types in the layout, or construction throws
    // ClassCastException.
    super(bindingComponent, root, 0,
        (Button) bindings[1],
        (RecyclerView) bindings[2],
        (EmptyMessageWithImageView) bindings[3],
        (LoadingTryAgainView) bindings[4]);
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the tag on the root after mapping.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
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
    // Ends up false for any id, since there is nothing to set.
    boolean variableSet = true;
    variableSet = false;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields exist, so no change triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Clear under the lock so that later invalidations survive.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
