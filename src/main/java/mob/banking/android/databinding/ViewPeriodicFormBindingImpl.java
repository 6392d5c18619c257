/*
 * Builds the periodic form binding by collecting nine views from the inflated tree. The root
 * LinearLayout goes in slot 0 and eight identified views go in slots 1 to 8, which the constructor
 * casts and passes up in order. No values are bound, so the dirty flag only records that a rebind
 * was requested.
 */
package mob.banking.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public class ViewPeriodicFormBindingImpl extends ViewPeriodicFormBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Each id's slot number is the array index cast in the private constructor. For example,
    // R.id.due_layout maps to 5, which is read as the DueDateComponent.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.amount_title, 1);
    sViewsWithIds.put(R.id.count_title, 2);
    sViewsWithIds.put(R.id.descriptionTextView, 3);
    sViewsWithIds.put(R.id.description_title, 4);
    sViewsWithIds.put(R.id.due_layout, 5);
    sViewsWithIds.put(R.id.editTextCount, 6);
    sViewsWithIds.put(R.id.editTextDescription, 7);
    sViewsWithIds.put(R.id.view_amount, 8);
  }

  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ViewPeriodicFormBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 9 is the root plus the eight ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ViewPeriodicFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (TextView) bindings[1],
        (TextView) bindings[2],
        (TextView) bindings[3],
        (TextView) bindings[4],
        (mobile.banking.view.DueDateComponent) bindings[5],
        (EditText) bindings[6],
        (EditText) bindings[7],
        (mobile.banking.view.AmountLayout) bindings[8]);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Invalidating last leaves the flag at 0x1, so the first rebind is what clears it.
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
      dirtyFlags = mDirtyFlags;
      // With no views to update, clearing the flag is the whole effect, so hasPendingBindings then
      // reports false.
      mDirtyFlags = 0;
    }
  }
}
