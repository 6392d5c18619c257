/*
 * Binds R.layout.layout_responsive_text_row_component's root and six child views to the
 * LayoutResponsiveTextRowComponentBinding fields. The constructor maps the view tree into an
 * array, casts slots 1 to 6 into the parent's fields and schedules a first rebind. No data flows
 * into the views: setVariable refuses every id and executeBindings only clears the dirty flag.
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
import mobile.banking.view.StatusTextView;

public class LayoutResponsiveTextRowComponentBindingImpl extends LayoutResponsiveTextRowComponentBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slot 0 is the root, so these IDs take slots 1 to 6, giving the array size 7 below. Each slot
    // number must match the index its cast reads in the private constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.image_view_row, 1);
    sViewsWithIds.put(R.id.line, 2);
    sViewsWithIds.put(R.id.my_divider, 3);
    sViewsWithIds.put(R.id.text_view_status, 4);
    sViewsWithIds.put(R.id.textViewTitle, 5);
    sViewsWithIds.put(R.id.text_view_value, 6);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Starts with all bits set; invalidateAll narrows it to 0x1, the single flag used.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public LayoutResponsiveTextRowComponentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private LayoutResponsiveTextRowComponentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 4 must hold a StatusTextView and slots 2, 5 and 6 TextViews, or construction throws
    // ClassCastException. Slot 3 accepts any View.
    super(bindingComponent, root, 0,
        (ImageView) bindings[1],
        (TextView) bindings[2],
        (View) bindings[3],
        (StatusTextView) bindings[4],
        (TextView) bindings[5],
        (TextView) bindings[6]);
    this.mboundView0 = (LinearLayout) bindings[0];
    // The root's tag served only mapBindings and is cleared; setRootTag then stores this binding
    // on the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Leaves a pending flag, so hasPendingBindings is true until the first executeBindings runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Written under the same lock that executeBindings reads and clears it with, so no
    // invalidation is lost between threads.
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
    // With no variables declared, every id is refused with false.
    variableSet = false;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The parent was told 0 fields are observed, so there is never a change to handle.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Zeroing the flags is the whole rebind, since no view holds a binding expression.
      mDirtyFlags = 0;
    }
  }
}
