/*
 * Builds the concrete binding for the cheque-accept layout. It fills five slots from the inflated
 * tree: the root, two included bindings and two widgets by id. With no variables or observed
 * fields, its dirty flag only records that a rebind was requested. Every lifecycle and rebind call
 * is forwarded to both included bindings in the same order, informationLayout then submit.
 */
package mob.banking.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import mob.banking.android.R;

public class FragmentPichakChequeAcceptBindingImpl extends FragmentPichakChequeAcceptBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The array has five slots. Slot 0 is the root, slot 1 is view_cheque_accept, slot 2 is
    // view_button_with_progress, and slots 3 and 4 are the two widgets mapped by id below.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(0,
        new String[] {"view_cheque_accept", "view_button_with_progress"},
        new int[] {1, 2},
        new int[] {R.layout.view_cheque_accept, R.layout.view_button_with_progress});
    sViewsWithIds = new SparseIntArray();
    // Slot numbers here continue after the two include slots. They must line up with the casts of
    // bindings[3] and bindings[4].
    sViewsWithIds.put(R.id.editTextDescription, 3);
    sViewsWithIds.put(R.id.radio_button_accept, 4);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * All bits are set until invalidateAll in the constructor sets it to 1. Zero means nothing is
   * pending.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentPichakChequeAcceptBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The size passed to mapBindings, 5, must equal the number of slots declared in the static
    // block.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private FragmentPichakChequeAcceptBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (ViewChequeAcceptBinding) bindings[1],
        (ViewButtonWithProgressBinding) bindings[2],
        (EditText) bindings[3],
        (RadioButton) bindings[4]);
    // Both included bindings become children of this one, so their rebinds run through it.
    setContainedBinding(this.informationLayout);
    setContainedBinding(this.submit);
    this.mboundView0 = (LinearLayout) bindings[0];
    // The root's tag is cleared so that setRootTag can attach this binding to the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The write is locked so it does not race with the read-and-clear in executeBindings.
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // Children are invalidated before requestRebind so a single scheduled pass covers the whole
    // tree.
    informationLayout.invalidateAll();
    submit.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // This binding's own flag is checked first, then each child in turn. The first pending one
    // returns true.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (informationLayout.hasPendingBindings()) {
      return true;
    }
    if (submit.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  /**
   * Always returns false, because this layout accepts no variable.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    variableSet = false;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Both children receive the same owner as this binding.
    informationLayout.setLifecycleOwner(lifecycleOwner);
    submit.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so no change is ever reported.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flag is cleared under the lock before the children run. An invalidateAll during the pass
    // therefore leaves a nonzero flag and causes another pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The children run in declaration order, informationLayout then submit.
    executeBindingsOn(informationLayout);
    executeBindingsOn(submit);
  }
}
