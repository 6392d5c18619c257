/*
 * Concrete binding for the loan details layout that fills twenty-four base fields from a
 * twenty-five-slot array and tracks one dirty flag. The static table gives each view id a slot
 * from 1 to 24, in the same alphabetical order as the base constructor's parameters. Slot 0 holds
 * the root ScrollView. After wiring the fields, the constructor tags the root and calls
 * invalidateAll, so a rebind is requested whose executeBindings pass only clears the flag.
 */
package mob.banking.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;
import mobile.banking.view.ResponsiveTextRowComponent;

public class FragmentSamatLoanDetailsBindingImpl extends FragmentSamatLoanDetailsBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Each index here equals the position of the matching cast in the private constructor; slot 6
    // is contentLayout, the only LinearLayout cast, so moving its id would pair it with a text
    // row.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.benefit_amount, 1);
    sViewsWithIds.put(R.id.branch_code, 2);
    sViewsWithIds.put(R.id.branch_name, 3);
    sViewsWithIds.put(R.id.category, 4);
    sViewsWithIds.put(R.id.commitment_amount, 5);
    sViewsWithIds.put(R.id.contentLayout, 6);
    sViewsWithIds.put(R.id.date, 7);
    sViewsWithIds.put(R.id.debt_amount, 8);
    sViewsWithIds.put(R.id.doubtful_amount, 9);
    sViewsWithIds.put(R.id.fail_register, 10);
    sViewsWithIds.put(R.id.fullname, 11);
    sViewsWithIds.put(R.id.late_fee_amount, 12);
    sViewsWithIds.put(R.id.lose_amount, 13);
    sViewsWithIds.put(R.id.national_id, 14);
    sViewsWithIds.put(R.id.original_amount, 15);
    sViewsWithIds.put(R.id.overdue_amount, 16);
    sViewsWithIds.put(R.id.past_due_amount, 17);
    sViewsWithIds.put(R.id.place_consumption, 18);
    sViewsWithIds.put(R.id.purpose, 19);
    sViewsWithIds.put(R.id.request_type, 20);
    sViewsWithIds.put(R.id.requirement_amount, 21);
    sViewsWithIds.put(R.id.resource, 22);
    sViewsWithIds.put(R.id.respite, 23);
    sViewsWithIds.put(R.id.respite_date, 24);
  }

  /**
   * The root is typed as a ScrollView and is kept only here; its tag is cleared before setRootTag
   * stores this binding on it.
   */
  @NonNull
  private final android.widget.ScrollView mboundView0;

  /**
   * Every bit is set at first, so hasPendingBindings is true even before the constructor's
   * invalidateAll narrows the value to 1.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentSamatLoanDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 25 is the twenty-four mapped ids plus slot 0 for the root; a new id added to the table needs
    // this count raised with it.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
  }

  private FragmentSamatLoanDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (ResponsiveTextRowComponent) bindings[1],
        (ResponsiveTextRowComponent) bindings[2],
        (ResponsiveTextRowComponent) bindings[3],
        (ResponsiveTextRowComponent) bindings[4],
        (ResponsiveTextRowComponent) bindings[5],
        (LinearLayout) bindings[6],
        (ResponsiveTextRowComponent) bindings[7],
        (ResponsiveTextRowComponent) bindings[8],
        (ResponsiveTextRowComponent) bindings[9],
        (ResponsiveTextRowComponent) bindings[10],
        (ResponsiveTextRowComponent) bindings[11],
        (ResponsiveTextRowComponent) bindings[12],
        (ResponsiveTextRowComponent) bindings[13],
        (ResponsiveTextRowComponent) bindings[14],
        (ResponsiveTextRowComponent) bindings[15],
        (ResponsiveTextRowComponent) bindings[16],
        (ResponsiveTextRowComponent) bindings[17],
        (ResponsiveTextRowComponent) bindings[18],
        (ResponsiveTextRowComponent) bindings[19],
        (ResponsiveTextRowComponent) bindings[20],
        (ResponsiveTextRowComponent) bindings[21],
        (ResponsiveTextRowComponent) bindings[22],
        (ResponsiveTextRowComponent) bindings[23],
        (ResponsiveTextRowComponent) bindings[24]);
    // Slot 0 is the root view, which has no entry in sViewsWithIds.
    this.mboundView0 = (android.widget.ScrollView) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Set under the lock so that a concurrent executeBindings cannot read and reset the field in
    // the middle of this write.
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Reports true from construction until the first executeBindings, because invalidateAll leaves
    // the flag at 1.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns false for every id, so any variable set on this binding is reported as not applied.
    boolean variableSet = true;
    variableSet = false;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false for every change: no observable object is registered, so a change notification
    // never schedules a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Copies and zeroes the flags under the lock; with nothing else to bind, the reset is the
    // whole pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
