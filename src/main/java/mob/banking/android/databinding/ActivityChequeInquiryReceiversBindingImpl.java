/*
 * Concrete binding for activity_cheque_inquiry_receivers. mapBindings fills a nine-slot array:
 * slot 0 is the root LinearLayout, slots 4 and 8 are the included progress button and header, and
 * the rest are views found by id. The view model is the only variable, and setting it marks the
 * dirty bit. The next pass runs both nested bindings and installs text watchers that copy the id
 * type name and id code text into the view model, so data flows from the views to the view model
 * rather than the other way.
 */
package mob.banking.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;
import mobile.banking.view.AmountLayout;
import mobile.banking.view.InputRowComponent;

public class ActivityChequeInquiryReceiversBindingImpl extends ActivityChequeInquiryReceiversBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(9);
    // The include arrays pair by position: view_header_with_back goes to slot 8 and
    // view_button_with_progress to slot 4, matching the casts in the constructor.
    sIncludes.setIncludes(0,
        new String[] {"view_header_with_back", "view_button_with_progress"},
        new int[] {8, 4},
        new int[] {R.layout.view_header_with_back, R.layout.view_button_with_progress});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.button_expire_date, 1);
    sViewsWithIds.put(R.id.button_id_type_name, 2);
    sViewsWithIds.put(R.id.edit_text_id_code, 3);
    sViewsWithIds.put(R.id.layout_id_code, 5);
    sViewsWithIds.put(R.id.text_id_code_title, 6);
    sViewsWithIds.put(R.id.view_amount, 7);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Fires when buttonIdTypeName's text changes. It reads mViewModel once into a local so that the
   * null check and the call see the same object; with no view model set, the change is ignored.
   */
  private androidx.databinding.InverseBindingListener buttonIdTypeNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
    @Override
    public void onChange() {
      String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(buttonIdTypeName);
      mobile.banking.viewmodel.ChequeInquiryReceiversViewModel viewModel = mViewModel;
      if (viewModel != null) {
        viewModel.setIdTypeName(callbackArg_0);
      }
    }
  };

  /**
   * Same pattern for the id code field, feeding setIdCodeValue.
   */
  private androidx.databinding.InverseBindingListener editTextIdCodeandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
    @Override
    public void onChange() {
      String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editTextIdCode);
      mobile.banking.viewmodel.ChequeInquiryReceiversViewModel viewModel = mViewModel;
      if (viewModel != null) {
        viewModel.setIdCodeValue(callbackArg_0);
      }
    }
  };

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityChequeInquiryReceiversBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ActivityChequeInquiryReceiversBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (Button) bindings[1],
        (Button) bindings[2],
        (AutoCompleteTextView) bindings[3],
        (ViewButtonWithProgressBinding) bindings[4],
        (InputRowComponent) bindings[5],
        (TextView) bindings[6],
        (AmountLayout) bindings[7],
        (ViewHeaderWithBackBinding) bindings[8]);
    setContainedBinding(this.inquiryBtn);
    setContainedBinding(this.viewHeaderWithBack);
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
    inquiryBtn.invalidateAll();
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
    if (inquiryBtn.hasPendingBindings()) {
      return true;
    }
    if (viewHeaderWithBack.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only the viewModel id is accepted, and any other id returns false; a value of the wrong type
    // fails the cast.
    if (mob.banking.android.BR.viewModel == variableId) {
      setViewModel((mobile.banking.viewmodel.ChequeInquiryReceiversViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable mobile.banking.viewmodel.ChequeInquiryReceiversViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      // Or-ing in the bit keeps whatever is already pending, then requestRebind schedules a pass.
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    inquiryBtn.setLifecycleOwner(lifecycleOwner);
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
    // The nested bindings run first on every pass, whether or not this binding's own bit is set.
    executeBindingsOn(inquiryBtn);
    executeBindingsOn(viewHeaderWithBack);
    // Watchers are installed only when bit 0x1 is set, which happens at construction and after
    // each setViewModel. The null arguments mean there are no before, on or after text callbacks
    // besides the inverse listener.
    if ((dirtyFlags & 0x1L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.buttonIdTypeName, null, null, null, buttonIdTypeNameandroidTextAttrChanged);
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextIdCode, null, null, null, editTextIdCodeandroidTextAttrChanged);
    }
  }
}
