/*
 * Concrete binding linking SayadChequeInquiryViewModel to the cheque inquiry layout.
 * executeBindings writes the model's sayad id into the input row. On a full invalidation it also
 * attaches an inverse listener that sends row edits to setSayadId. The header and inquiry includes
 * are registered as children, invalidated, checked for pending work, rebound and given the
 * lifecycle owner along with this binding. Bit 0x1 marks a new view model and 0x2 a full
 * invalidation.
 */
package mob.banking.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import mob.banking.android.BR;
import mob.banking.android.R;
import mobile.banking.view.InputRowComponent;
import mobile.banking.viewmodel.SayadChequeInquiryViewModel;

public class ActivitySayadChequeInquiryBindingImpl extends ActivitySayadChequeInquiryBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // There are 5 slots: root 0, id row 1, header include 2, inquiry include 3, bank-name button
    // 4. Both layouts are included directly under the root (index 0).
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(0,
        new String[] {"view_header_with_back", "view_button_with_progress"},
        new int[] {2, 3},
        new int[] {R.layout.view_header_with_back, R.layout.view_button_with_progress});
    sViewsWithIds = new SparseIntArray();
    // Only the button has an id entry here. The id row in slot 1 is resolved by mapBindings
    // without one.
    sViewsWithIds.put(R.id.button_bank_name, 4);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Reads the row's value through InputRowComponent.getTextValue and passes it to setSayadId. The
   * model is read at call time, and input is dropped while it is null.
   */
  private InverseBindingListener layoutIdCodeinputValueAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      String callbackArg_0 = InputRowComponent.getTextValue(layoutIdCode);
      SayadChequeInquiryViewModel viewModel = mViewModel;
      if (viewModel != null) {
        viewModel.setSayadId(callbackArg_0);
      }
    }
  };

  /**
   * All bits start set, so a rebind is pending from construction onward.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivitySayadChequeInquiryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ActivitySayadChequeInquiryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent's parameter order, not slot order: button from slot 4, inquiry
    // from 3, id row from 1, header from 2.
    super(bindingComponent, root, 0,
        (Button) bindings[4],
        (ViewButtonWithProgressBinding) bindings[3],
        (InputRowComponent) bindings[1],
        (ViewHeaderWithBackBinding) bindings[2]);
    setContainedBinding(this.inquiry);
    setContainedBinding(this.viewHeaderWithBack);
    // The id row is one of the views the model writes to, so its tag is cleared as well.
    this.layoutIdCode.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x2 alone triggers both the value push (mask 0x3) and the listener attach (mask 0x2)
      // in executeBindings.
      mDirtyFlags = 0x2L;
    }
    // The includes are invalidated together so they redraw in the same pass.
    viewHeaderWithBack.invalidateAll();
    inquiry.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in either include also counts as pending for this binding.
    if (viewHeaderWithBack.hasPendingBindings()) {
      return true;
    }
    if (inquiry.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only BR.viewModel is accepted. A mismatched object type under that id fails the cast.
    if (BR.viewModel == variableId) {
      setViewModel((SayadChequeInquiryViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable SayadChequeInquiryViewModel ViewModel) {
    // The model is stored before the dirty bit is set, so the scheduled pass reads it. Only 0x1 is
    // set, so the listener is not attached again.
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // The includes share this screen's lifecycle owner.
    super.setLifecycleOwner(lifecycleOwner);
    viewHeaderWithBack.setLifecycleOwner(lifecycleOwner);
    inquiry.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // There are no observed fields, so field changes never mark this binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    SayadChequeInquiryViewModel viewModel = mViewModel;
    // Runs for either bit. With a null model the row keeps its previous value.
    if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
      InputRowComponent.setTextValue(this.layoutIdCode, viewModel.getSayadId());
    }
    if ((dirtyFlags & 0x2L) != 0) {
      // Attached only on full invalidation, normally once after construction.
      InputRowComponent.setListener(this.layoutIdCode, layoutIdCodeinputValueAttrChanged);
    }
    // The includes are executed after this binding's own row.
    executeBindingsOn(viewHeaderWithBack);
    executeBindingsOn(inquiry);
  }
}
