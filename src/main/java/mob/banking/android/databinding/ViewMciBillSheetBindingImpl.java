/*
 * Maps an inflated bill-sheet tree onto the base binding. mapBindings fills a fourteen-slot array
 * from the id map, slots 1 to 13 are cast and passed to the parent, and slot 0 is kept as the
 * outer LinearLayout. The layout has no variables or observed fields, so invalidateAll,
 * hasPendingBindings and executeBindings only set, test and clear mDirtyFlags under the instance
 * lock.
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

public class ViewMciBillSheetBindingImpl extends ViewMciBillSheetBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.bill_is_paid_label, 1);
    sViewsWithIds.put(R.id.image_bill_logo, 2);
    sViewsWithIds.put(R.id.layout_amount, 3);
    sViewsWithIds.put(R.id.layout_bill_id, 4);
    sViewsWithIds.put(R.id.layout_insured_name, 5);
    // This id is camel case, unlike its neighbours, and must match the layout's spelling for the
    // lookup to find the view.
    sViewsWithIds.put(R.id.layoutPaymentId, 6);
    // The view with id root_layout is a child at slot 7, not the binding root at slot 0.
    sViewsWithIds.put(R.id.root_layout, 7);
    sViewsWithIds.put(R.id.text_bill_amount, 8);
    sViewsWithIds.put(R.id.text_bill_id, 9);
    sViewsWithIds.put(R.id.text_bill_info, 10);
    sViewsWithIds.put(R.id.text_bill_period, 11);
    sViewsWithIds.put(R.id.text_mobile_number, 12);
    sViewsWithIds.put(R.id.text_payment_id, 13);
  }

  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ViewMciBillSheetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Fourteen slots: thirteen mapped ids plus the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private ViewMciBillSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (TextView) bindings[1],
        (ImageView) bindings[2],
        (LinearLayout) bindings[3],
        (LinearLayout) bindings[4],
        (LinearLayout) bindings[5],
        (LinearLayout) bindings[6],
        (LinearLayout) bindings[7],
        (TextView) bindings[8],
        (TextView) bindings[9],
        (TextView) bindings[10],
        (TextView) bindings[11],
        (TextView) bindings[12],
        (TextView) bindings[13]);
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

  /**
   * Returns false for every id, which tells the caller this binding has no variable with that id.
   */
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
    // Takes and resets the flags in one locked step, which ends the pending state that
    // hasPendingBindings reports.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
