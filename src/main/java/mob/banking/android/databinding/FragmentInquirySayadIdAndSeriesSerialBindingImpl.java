/*
 * Builds the cheque inquiry binding. The constructor has mapBindings fill a ten-slot array, casts
 * each slot into the parent's nine fields, links the included button as a child binding and
 * invalidates everything. No variables or observable fields exist for this layout, so a rebind
 * only clears the local dirty flag and runs the child's pending work. Invalidation, pending checks
 * and lifecycle owner all forward to that single child.
 */
package mob.banking.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;
import mobile.banking.view.InputRowComponent;

public class FragmentInquirySayadIdAndSeriesSerialBindingImpl extends FragmentInquirySayadIdAndSeriesSerialBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Ten slots: 0 is the root, 2 is the included button, and 1 and 3 through 9 are views found by
    // id.
    sIncludes = new ViewDataBinding.IncludedLayouts(10);
    sIncludes.setIncludes(0,
        new String[] {"view_button_with_progress"},
        new int[] {2},
        new int[] {R.layout.view_button_with_progress});
    // The id map skips slot 2 because the include table already fills it; e.g. R.id.chequeSegment
    // goes to slot 1 and R.id.layout_cheque_number to slot 3.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.chequeSegment, 1);
    sViewsWithIds.put(R.id.layout_cheque_number, 3);
    sViewsWithIds.put(R.id.sayad_id_button, 4);
    sViewsWithIds.put(R.id.sayad_id_layout, 5);
    sViewsWithIds.put(R.id.serial_edit_text, 6);
    sViewsWithIds.put(R.id.series_edit_text, 7);
    sViewsWithIds.put(R.id.series_serial_button, 8);
    sViewsWithIds.put(R.id.title_inquiry_type_text_view, 9);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * All bits set at first; the constructor's invalidateAll reduces it to bit 1, and zero means no
   * local work pending.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentInquirySayadIdAndSeriesSerialBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private FragmentInquirySayadIdAndSeriesSerialBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot numbers decide each cast: bindings[2] becomes the button binding, and bindings[5], [6]
    // and [7] become the sayad id, serial and series rows in that order.
    super(bindingComponent, root, 0,
        (RadioGroup) bindings[1],
        (ViewButtonWithProgressBinding) bindings[2],
        (LinearLayout) bindings[3],
        (RadioButton) bindings[4],
        (InputRowComponent) bindings[5],
        (InputRowComponent) bindings[6],
        (InputRowComponent) bindings[7],
        (RadioButton) bindings[8],
        (TextView) bindings[9]);
    // Links the child binding before invalidateAll below reaches it.
    setContainedBinding(this.inquiryButton);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Tags the root so a later bind on the same view returns this instance.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // A full refresh also refreshes the included button's views.
    inquiryButton.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Work pending in the child keeps this binding reported as pending.
    if (inquiryButton.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Every variable id is rejected because the layout declares none.
    variableSet = false;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The included button shares the parent's lifecycle owner.
    inquiryButton.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable field is registered, so this never asks for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Cleared under the lock so pending checks see that the pass has started.
      mDirtyFlags = 0;
    }
    // Only the child has bindings to execute.
    executeBindingsOn(inquiryButton);
  }
}
