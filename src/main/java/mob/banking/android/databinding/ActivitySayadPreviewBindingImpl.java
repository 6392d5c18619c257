/*
 * Populates the preview binding's 22 fields by mapping the inflated tree into a 23-slot array. Two
 * includes are mapped at different depths: the header under the root, and the continue-button
 * binding under the buttonLayout container in slot 3. Both include bindings are registered as
 * contained and follow this binding through invalidation, lifecycle owner changes and bind passes.
 * One dirty bit, guarded by the instance lock, tells hasPendingBindings whether a rebind is due.
 * No variables or observable fields exist.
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
import androidx.recyclerview.widget.RecyclerView;
import mob.banking.android.R;
import mobile.banking.view.LevelNavigationLayout;
import mobile.banking.view.TextRowComponent;

public class ActivitySayadPreviewBindingImpl extends ActivitySayadPreviewBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // 23 slots: 0 is the root, 1 is the continue include, 2 to 21 are views and 22 is the header
    // include.
    sIncludes = new ViewDataBinding.IncludedLayouts(23);
    // The header include is declared on slot 0, so it is a direct child of the root.
    sIncludes.setIncludes(0,
        new String[] {"view_header_with_back"},
        new int[] {22},
        new int[] {R.layout.view_header_with_back});
    // The button include is declared on slot 3, buttonLayout, so mapBindings looks for it inside
    // that container. That is why slot 3 has no id entry below.
    sIncludes.setIncludes(3,
        new String[] {"view_button_with_progress"},
        new int[] {1},
        new int[] {R.layout.view_button_with_progress});
    // Ids cover slots 2 and 4 to 21. Slot 3 is found through its tag because it hosts an include.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.button_correction, 2);
    sViewsWithIds.put(R.id.layout_amount, 4);
    sViewsWithIds.put(R.id.layout_bank_name, 5);
    sViewsWithIds.put(R.id.layout_cheque_number_serial_no, 6);
    sViewsWithIds.put(R.id.layout_cheque_number_series, 7);
    sViewsWithIds.put(R.id.layout_cheque_type, 8);
    sViewsWithIds.put(R.id.layout_exp_date, 9);
    sViewsWithIds.put(R.id.layout_reason, 10);
    sViewsWithIds.put(R.id.layout_sayad_id, 11);
    sViewsWithIds.put(R.id.layout_sheba, 12);
    sViewsWithIds.put(R.id.layout_top_info, 13);
    sViewsWithIds.put(R.id.level, 14);
    sViewsWithIds.put(R.id.level2_text, 15);
    sViewsWithIds.put(R.id.level3_text, 16);
    sViewsWithIds.put(R.id.recycler_view_receivers, 17);
    sViewsWithIds.put(R.id.recycler_view_signers, 18);
    sViewsWithIds.put(R.id.text_view_des_title, 19);
    sViewsWithIds.put(R.id.text_view_description, 20);
    sViewsWithIds.put(R.id.title_receipt_cheque, 21);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Every bit is set until the constructor's invalidateAll narrows it to 0x1.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivitySayadPreviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 23 must stay at least one above the largest slot index, which is 22.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
  }

  private ActivitySayadPreviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 holds a binding, not a view, because mapBindings stores the include's binding there.
    super(bindingComponent, root, 0,
        (ViewButtonWithProgressBinding) bindings[1],
        (Button) bindings[2],
        (LinearLayout) bindings[3],
        (TextRowComponent) bindings[4],
        (TextRowComponent) bindings[5],
        (TextRowComponent) bindings[6],
        (TextRowComponent) bindings[7],
        (TextRowComponent) bindings[8],
        (TextRowComponent) bindings[9],
        (TextRowComponent) bindings[10],
        (TextRowComponent) bindings[11],
        (TextRowComponent) bindings[12],
        (LinearLayout) bindings[13],
        (LevelNavigationLayout) bindings[14],
        (TextView) bindings[15],
        (TextView) bindings[16],
        (RecyclerView) bindings[17],
        (RecyclerView) bindings[18],
        (TextView) bindings[19],
        (TextView) bindings[20],
        (TextView) bindings[21],
        (ViewHeaderWithBackBinding) bindings[22]);
    setContainedBinding(this.buttonContinue);
    setContainedBinding(this.viewHeaderWithBack);
    // buttonLayout was found by its tag, so that tag is cleared just like the root's.
    this.buttonLayout.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Makes a later lookup on the root view return this binding.
    setRootTag(root);
    // Schedules the first pass, which runs both includes.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // Each include tracks its own dirty state, so it needs its own invalidateAll.
    buttonContinue.invalidateAll();
    viewHeaderWithBack.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Locked read of the flag that invalidateAll and executeBindings also write.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Either include being pending makes this binding pending too.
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
    boolean variableSet = true;
    // Returns false for any id, since no variables are declared.
    variableSet = false;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Keeps both includes on the same lifecycle owner as this binding.
    buttonContinue.setLifecycleOwner(lifecycleOwner);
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
      // Resetting inside the lock means an invalidation arriving later sets the bit again for the
      // next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The bind pass only executes the two includes.
    executeBindingsOn(buttonContinue);
    executeBindingsOn(viewHeaderWithBack);
  }
}
