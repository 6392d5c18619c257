/*
 * Maps the loan request list layout into six slots in a single pass: the root LinearLayout and
 * five views located by id. There are no includes, variables or observable fields. As a result,
 * invalidateAll and executeBindings only set and clear a dirty flag, and setVariable and
 * onFieldChange always return false.
 */
package mob.banking.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import mob.banking.android.R;

public class ActivityRequestLoanListBindingImpl extends ActivityRequestLoanListBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // No layouts are included, so there is no include table.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 5 follow the order of the superclass constructor's parameters, so reordering
    // either side breaks the casts.
    sViewsWithIds.put(R.id.emptyRecyclerView, 1);
    sViewsWithIds.put(R.id.image_refresh_deposit, 2);
    sViewsWithIds.put(R.id.layout_recycler, 3);
    sViewsWithIds.put(R.id.main_recycler_view, 4);
    sViewsWithIds.put(R.id.progress_loan_more, 5);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Every bit starts set, then the constructor's invalidateAll reduces this to 1.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityRequestLoanListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots are needed: the root plus the five id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ActivityRequestLoanListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (mobile.banking.view.LayoutEmptyView) bindings[1],
        (ImageView) bindings[2],
        (LinearLayout) bindings[3],
        (RecyclerView) bindings[4],
        (ProgressBar) bindings[5]);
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
      // Only this binding's own flags are checked, because nothing is included.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // The layout declares no variables, so false is returned for every id.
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
    synchronized(this) {
      // Reads and zeroes the flags under the lock; no view updates follow.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
