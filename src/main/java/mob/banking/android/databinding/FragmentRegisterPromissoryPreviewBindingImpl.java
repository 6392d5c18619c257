/*
 * Completes the preview binding. It maps the layout into 22 slots, one of them an included button
 * binding, and keeps a two-bit dirty mask. setPromissoryModel sets bit 0x1 and requests a rebind.
 * invalidateAll sets bit 0x2 and also invalidates the included button. executeBindings resets the
 * mask and copies input-model fields into the row components only when the mask was nonzero and
 * the model is a PromissoryRequestResponseModel with a non-null input model. In every case it then
 * runs the included button's binding pass.
 */
package mob.banking.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import mob.banking.android.BR;
import mob.banking.android.R;

public class FragmentRegisterPromissoryPreviewBindingImpl extends FragmentRegisterPromissoryPreviewBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0 is the root, and its one include takes slot 1. The 19 id-mapped views take slots 2 to
    // 20, and one more row sits in slot 21, so the array needs 22 entries.
    sIncludes = new ViewDataBinding.IncludedLayouts(22);
    // The string is the include's tag, and the two int arrays give its slot (1) and its layout
    // resource. mapBindings uses them to build a nested binding in slot 1 instead of storing a
    // plain view.
    sIncludes.setIncludes(0,
        new String[] {"view_button_with_progress"},
        new int[] {1},
        new int[] {R.layout.view_button_with_progress});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.backButton, 2);
    sViewsWithIds.put(R.id.layout_address_receiver, 3);
    sViewsWithIds.put(R.id.layout_address_sender, 4);
    sViewsWithIds.put(R.id.layout_amount, 5);
    sViewsWithIds.put(R.id.layout_confirm, 6);
    sViewsWithIds.put(R.id.layout_description, 7);
    sViewsWithIds.put(R.id.layout_due_date, 8);
    sViewsWithIds.put(R.id.layout_full_name_sender, 9);
    sViewsWithIds.put(R.id.layout_issue_date, 10);
    sViewsWithIds.put(R.id.layout_national_code_receiver, 11);
    sViewsWithIds.put(R.id.layout_national_code_sender, 12);
    sViewsWithIds.put(R.id.layout_phone_receiver, 13);
    sViewsWithIds.put(R.id.layout_phone_sender, 14);
    sViewsWithIds.put(R.id.layout_promissory_id, 15);
    sViewsWithIds.put(R.id.promissory_wizard, 16);
    sViewsWithIds.put(R.id.save_check_box, 17);
    sViewsWithIds.put(R.id.importer_icon, 18);
    sViewsWithIds.put(R.id.importer_title, 19);
    sViewsWithIds.put(R.id.layout_full_name_receiver, 20);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * This row has no entry in the id map and no public field. The binding pass writes the due date
   * into it.
   */
  @NonNull
  private final mobile.banking.view.ResponsiveTextRowComponent mboundView21;

  /**
   * All bits are set at first, and the constructor's invalidateAll narrows the mask to 0x2.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentRegisterPromissoryPreviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 22 is the slot count worked out at the static block.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }

  private FragmentRegisterPromissoryPreviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (ViewButtonWithProgressBinding) bindings[1],
        (Button) bindings[2],
        (mobile.banking.view.ResponsiveTextRowComponent) bindings[3],
        (mobile.banking.view.ResponsiveTextRowComponent) bindings[4],
        (mobile.banking.view.ResponsiveTextRowComponent) bindings[5],
        (LinearLayout) bindings[6],
        (mobile.banking.view.ResponsiveTextRowComponent) bindings[7],
        (LinearLayout) bindings[8],
        (mobile.banking.view.ResponsiveTextRowComponent) bindings[9],
        (mobile.banking.view.ResponsiveTextRowComponent) bindings[10],
        (mobile.banking.view.ResponsiveTextRowComponent) bindings[11],
        (mobile.banking.view.ResponsiveTextRowComponent) bindings[12],
        (mobile.banking.view.ResponsiveTextRowComponent) bindings[13],
        (mobile.banking.view.ResponsiveTextRowComponent) bindings[14],
        (mobile.banking.view.ResponsiveTextRowComponent) bindings[15],
        (mobile.banking.view.LevelNavigationLayout) bindings[16],
        (CheckBox) bindings[17],
        (android.widget.ImageView) bindings[18],
        (android.widget.TextView) bindings[19],
        (mobile.banking.view.ResponsiveTextRowComponent) bindings[20]);
    // Makes this binding the container of the included one, so rebind requests from the button go
    // through this binding.
    setContainedBinding(this.okButton);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Slot 21 is held privately because only the binding pass writes to it.
    this.mboundView21 = (mobile.banking.view.ResponsiveTextRowComponent) bindings[21];
    this.mboundView21.setTag(null);
    setRootTag(root);
    // Safe to call here because okButton was set by the parent constructor, and invalidateAll
    // calls into it.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x2 means a full refresh. It alone passes the 0x3 test in executeBindings, even when
      // no model has been set.
      mDirtyFlags = 0x2L;
    }
    // The included binding keeps its own flags, so it has to be invalidated separately.
    okButton.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the included button also counts, even when this binding's own mask is clear.
    if (okButton.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only the promissoryModel id is accepted. For any other id nothing is stored and false is
    // returned.
    if (BR.promissoryModel == variableId) {
      setPromissoryModel(variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * The value is stored before bit 0x1 is set, so the next pass reads the new model. Setting the
   * same object again still marks the binding dirty.
   */
  public void setPromissoryModel(@Nullable Object PromissoryModel) {
    this.mPromissoryModel = PromissoryModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies any registered property-change callbacks before the rebind is requested.
    notifyPropertyChanged(BR.promissoryModel);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so the included binding runs under the same lifecycle owner as this one.
    okButton.setLifecycleOwner(lifecycleOwner);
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
    mobile.banking.rest.entity.PromissoryResponseInputModel inputModel = null;
    // If setPromissoryModel alone has run, the mask is 0x1, and 0x1 & 0x3 is nonzero, so the copy
    // runs. A model of any other type, or null, leaves inputModel null and skips the copy.
    if ((dirtyFlags & 0x3L) != 0 && mPromissoryModel instanceof mobile.banking.rest.entity.PromissoryRequestResponseModel) {
      inputModel = ((mobile.banking.rest.entity.PromissoryRequestResponseModel) mPromissoryModel).getInputModel();
    }
    // When there is no input model, the rows keep whatever text they already had and are not
    // cleared.
    if (inputModel != null) {
      // A guarantee's preview carries the note's amount and the guarantor where an issue's carries the amount and the receiver
      java.lang.Long amount = inputModel.getAmount() != null ? inputModel.getAmount() : inputModel.getPromissoryAmount();
      // The formatter receives the amount as decimal text, or null when both amount fields are
      // null. For example, an amount of 1500000 is passed as "1500000".
      mobile.banking.view.ResponsiveTextRowComponent.setTextValue(this.layoutAmount,
          mobile.banking.util.Utils.INSTANCE.getCurrencyValue(amount != null ? amount.toString() : null));
      mobile.banking.view.ResponsiveTextRowComponent.setTextValue(this.layoutFullNameSender, inputModel.getIssuerFullName());
      mobile.banking.view.ResponsiveTextRowComponent.setTextValue(this.layoutNationalCodeSender, inputModel.getIssuerNN());
      mobile.banking.view.ResponsiveTextRowComponent.setTextValue(this.layoutAddressSender, inputModel.getIssuerAddress());
      // Each of the three receiver rows falls back to its guarantee field only when the preferred
      // field is null. An empty string does not trigger the fallback and is shown as it is.
      mobile.banking.view.ResponsiveTextRowComponent.setTextValue(this.layoutFullNameReceiver,
          inputModel.getRecipientFullName() != null ? inputModel.getRecipientFullName() : inputModel.getGuaranteeFullName());
      mobile.banking.view.ResponsiveTextRowComponent.setTextValue(this.layoutNationalCodeReceiver,
          inputModel.getRecipientNN() != null ? inputModel.getRecipientNN() : inputModel.getGuaranteeNN());
      mobile.banking.view.ResponsiveTextRowComponent.setTextValue(this.layoutAddressReceiver,
          inputModel.getPaymentPlace() != null ? inputModel.getPaymentPlace() : inputModel.getGuaranteeAddress());
      // The due date goes to the slot-21 row, not to the layoutDueDate field.
      mobile.banking.view.ResponsiveTextRowComponent.setTextValue(this.mboundView21, inputModel.getDueDate());
      mobile.banking.view.ResponsiveTextRowComponent.setTextValue(this.layoutDescription, inputModel.getDescription());
    }
    // Runs even when nothing here changed, so pending work in the included button is still carried
    // out.
    executeBindingsOn(okButton);
  }
}
