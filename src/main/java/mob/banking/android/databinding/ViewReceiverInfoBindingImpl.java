/*
 * Builds the receiver info binding by collecting twelve views: the root in slot 0 and eleven
 * identified views in slots 1 to 11. It keeps no private root field; the root goes to the parent
 * as rootLayout. No values are bound, so the dirty flag only tracks requested rebinds.
 */
package mob.banking.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public class ViewReceiverInfoBindingImpl extends ViewReceiverInfoBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // The root layout has no entry here because the root is collected into slot 0 regardless.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.legal_input_layout, 1);
    sViewsWithIds.put(R.id.legal_radio, 2);
    sViewsWithIds.put(R.id.phone_et, 3);
    sViewsWithIds.put(R.id.real_input_layout, 4);
    sViewsWithIds.put(R.id.real_legal_radio_group, 5);
    sViewsWithIds.put(R.id.real_radio, 6);
    sViewsWithIds.put(R.id.receiver_address, 7);
    sViewsWithIds.put(R.id.receiver_name_et, 8);
    sViewsWithIds.put(R.id.national_number_et, 9);
    sViewsWithIds.put(R.id.mobile_et, 10);
    sViewsWithIds.put(R.id.national_id_et, 11);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ViewReceiverInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 12 is the root plus the eleven ids, so the highest slot read is 11.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private ViewReceiverInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 is passed ninth, matching the position of rootLayout in the parent constructor.
    super(bindingComponent, root, 0,
        (LinearLayout) bindings[1],
        (RadioButton) bindings[2],
        (EditText) bindings[3],
        (LinearLayout) bindings[4],
        (RadioGroup) bindings[5],
        (RadioButton) bindings[6],
        (TextView) bindings[7],
        (TextView) bindings[8],
        (LinearLayout) bindings[0],
        (EditText) bindings[9],
        (EditText) bindings[10],
        (EditText) bindings[11]);
    // The tag is cleared through the public field, since the root has no private reference in this
    // class.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Leaves the flag at 0x1, so hasPendingBindings is true until the first executeBindings.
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
