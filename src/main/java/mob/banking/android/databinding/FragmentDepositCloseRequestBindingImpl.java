/*
 * Maps the deposit closing request tree into sixteen slots, a ScrollView root in slot 0 and
 * fifteen views found by id, and passes the fifteen to the parent's fields in slot order. With no
 * variables, includes or observed fields, the only runtime state is mDirtyFlags. invalidateAll
 * sets bit 0 and asks for a rebind, hasPendingBindings reports it, and executeBindings clears it,
 * all under the instance lock.
 */
package mob.banking.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import mobile.banking.view.TextRowComponent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public class FragmentDepositCloseRequestBindingImpl extends FragmentDepositCloseRequestBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Each id gets the slot that matches its position in the parent constructor. For example,
    // layout_balance goes to slot 6, is cast to TextRowComponent and stored as layoutBalance. The
    // ids mix naming styles as they stand, such as confirm_layout and layoutSelectPaymentDeposit.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.backButton, 1);
    sViewsWithIds.put(R.id.confirmButton, 2);
    sViewsWithIds.put(R.id.confirm_layout, 3);
    sViewsWithIds.put(R.id.CorrectButton, 4);
    sViewsWithIds.put(R.id.layout_amount_deposit, 5);
    sViewsWithIds.put(R.id.layout_balance, 6);
    sViewsWithIds.put(R.id.layout_define_deposit, 7);
    sViewsWithIds.put(R.id.layout_define_deposit_success, 8);
    sViewsWithIds.put(R.id.layout_payment_deposit, 9);
    sViewsWithIds.put(R.id.layout_payment_deposit_success, 10);
    sViewsWithIds.put(R.id.layout_select_define_deposit, 11);
    sViewsWithIds.put(R.id.layoutSelectPaymentDeposit, 12);
    sViewsWithIds.put(R.id.registerRequestButton, 13);
    sViewsWithIds.put(R.id.request_layout, 14);
    sViewsWithIds.put(R.id.success_layout, 15);
  }

  /**
   * The root is a ScrollView and is held here only so that its tag can be cleared.
   */
  @NonNull
  private final ScrollView mboundView0;

  /**
   * All ones until invalidateAll narrows it to bit 0.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentDepositCloseRequestBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Sixteen slots: the highest index, 15, plus one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  private FragmentDepositCloseRequestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts follow the id table; if the view behind an id changes type in the layout,
    // construction fails here with ClassCastException.
    super(bindingComponent, root, 0,
        (Button) bindings[1],
        (Button) bindings[2],
        (LinearLayout) bindings[3],
        (Button) bindings[4],
        (TextRowComponent) bindings[5],
        (TextRowComponent) bindings[6],
        (TextRowComponent) bindings[7],
        (TextRowComponent) bindings[8],
        (TextRowComponent) bindings[9],
        (TextRowComponent) bindings[10],
        (LinearLayout) bindings[11],
        (LinearLayout) bindings[12],
        (Button) bindings[13],
        (LinearLayout) bindings[14],
        (LinearLayout) bindings[15]);
    this.mboundView0 = (ScrollView) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Schedules the first pass, so the binding starts out pending.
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
    // Pending while any dirty bit is set.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Ends up rejecting every variable id with false.
    boolean variableSet = true;
    variableSet = false;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so field changes never ask for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and reset under the lock, so an invalidation that arrives mid-pass leaves the
      // flag set.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
