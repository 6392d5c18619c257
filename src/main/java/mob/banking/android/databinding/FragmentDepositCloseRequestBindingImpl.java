package mob.banking.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.backButton, 1);
    sViewsWithIds.put(R.id.confirmButton, 2);
    sViewsWithIds.put(R.id.confirm_layout, 3);
    sViewsWithIds.put(R.id.layout_amount_deposit, 4);
    sViewsWithIds.put(R.id.layout_balance, 5);
    sViewsWithIds.put(R.id.layout_define_deposit, 6);
    sViewsWithIds.put(R.id.layout_define_deposit_success, 7);
    sViewsWithIds.put(R.id.layout_payment_deposit, 8);
    sViewsWithIds.put(R.id.layout_payment_deposit_success, 9);
    sViewsWithIds.put(R.id.layout_select_define_deposit, 10);
    sViewsWithIds.put(R.id.layoutSelectPaymentDeposit, 11);
    sViewsWithIds.put(R.id.registerRequestButton, 12);
    sViewsWithIds.put(R.id.success_layout, 13);
  }

  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentDepositCloseRequestBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private FragmentDepositCloseRequestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (Button) bindings[1],
        (Button) bindings[2],
        (LinearLayout) bindings[3],
        (RelativeLayout) bindings[4],
        (RelativeLayout) bindings[5],
        (RelativeLayout) bindings[6],
        (RelativeLayout) bindings[7],
        (RelativeLayout) bindings[8],
        (RelativeLayout) bindings[9],
        (LinearLayout) bindings[10],
        (LinearLayout) bindings[11],
        (Button) bindings[12],
        (LinearLayout) bindings[13]);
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
