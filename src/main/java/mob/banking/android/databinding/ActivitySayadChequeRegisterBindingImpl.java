/*
 * Fills the register binding's view fields by scanning the inflated root once into an 18-slot
 * array. The constructor then passes the slots on in the declared parameter order. Two included
 * layouts, a continue button and a header, sit directly under the root. Their bindings are
 * registered as contained, invalidated together with this binding and executed on each bind pass.
 * One dirty bit shared by invalidateAll, hasPendingBindings and executeBindings decides whether a
 * rebind is pending. No variables or observable fields are bound.
 */
package mob.banking.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;
import mobile.banking.view.InputRowComponent;
import mobile.banking.view.LevelNavigationLayout;

public class ActivitySayadChequeRegisterBindingImpl extends ActivitySayadChequeRegisterBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The root (slot 0) holds both includes. The header goes to slot 17 and the continue-button
    // binding to slot 3, which is why slot 3 is absent from the id table below.
    sIncludes = new ViewDataBinding.IncludedLayouts(18);
    sIncludes.setIncludes(0,
        new String[] {"view_header_with_back", "view_button_with_progress"},
        new int[] {17, 3},
        new int[] {R.layout.view_header_with_back, R.layout.view_button_with_progress});
    // Covers slots 1, 2 and 4 to 16. Each view is found by its id and stored at the slot given
    // here.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.button_bank_name, 1);
    sViewsWithIds.put(R.id.button_cheque_type, 2);
    sViewsWithIds.put(R.id.button_dest_sheba, 4);
    sViewsWithIds.put(R.id.button_expire_date, 5);
    sViewsWithIds.put(R.id.cheque_amount_text_view, 6);
    sViewsWithIds.put(R.id.cheque_code_text_view, 7);
    sViewsWithIds.put(R.id.cheque_issue_date_text_view, 8);
    sViewsWithIds.put(R.id.concern_button, 9);
    sViewsWithIds.put(R.id.edit_text_seri, 10);
    sViewsWithIds.put(R.id.edit_text_serial, 11);
    sViewsWithIds.put(R.id.layout_cheque_number, 12);
    sViewsWithIds.put(R.id.layout_description, 13);
    sViewsWithIds.put(R.id.layout_level_navigation, 14);
    sViewsWithIds.put(R.id.layout_sayad_id, 15);
    sViewsWithIds.put(R.id.view_amount, 16);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * All bits set until the constructor's invalidateAll replaces them with 0x1.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivitySayadChequeRegisterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 18 slots, matching the highest index 17 used in the casts below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }

  private ActivitySayadChequeRegisterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 3 is cast to a binding rather than a view, because mapBindings stores the included
    // layout's binding in that position.
    super(bindingComponent, root, 0,
        (Button) bindings[1],
        (Button) bindings[2],
        (ViewButtonWithProgressBinding) bindings[3],
        (InputRowComponent) bindings[4],
        (Button) bindings[5],
        (TextView) bindings[6],
        (TextView) bindings[7],
        (TextView) bindings[8],
        (Button) bindings[9],
        (InputRowComponent) bindings[10],
        (InputRowComponent) bindings[11],
        (LinearLayout) bindings[12],
        (InputRowComponent) bindings[13],
        (LevelNavigationLayout) bindings[14],
        (InputRowComponent) bindings[15],
        (InputRowComponent) bindings[16],
        (ViewHeaderWithBackBinding) bindings[17]);
    // Marks both include bindings as contained in this one.
    setContainedBinding(this.buttonContinue);
    setContainedBinding(this.viewHeaderWithBack);
    this.mboundView0 = (LinearLayout) bindings[0];
    // Removes the tag that identified the root during mapping.
    this.mboundView0.setTag(null);
    // Lets later binding lookups on the root return this instance.
    setRootTag(root);
    // Queues the first bind pass, which in turn runs both includes.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // The includes have their own flags and are not reset by setting mDirtyFlags.
    buttonContinue.invalidateAll();
    viewHeaderWithBack.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Lock guards mDirtyFlags, which invalidateAll and executeBindings also change.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in either include keeps this binding pending.
    if (buttonContinue.hasPendingBindings()) {
      return true;
    }
    if (viewHeaderWithBack.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout declares no variables, so false is returned for any id.
    boolean variableSet = true;
    variableSet = false;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    // Both includes receive the same lifecycle owner as this binding.
    super.setLifecycleOwner(lifecycleOwner);
    buttonContinue.setLifecycleOwner(lifecycleOwner);
    viewHeaderWithBack.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing observable is registered, so no field change ever triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and clearing the flag together keeps a concurrent invalidateAll from being dropped.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // A bind pass here consists only of executing the two includes.
    executeBindingsOn(buttonContinue);
    executeBindingsOn(viewHeaderWithBack);
  }
}
