/*
 * Binds R.layout.layout_promissory_info's root and eight child views to the
 * LayoutPromissoryInfoBinding fields. The constructor maps the tree into an array, casts slots 1
 * to 8 into the parent's fields and marks the binding dirty. Nothing is bound to data, so
 * setVariable refuses every id, onFieldChange ignores every change and executeBindings only clears
 * the flag.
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
import mob.banking.android.R;

public class LayoutPromissoryInfoBindingImpl extends LayoutPromissoryInfoBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // The root holds slot 0, so these IDs take slots 1 to 8. Nine slots in all gives the 9 passed
    // to mapBindings, and each number must match the index its cast reads below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.arrow, 1);
    sViewsWithIds.put(R.id.count, 2);
    sViewsWithIds.put(R.id.divider, 3);
    sViewsWithIds.put(R.id.header_icon, 4);
    sViewsWithIds.put(R.id.header_layout, 5);
    sViewsWithIds.put(R.id.header_title, 6);
    sViewsWithIds.put(R.id.place_holder, 7);
    sViewsWithIds.put(R.id.vertical_divider, 8);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * All bits are set until invalidateAll narrows them to the single flag 0x1.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public LayoutPromissoryInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private LayoutPromissoryInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The ImageView, TextView and LinearLayout casts must match the layout or throw
    // ClassCastException. Slots 3 and 8 are cast to plain View, so any widget type fits them.
    super(bindingComponent, root, 0,
        (ImageView) bindings[1],
        (TextView) bindings[2],
        (View) bindings[3],
        (ImageView) bindings[4],
        (LinearLayout) bindings[5],
        (TextView) bindings[6],
        (LinearLayout) bindings[7],
        (View) bindings[8]);
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the tag mapBindings used on the root, then setRootTag attaches this binding to it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // hasPendingBindings reports true from here until the first executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Shares its monitor with executeBindings, so setting and clearing the flag cannot interleave.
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
    boolean variableSet = true;
    // No variables are declared, so the result is false for every id.
    variableSet = false;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With 0 observed fields passed to the parent, no change is tracked and each call reports that
    // nothing was handled.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reads and zeroes the flags in one locked step; no view has a binding expression to update.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
