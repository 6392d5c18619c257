/*
 * Concrete binding that links SayadChequeAcceptViewModel to the cheque accept views in both
 * directions. executeBindings copies the model's cheque fields into text rows, two radio buttons
 * and two edit texts. On a full invalidation it also installs three inverse listeners, which send
 * edits of the national code, the accept radio and the description back into the model. The header
 * and submit includes are invalidated, checked for pending work, rebound and given the lifecycle
 * owner together with this binding. Dirty bit 0x1 marks a newly set view model and 0x2 marks a
 * full invalidation.
 */
package mob.banking.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import mob.banking.android.BR;
import mob.banking.android.R;
import mobile.banking.view.TextRowComponent;
import mobile.banking.viewmodel.SayadChequeAcceptViewModel;

public class ActivitySayadChequeAcceptBindingImpl extends ActivitySayadChequeAcceptBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // There are 20 slots: root 0, header include 1, national code 2, bank name row 3, bottom
    // layout 4, description 5, status 6, top layout 7, submit include 8, two titles 9 and 10, and
    // views 11 to 19. The header is included directly under the root (index 0) and its binding
    // lands in slot 1.
    sIncludes = new ViewDataBinding.IncludedLayouts(20);
    sIncludes.setIncludes(0,
        new String[] {"view_header_with_back"},
        new int[] {1},
        new int[] {R.layout.view_header_with_back});
    // The button layout is included inside the view at slot 4 (layoutBottomInfo), not inside the
    // root, and its binding lands in slot 8.
    sIncludes.setIncludes(4,
        new String[] {"view_button_with_progress"},
        new int[] {8},
        new int[] {R.layout.view_button_with_progress});
    sViewsWithIds = new SparseIntArray();
    // Slots 11 to 19 do not appear in this table, yet the constructor reads them, so mapBindings
    // fills them from the layout by other means than these ids.
    sViewsWithIds.put(R.id.edit_text_national_code, 2);
    sViewsWithIds.put(R.id.layout_bank_name, 3);
    sViewsWithIds.put(R.id.layout_description, 5);
    sViewsWithIds.put(R.id.layout_status, 6);
    sViewsWithIds.put(R.id.layout_top_info, 7);
    sViewsWithIds.put(R.id.text_view_national_code_title, 9);
    sViewsWithIds.put(R.id.title_receipt_cheque, 10);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * This row and the five after it receive, in order, the sayad id, cheque number, amount, expiry
   * date, holders text and description. These are one-way writes from the model.
   */
  @NonNull
  private final TextRowComponent mboundView11;

  @NonNull
  private final TextRowComponent mboundView12;

  @NonNull
  private final TextRowComponent mboundView13;

  @NonNull
  private final TextRowComponent mboundView14;

  @NonNull
  private final TextRowComponent mboundView15;

  @NonNull
  private final TextRowComponent mboundView16;

  /**
   * The only radio button whose checked state is sent back to the model, through setAccept.
   */
  @NonNull
  private final RadioButton mboundView17;

  /**
   * Shown as the opposite of getAccept. It has no listener of its own, so checking it writes
   * nothing back directly.
   */
  @NonNull
  private final RadioButton mboundView18;

  /**
   * Description field, two-way: the model sets its text and mboundView19androidTextAttrChanged
   * sends edits back.
   */
  @NonNull
  private final EditText mboundView19;

  /**
   * Reads the field's current text and passes it to setNationalCode. mViewModel is read at call
   * time, so a later setViewModel is respected, and edits are dropped while no model is set.
   */
  private InverseBindingListener editTextNationalCodeandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      String callbackArg_0 = TextViewBindingAdapter.getTextString(editTextNationalCode);
      SayadChequeAcceptViewModel viewModel = mViewModel;
      if (viewModel != null) {
        viewModel.setNationalCode(callbackArg_0);
      }
    }
  };

  /**
   * Runs when the accept radio's checked state changes and passes the new boolean to setAccept.
   */
  private InverseBindingListener mboundView17androidCheckedAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      boolean callbackArg_0 = mboundView17.isChecked();
      SayadChequeAcceptViewModel viewModel = mViewModel;
      if (viewModel != null) {
        viewModel.setAccept(callbackArg_0);
      }
    }
  };

  /**
   * Sends description edits to setDescription. The row in slot 16 shows the same getDescription
   * value the next time model values are pushed.
   */
  private InverseBindingListener mboundView19androidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView19);
      SayadChequeAcceptViewModel viewModel = mViewModel;
      if (viewModel != null) {
        viewModel.setDescription(callbackArg_0);
      }
    }
  };

  /**
   * All bits start set, so a rebind is pending from construction onward.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivitySayadChequeAcceptBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }

  private ActivitySayadChequeAcceptBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (ViewHeaderWithBackBinding) bindings[1],
        (EditText) bindings[2],
        (TextRowComponent) bindings[3],
        (LinearLayout) bindings[4],
        (LinearLayout) bindings[5],
        (TextRowComponent) bindings[6],
        (LinearLayout) bindings[7],
        (ViewButtonWithProgressBinding) bindings[8],
        (TextView) bindings[9],
        (TextView) bindings[10]);
    // Registers the two included bindings as children of this one.
    setContainedBinding(this.viewHeaderWithBack);
    setContainedBinding(this.submit);
    // layoutBottomInfo hosts the submit include, so it is among the views resolved here and has
    // its tag cleared.
    this.layoutBottomInfo.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView11 = (TextRowComponent) bindings[11];
    this.mboundView11.setTag(null);
    this.mboundView12 = (TextRowComponent) bindings[12];
    this.mboundView12.setTag(null);
    this.mboundView13 = (TextRowComponent) bindings[13];
    this.mboundView13.setTag(null);
    this.mboundView14 = (TextRowComponent) bindings[14];
    this.mboundView14.setTag(null);
    this.mboundView15 = (TextRowComponent) bindings[15];
    this.mboundView15.setTag(null);
    this.mboundView16 = (TextRowComponent) bindings[16];
    this.mboundView16.setTag(null);
    this.mboundView17 = (RadioButton) bindings[17];
    this.mboundView17.setTag(null);
    this.mboundView18 = (RadioButton) bindings[18];
    this.mboundView18.setTag(null);
    this.mboundView19 = (EditText) bindings[19];
    this.mboundView19.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Only 0x2 is set, yet model values are still pushed because executeBindings tests them
      // against mask 0x3. For example, after invalidateAll the flags are 0x2, so both the value
      // block and the listener block run. After setViewModel alone the flags are 0x1, so only the
      // values are pushed.
      mDirtyFlags = 0x2L;
    }
    // The includes are invalidated in the same call so they redraw in the same pass as this
    // binding.
    viewHeaderWithBack.invalidateAll();
    submit.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Work is pending if this binding or either included binding is dirty.
    if (viewHeaderWithBack.hasPendingBindings()) {
      return true;
    }
    if (submit.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only BR.viewModel is accepted. An object of another type under that id fails the cast with
    // ClassCastException.
    if (BR.viewModel == variableId) {
      setViewModel((SayadChequeAcceptViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable SayadChequeAcceptViewModel ViewModel) {
    // The field is assigned before the dirty bit is set, so the scheduled executeBindings reads
    // the new model. notifyPropertyChanged then tells observers of the viewModel property.
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // The includes get the same owner so they follow this screen's lifecycle.
    super.setLifecycleOwner(lifecycleOwner);
    viewHeaderWithBack.setLifecycleOwner(lifecycleOwner);
    submit.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered (the local field count is 0), so a field change never
    // marks this binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are copied and cleared under the lock, so an invalidation that arrives during
      // this pass is kept for the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    SayadChequeAcceptViewModel viewModel = mViewModel;
    // With a null model this whole block is skipped and the views keep whatever they last showed.
    if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
      TextRowComponent.setTextValue(this.mboundView11, viewModel.getSayadId());
      TextRowComponent.setTextValue(this.mboundView12, viewModel.getChequeNumber());
      TextRowComponent.setTextValue(this.mboundView13, viewModel.getAmount());
      TextRowComponent.setTextValue(this.mboundView14, viewModel.getExpDate());
      TextRowComponent.setTextValue(this.mboundView15, viewModel.getHoldersStr());
      TextRowComponent.setTextValue(this.mboundView16, viewModel.getDescription());
      TextRowComponent.setTextValue(this.layoutStatus, viewModel.getStatusStr());
      CompoundButtonBindingAdapter.setChecked(this.mboundView17, viewModel.getAccept());
      // Set to the negation of getAccept, so exactly one of the two radios is shown checked after
      // each push.
      this.mboundView18.setChecked(!viewModel.getAccept());
      TextViewBindingAdapter.setText(this.mboundView19, viewModel.getDescription());
      TextViewBindingAdapter.setText(this.editTextNationalCode, viewModel.getNationalCode());
    }
    // Listeners are installed only when bit 0x2 is set, which is after construction and after each
    // invalidateAll, not after every setViewModel.
    if ((dirtyFlags & 0x2L) != 0) {
      TextViewBindingAdapter.setTextWatcher(this.editTextNationalCode, null, null, null, editTextNationalCodeandroidTextAttrChanged);
      CompoundButtonBindingAdapter.setListeners(this.mboundView17, null, mboundView17androidCheckedAttrChanged);
      TextViewBindingAdapter.setTextWatcher(this.mboundView19, null, null, null, mboundView19androidTextAttrChanged);
    }
    // The included bindings are executed after this binding's own views have been updated.
    executeBindingsOn(viewHeaderWithBack);
    executeBindingsOn(submit);
  }
}
