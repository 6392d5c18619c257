/*
 * Concrete binding for the cashing basic information layout, which embeds one included button
 * layout with its own binding. The constructor maps six slots from the tree, registers the
 * included binding as a child and marks everything dirty. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each forward to that child, so the child rebinds whenever
 * this binding does. No variables are declared, so setVariable and onFieldChange always return
 * false.
 */
package mob.banking.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import mobile.banking.view.InputRowComponent;
import mobile.banking.view.DepositSourceComponent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import mob.banking.android.R;

public class FragmentDigitalChequeCashingBasicInformationBindingImpl extends FragmentDigitalChequeCashingBasicInformationBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Six slots: the root at 0, the included button at 1 and four id-mapped views at 2 to 5.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    // Records that the root, at index 0, includes view_button_with_progress, and that its binding
    // goes into slot 1.
    sIncludes.setIncludes(0,
        new String[] {"view_button_with_progress"},
        new int[] {1},
        new int[] {R.layout.view_button_with_progress});
    // The ids take slots 2 to 5, after the root and the include.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.radio_button_accept, 2);
    sViewsWithIds.put(R.id.radio_group_accept, 3);
    sViewsWithIds.put(R.id.sayad_id_layout, 4);
    sViewsWithIds.put(R.id.source_deposit_layout, 5);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * All bits are set until the constructor's invalidateAll leaves only bit 0.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentDigitalChequeCashingBasicInformationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private FragmentDigitalChequeCashingBasicInformationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (ViewButtonWithProgressBinding) bindings[1],
        (RadioButton) bindings[2],
        (RadioGroup) bindings[3],
        (InputRowComponent) bindings[4],
        (DepositSourceComponent) bindings[5]);
    // Makes this binding the container of the button's binding, so rebind requests from the button
    // are routed through this one.
    setContainedBinding(this.okButton);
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
    // Passes the invalidation on so the included button also rebinds on the next pass.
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
    // Pending work in the child counts as pending here, even when this binding's own flags are
    // clear.
    if (okButton.hasPendingBindings()) {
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
    // Passes the owner down so the included button's bindings observe the same lifecycle.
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
    // This binding has no expressions of its own, so running the included button's pending
    // bindings is the only work in this pass.
    executeBindingsOn(okButton);
  }
}
