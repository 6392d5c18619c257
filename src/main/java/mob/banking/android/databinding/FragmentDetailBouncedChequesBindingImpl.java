/*
 * Creates the bounced cheques detail binding from an inflated tree. The static block numbers the
 * twelve row ids from 1 to 12, and mapBindings collects the matching views into a 13-slot array.
 * The private constructor passes slots 1 to 12 to the parent fields and keeps slot 0 as the
 * ScrollView root. No variables or observables exist, so binding amounts to setting and clearing
 * one dirty bit.
 */
package mob.banking.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import mobile.banking.view.ResponsiveTextRowComponent;
import mobile.banking.view.TextRowComponent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public class FragmentDetailBouncedChequesBindingImpl extends FragmentDetailBouncedChequesBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slot 0 is kept for the root, so ids start at 1. sIncludes is null because no other binding
    // layout is included.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.bounced_amount_field, 1);
    sViewsWithIds.put(R.id.bounced_branch_name_field, 2);
    sViewsWithIds.put(R.id.bounced_date_field, 3);
    sViewsWithIds.put(R.id.bounced_reason_field, 4);
    sViewsWithIds.put(R.id.branch_code_bounced_field, 5);
    sViewsWithIds.put(R.id.channel_kind_field, 6);
    sViewsWithIds.put(R.id.cheque_amount_field, 7);
    sViewsWithIds.put(R.id.cheque_due_field, 8);
    sViewsWithIds.put(R.id.iban_number_field, 9);
    sViewsWithIds.put(R.id.origin_branch_name_field, 10);
    sViewsWithIds.put(R.id.sayad_id_field, 11);
    sViewsWithIds.put(R.id.serial_number_field, 12);
  }

  @NonNull
  private final android.widget.ScrollView mboundView0;

  /**
   * All bits are set at first, and the constructor's invalidateAll then leaves only 0x1, so a
   * fresh binding reports pending work until executeBindings runs.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentDetailBouncedChequesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 13 slots: the root plus the twelve rows in the id table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private FragmentDetailBouncedChequesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 4 is cast to ResponsiveTextRowComponent and the rest to TextRowComponent. The order
    // must match the parent constructor's parameter order exactly.
    super(bindingComponent, root, 0,
        (TextRowComponent) bindings[1],
        (TextRowComponent) bindings[2],
        (TextRowComponent) bindings[3],
        (ResponsiveTextRowComponent) bindings[4],
        (TextRowComponent) bindings[5],
        (TextRowComponent) bindings[6],
        (TextRowComponent) bindings[7],
        (TextRowComponent) bindings[8],
        (TextRowComponent) bindings[9],
        (TextRowComponent) bindings[10],
        (TextRowComponent) bindings[11],
        (TextRowComponent) bindings[12]);
    this.mboundView0 = (android.widget.ScrollView) bindings[0];
    // Removes the layout marker tag from the root. setRootTag then records this binding on the
    // root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Only bit 0x1 is used, because nothing finer is tracked.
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
    // Returns false for every id, because the layout declares no variables.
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
    // Reading and zeroing the flags under the lock makes hasPendingBindings false after this pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
