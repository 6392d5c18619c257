/*
 * Builds the limitation-card binding, the only one in this set with included layouts. Four
 * item_row_list includes take slots 1 to 4 and seven plain views take slots 5 to 11, which with
 * the root at slot 0 gives a twelve-slot array. Invalidating, checking for pending work, setting a
 * lifecycle owner and executing bindings are each forwarded to the four row bindings. The card
 * itself has nothing to bind, so executeBindings just clears its own flags and then runs the rows.
 */
package mob.banking.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import mob.banking.android.R;

public class ViewLimitationCardBindingImpl extends ViewLimitationCardBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Twelve entries cover the root plus eleven mapped children. setIncludes on index 0 declares
    // that the root holds the four includes, named by layout tag and placed at slots 1 to 4.
    sIncludes = new ViewDataBinding.IncludedLayouts(12);
    sIncludes.setIncludes(0,
        new String[] {"item_row_list", "item_row_list", "item_row_list", "item_row_list"},
        new int[] {1, 2, 3, 4},
        new int[] {R.layout.item_row_list, R.layout.item_row_list, R.layout.item_row_list, R.layout.item_row_list});
    sViewsWithIds = new SparseIntArray();
    // Plain view ids start at 5 because slots 1 to 4 are already taken by the includes.
    sViewsWithIds.put(R.id.cancel_imageview, 5);
    sViewsWithIds.put(R.id.cancel_relative_layout, 6);
    sViewsWithIds.put(R.id.cancel_textview, 7);
    sViewsWithIds.put(R.id.ok_relative_layout, 8);
    sViewsWithIds.put(R.id.relative_layout, 9);
    sViewsWithIds.put(R.id.seperator_top, 10);
    sViewsWithIds.put(R.id.top_view, 11);
  }

  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ViewLimitationCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private ViewLimitationCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (ItemRowListBinding) bindings[1],
        (ItemRowListBinding) bindings[2],
        (ItemRowListBinding) bindings[3],
        (ItemRowListBinding) bindings[4],
        (ImageView) bindings[5],
        (LinearLayout) bindings[6],
        (TextView) bindings[7],
        (LinearLayout) bindings[8],
        (LinearLayout) bindings[9],
        (View) bindings[10],
        (TextView) bindings[11]);
    // Registers each row as a child binding of this one, so the row's rebind requests are routed
    // through the card.
    setContainedBinding(this.firstRow);
    setContainedBinding(this.fourthRow);
    setContainedBinding(this.secondRow);
    setContainedBinding(this.thirdRow);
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
    // Cascades the full invalidation to every row, so each row's own flags are set as well.
    firstRow.invalidateAll();
    fourthRow.invalidateAll();
    secondRow.invalidateAll();
    thirdRow.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // The card is pending if it or any row has work. Rows are checked in field order, and the
    // first true result ends the scan.
    if (firstRow.hasPendingBindings()) {
      return true;
    }
    if (fourthRow.hasPendingBindings()) {
      return true;
    }
    if (secondRow.hasPendingBindings()) {
      return true;
    }
    if (thirdRow.hasPendingBindings()) {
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

  /**
   * Passes the owner to every row as well as to this binding, so the rows use the same owner as
   * the card.
   */
  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    firstRow.setLifecycleOwner(lifecycleOwner);
    fourthRow.setLifecycleOwner(lifecycleOwner);
    secondRow.setLifecycleOwner(lifecycleOwner);
    thirdRow.setLifecycleOwner(lifecycleOwner);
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
    // Runs each row's bindings within this pass, after the card's own flags have been cleared.
    executeBindingsOn(firstRow);
    executeBindingsOn(fourthRow);
    executeBindingsOn(secondRow);
    executeBindingsOn(thirdRow);
  }
}
