/*
 * Builds the deposit close request detail binding from an inflated tree. A static table gives each
 * row's view id an array index, and mapBindings fills an array of views at those indexes. The
 * private constructor then hands indexes 1 to 9 to the parent's fields and keeps index 0 as the
 * ScrollView root. The layout has no variables or observed fields, so the only state is one dirty
 * bit: invalidateAll sets it, executeBindings clears it, and hasPendingBindings reports it.
 */
package mob.banking.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import mobile.banking.view.TextRowComponent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public class FragmentDepositCloseRequestDetailBindingImpl extends FragmentDepositCloseRequestDetailBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Index 0 is reserved for the root, so row ids are numbered from 1 to 9. A null include table
    // means no other binding layout is nested here.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.branch_name_field, 1);
    sViewsWithIds.put(R.id.comment_field, 2);
    sViewsWithIds.put(R.id.date_request_field, 3);
    sViewsWithIds.put(R.id.date_state_field, 4);
    sViewsWithIds.put(R.id.deposit_number_field, 5);
    sViewsWithIds.put(R.id.destination_deposit_number_field, 6);
    sViewsWithIds.put(R.id.state_field, 7);
    sViewsWithIds.put(R.id.system_field, 8);
    sViewsWithIds.put(R.id.type_close_deposit_field, 9);
  }

  @NonNull
  private final ScrollView mboundView0;

  /**
   * The flags start with every bit set, then the constructor's invalidateAll narrows them to 0x1.
   * A new binding therefore reports pending work until its first executeBindings.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentDepositCloseRequestDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 10 is the array size: the root at index 0 plus the nine mapped rows.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private FragmentDepositCloseRequestDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (TextRowComponent) bindings[1],
        (TextRowComponent) bindings[2],
        (TextRowComponent) bindings[3],
        (TextRowComponent) bindings[4],
        (TextRowComponent) bindings[5],
        (TextRowComponent) bindings[6],
        (TextRowComponent) bindings[7],
        (TextRowComponent) bindings[8],
        (TextRowComponent) bindings[9]);
    this.mboundView0 = (ScrollView) bindings[0];
    // Clears the root's marker tag from the layout. setRootTag then stores this binding on the
    // root so it can be looked up from the view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Only the single bit 0x1 is used, because there is no variable or field to track
      // separately.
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
    // Every id is rejected, because the layout declares no variables.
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
    // The flags are read and zeroed under the same lock hasPendingBindings uses, so it returns
    // false once this pass has started.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
