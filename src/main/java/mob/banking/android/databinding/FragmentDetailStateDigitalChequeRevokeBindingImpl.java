/*
 * Concrete binding for the revoke detail layout. It walks the inflated tree once, picks out seven
 * views by id and passes them to the abstract parent. The layout declares no variables or
 * observables, so setVariable and onFieldChange report nothing handled, and executeBindings only
 * clears the dirty flag. Its only state is a single dirty bit, which invalidateAll sets from the
 * constructor and which is guarded by synchronizing on this.
 */
package mob.banking.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import mobile.banking.view.StatusTextView;
import mobile.banking.view.ResponsiveTextRowComponent;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public class FragmentDetailStateDigitalChequeRevokeBindingImpl extends FragmentDetailStateDigitalChequeRevokeBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Null because this layout embeds no included layouts.
    sIncludes = null;
    // Maps each view id to its slot in the bindings array. Slot 0 is reserved for the root, so the
    // ids take slots 1 to 7.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.sayad_id_field, 1);
    sViewsWithIds.put(R.id.share_layout, 2);
    sViewsWithIds.put(R.id.share_sayad_id_field, 3);
    sViewsWithIds.put(R.id.share_status_layout, 4);
    sViewsWithIds.put(R.id.share_status_textview, 5);
    sViewsWithIds.put(R.id.status_layout, 6);
    sViewsWithIds.put(R.id.status_textview, 7);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Starts with every bit set and is cut to bit 0 by the constructor's invalidateAll. Any nonzero
   * value means a rebind is pending.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentDetailStateDigitalChequeRevokeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size of 8 covers the root at index 0 plus the seven id-mapped views at indices 1
    // to 7.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private FragmentDetailStateDigitalChequeRevokeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (ResponsiveTextRowComponent) bindings[1],
        (LinearLayout) bindings[2],
        (ResponsiveTextRowComponent) bindings[3],
        (LinearLayout) bindings[4],
        (StatusTextView) bindings[5],
        (LinearLayout) bindings[6],
        (StatusTextView) bindings[7]);
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the plain tag that mapBindings read on the root. setRootTag then records this binding
    // on the root, so a later bind on the same view returns it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks everything dirty so that the first scheduled pass runs executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Only one flag bit exists because the layout has no variables.
      mDirtyFlags = 0x1L;
    }
    // Schedules executeBindings for later instead of running it now.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // The flags are read under the same lock that invalidateAll and executeBindings use, so a
      // concurrent change is seen consistently.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Always returns false, telling callers that this layout knows no variable id.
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
    synchronized(this) {
      // Takes and clears the flags in one locked step. There are no expressions to evaluate, so
      // nothing follows.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
