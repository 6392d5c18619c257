/*
 * Binds the double title and value layout. The constructor looks up the root LinearLayout and
 * eleven child views by id, casts them for the superclass constructor, and tracks a pending rebind
 * flag. No data is bound, so a rebind only clears the flag.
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
import mob.banking.android.R;

public class ViewDoubleTitleValueBindingImpl extends ViewDoubleTitleValueBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Fills slots 1 to 11 in field order, from text1 to view_reject_button. Slot 0 is the root.
    sViewsWithIds.put(R.id.text1, 1);
    sViewsWithIds.put(R.id.text2, 2);
    sViewsWithIds.put(R.id.view_amount_linear, 3);
    sViewsWithIds.put(R.id.view_date_linear, 4);
    sViewsWithIds.put(R.id.view_title1_textview, 5);
    sViewsWithIds.put(R.id.view_title2_textview, 6);
    sViewsWithIds.put(R.id.view_top_right_textview, 7);
    sViewsWithIds.put(R.id.view_value1_textview, 8);
    sViewsWithIds.put(R.id.view_value2_textview, 9);
    sViewsWithIds.put(R.id.view_approve_button, 10);
    sViewsWithIds.put(R.id.view_reject_button, 11);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Starts with every bit set. invalidateAll in the constructor sets it to 1, and executeBindings
   * sets it to 0.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ViewDoubleTitleValueBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 12 slots: root plus eleven ids. If an id is added to sViewsWithIds, this count must grow to
    // match.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private ViewDoubleTitleValueBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 1 to 9 are cast to TextView and slots 10 and 11 to Button. A view of a different class
    // at any of those ids throws ClassCastException here.
    super(bindingComponent, root, 0,
        (TextView) bindings[1],
        (TextView) bindings[2],
        (TextView) bindings[3],
        (TextView) bindings[4],
        (TextView) bindings[5],
        (TextView) bindings[6],
        (TextView) bindings[7],
        (TextView) bindings[8],
        (TextView) bindings[9],
        (Button) bindings[10],
        (Button) bindings[11]);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Ties this binding to the root view.
    setRootTag(root);
    // Leaves a rebind pending from the start.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Flag value 1 is the only bit used.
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
    // Returns false for every id; there are no variables to set.
    boolean variableSet = true;
    variableSet = false;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No field is observed, so no change is reported.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and reset under the lock; afterwards hasPendingBindings is false.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
