/*
 * Turns an inflated loan-cell tree into the base binding. mapBindings fills a ten-slot array from
 * the id map, slots 1 to 9 are cast and handed to the parent constructor, and slot 0 is the root
 * LinearLayout. No expressions are bound, so the dirty flags only record whether a rebind was
 * requested. executeBindings clears them without touching any view.
 */
package mob.banking.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public class ViewLoanCellBindingImpl extends ViewLoanCellBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The order of these slots must match the casts in the constructor. For example, slot 1
    // becomes the end-date text and slot 9 the fill progress bar.
    sViewsWithIds.put(R.id.loan_cell_end_date_textview, 1);
    sViewsWithIds.put(R.id.loan_cell_installments_layout, 2);
    sViewsWithIds.put(R.id.loan_cell_pay_layout, 3);
    sViewsWithIds.put(R.id.loan_cell_remain_amount_textview, 4);
    sViewsWithIds.put(R.id.loan_cell_start_date_textview, 5);
    sViewsWithIds.put(R.id.loan_cell_total_amount_textview, 6);
    sViewsWithIds.put(R.id.loan_cell_type_textview, 7);
    sViewsWithIds.put(R.id.progress_empty_view, 8);
    sViewsWithIds.put(R.id.progress_fill_view, 9);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Starts with all 64 bits set, so hasPendingBindings reports true from construction until the
   * first executeBindings.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ViewLoanCellBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private ViewLoanCellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (TextView) bindings[1],
        (LinearLayout) bindings[2],
        (LinearLayout) bindings[3],
        (TextView) bindings[4],
        (TextView) bindings[5],
        (TextView) bindings[6],
        (TextView) bindings[7],
        (ProgressBar) bindings[8],
        (ProgressBar) bindings[9]);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and requests a rebind straight away, so a first executeBindings is
    // queued even though nothing is bound.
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
      mDirtyFlags = 0;
    }
  }
}
