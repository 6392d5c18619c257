package mob.banking.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import mob.banking.android.BR;
import mob.banking.android.R;

public class ActivitySayadChequeAcceptBindingImpl extends ActivitySayadChequeAcceptBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(11);
    sIncludes.setIncludes(0,
        new String[] {"view_header_with_back"},
        new int[] {1},
        new int[] {R.layout.view_header_with_back});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.edit_text_national_code, 2);
    sViewsWithIds.put(R.id.layout_bank_name, 3);
    sViewsWithIds.put(R.id.layout_bottom_info, 4);
    sViewsWithIds.put(R.id.layout_description, 5);
    sViewsWithIds.put(R.id.layout_status, 6);
    sViewsWithIds.put(R.id.layout_top_info, 7);
    sViewsWithIds.put(R.id.submit, 8);
    sViewsWithIds.put(R.id.text_view_national_code_title, 9);
    sViewsWithIds.put(R.id.title_receipt_cheque, 10);
  }

  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivitySayadChequeAcceptBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private ActivitySayadChequeAcceptBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (ViewHeaderWithBackBinding) bindings[1],
        (EditText) bindings[2],
        (RelativeLayout) bindings[3],
        (LinearLayout) bindings[4],
        (LinearLayout) bindings[5],
        (RelativeLayout) bindings[6],
        (LinearLayout) bindings[7],
        (TextView) bindings[8],
        (TextView) bindings[9],
        (TextView) bindings[10]);
    setContainedBinding(this.viewHeaderWithBack);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    viewHeaderWithBack.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (viewHeaderWithBack.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((Object) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable Object ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    viewHeaderWithBack.setLifecycleOwner(lifecycleOwner);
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
    executeBindingsOn(viewHeaderWithBack);
  }
}
