/*
 * Builds the revoke digital cheque detail binding from an inflated tree. The include table puts
 * the view_button_with_progress binding at slot 1, and the id table maps the seventeen other views
 * to slots 2 to 18, with the root LinearLayout at slot 0. The private constructor passes slots 1
 * to 18 to the parent in order and links the button binding as a child. From then on,
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each cover this binding
 * and then the button binding.
 */
package mob.banking.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import mobile.banking.view.ResponsiveTextRowComponent;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import mob.banking.android.R;

public class FragmentDetailRevokeDigitalChequeBindingImpl extends FragmentDetailRevokeDigitalChequeBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The table size of 19 matches the bindings array. The entry for slot 0 means the include sits
    // directly in the root, and its binding goes to slot 1.
    sIncludes = new ViewDataBinding.IncludedLayouts(19);
    sIncludes.setIncludes(0,
        new String[] {"view_button_with_progress"},
        new int[] {1},
        new int[] {R.layout.view_button_with_progress});
    // Ids take slots 2 to 18 because slot 0 is the root and slot 1 is the included button binding.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.amount_field, 2);
    sViewsWithIds.put(R.id.cheque_media_field, 3);
    sViewsWithIds.put(R.id.cheque_type_field, 4);
    sViewsWithIds.put(R.id.deadline_time_field, 5);
    sViewsWithIds.put(R.id.deposit_number_field, 6);
    sViewsWithIds.put(R.id.sayad_id_field, 7);
    sViewsWithIds.put(R.id.serial_number_field, 8);
    sViewsWithIds.put(R.id.series_number_field, 9);
    sViewsWithIds.put(R.id.share_amount_field, 10);
    sViewsWithIds.put(R.id.share_cheque_media_field, 11);
    sViewsWithIds.put(R.id.share_cheque_type_field, 12);
    sViewsWithIds.put(R.id.share_deadline_time_field, 13);
    sViewsWithIds.put(R.id.share_deposit_number_field, 14);
    sViewsWithIds.put(R.id.share_layout, 15);
    sViewsWithIds.put(R.id.share_sayad_id_field, 16);
    sViewsWithIds.put(R.id.share_serial_number_field, 17);
    sViewsWithIds.put(R.id.share_series_number_field, 18);
  }

  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentDetailRevokeDigitalChequeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 19 slots: the root, the button binding and seventeen id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }

  private FragmentDetailRevokeDigitalChequeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 is a binding, slot 15 a LinearLayout and the rest ResponsiveTextRowComponent. A
    // mismatch between these casts and the layout's view classes throws ClassCastException.
    super(bindingComponent, root, 0,
        (ViewButtonWithProgressBinding) bindings[1],
        (ResponsiveTextRowComponent) bindings[2],
        (ResponsiveTextRowComponent) bindings[3],
        (ResponsiveTextRowComponent) bindings[4],
        (ResponsiveTextRowComponent) bindings[5],
        (ResponsiveTextRowComponent) bindings[6],
        (ResponsiveTextRowComponent) bindings[7],
        (ResponsiveTextRowComponent) bindings[8],
        (ResponsiveTextRowComponent) bindings[9],
        (ResponsiveTextRowComponent) bindings[10],
        (ResponsiveTextRowComponent) bindings[11],
        (ResponsiveTextRowComponent) bindings[12],
        (ResponsiveTextRowComponent) bindings[13],
        (ResponsiveTextRowComponent) bindings[14],
        (LinearLayout) bindings[15],
        (ResponsiveTextRowComponent) bindings[16],
        (ResponsiveTextRowComponent) bindings[17],
        (ResponsiveTextRowComponent) bindings[18]);
    // Links the button binding to this parent, so a rebind it requests is routed through this
    // binding.
    setContainedBinding(this.inquiryStateRevokeButton);
    this.mboundView0 = (LinearLayout) bindings[0];
    // Removes the root's marker tag. setRootTag then records this binding on the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // The button binding is invalidated too, so the scheduled pass refreshes it along with this
    // one.
    inquiryStateRevokeButton.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the button binding counts as pending work here.
    if (inquiryStateRevokeButton.hasPendingBindings()) {
      return true;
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
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The button binding gets the same owner, so both follow one lifecycle.
    inquiryStateRevokeButton.setLifecycleOwner(lifecycleOwner);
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
    // This binding has nothing of its own to write. The pass only runs the button binding's
    // pending work after clearing this binding's flags.
    executeBindingsOn(inquiryStateRevokeButton);
  }
}
