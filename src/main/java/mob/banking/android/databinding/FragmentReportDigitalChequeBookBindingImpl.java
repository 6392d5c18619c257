/*
 * Completes the cheque-book report binding. It maps four slots, one of which holds the included
 * button's binding, and keeps one dirty flag. Construction registers the included binding as a
 * child, tags the root and invalidates both bindings. hasPendingBindings, setLifecycleOwner and
 * executeBindings each also pass through to the included binding. That keeps the included
 * binding's state in step with this one, even though this binding writes nothing to its own views.
 */
package mob.banking.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import mob.banking.android.R;

public class FragmentReportDigitalChequeBookBindingImpl extends FragmentReportDigitalChequeBookBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0 is the root, the two id-mapped views take slots 1 and 2, and the include takes slot
    // 3, so the array needs 4 entries.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    // The string is the include's tag, and the int arrays give its slot (3) and layout resource,
    // so mapBindings builds a nested binding there.
    sIncludes.setIncludes(0,
        new String[] {"view_button_with_progress"},
        new int[] {3},
        new int[] {R.layout.view_button_with_progress});
    // Only two ids are mapped, because slot 3 is filled through the include entry.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.select_deposit, 1);
    sViewsWithIds.put(R.id.chakad_refrence_number_edit_text, 2);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * All bits are set at first, and the constructor's invalidateAll narrows the mask to 0x1.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentReportDigitalChequeBookBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 4 matches the slot count in the static block.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private FragmentReportDigitalChequeBookBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (Button) bindings[1],
        (EditText) bindings[2],
        (ViewButtonWithProgressBinding) bindings[3]);
    // Makes this binding the container of showButton, so rebind requests from it go through this
    // binding.
    setContainedBinding(this.showButton);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // showButton is already set by the parent constructor here, and invalidateAll calls into it.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // The included binding keeps its own flags, so it has to be invalidated separately.
    showButton.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the included button counts as pending here, even when this binding's own
    // mask is clear.
    if (showButton.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // No variable id is accepted, so any id returns false.
    variableSet = false;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so the included binding runs under the same lifecycle owner.
    showButton.setLifecycleOwner(lifecycleOwner);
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
    // Runs on every pass, so the included button's pending work is carried out even when nothing
    // here changed.
    executeBindingsOn(showButton);
  }
}
