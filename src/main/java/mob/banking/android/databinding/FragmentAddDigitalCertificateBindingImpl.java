package mob.banking.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public class FragmentAddDigitalCertificateBindingImpl extends FragmentAddDigitalCertificateBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.buttonContinue, 1);
    sViewsWithIds.put(R.id.choose_deposit_ll, 2);
    sViewsWithIds.put(R.id.confirmButton, 3);
    sViewsWithIds.put(R.id.controller_ll, 4);
    sViewsWithIds.put(R.id.digital_certificate_amount, 5);
    sViewsWithIds.put(R.id.layout_amount, 6);
    sViewsWithIds.put(R.id.layoutFullName, 7);
    sViewsWithIds.put(R.id.layout_issue_date, 8);
    sViewsWithIds.put(R.id.layoutNationalCode, 9);
    sViewsWithIds.put(R.id.payment_confirm_ll, 10);
    sViewsWithIds.put(R.id.select_deposit, 11);
  }

  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentAddDigitalCertificateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private FragmentAddDigitalCertificateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (Button) bindings[1],
        (TextView) bindings[2],
        (Button) bindings[3],
        (TextView) bindings[4],
        (RelativeLayout) bindings[5],
        (RelativeLayout) bindings[6],
        (RelativeLayout) bindings[7],
        (RelativeLayout) bindings[8],
        (RelativeLayout) bindings[9],
        (TextView) bindings[10],
        (TextView) bindings[11]);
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
