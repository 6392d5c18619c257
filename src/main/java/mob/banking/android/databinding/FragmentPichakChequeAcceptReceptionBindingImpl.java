/*
 * Builds the concrete binding for the cheque-accept reception layout. It collects the root, the
 * shareLayout container and three included bindings, two of them copies of the same cheque-accept
 * layout. No view is looked up by id: every field comes from an include or an include host. The
 * binding has no variables, so its dirty flag only triggers rebinds that forward to the three
 * children, always in the order informationLayout, shareInformation, shareTitle.
 */
package mob.banking.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import mob.banking.android.R;

public class FragmentPichakChequeAcceptReceptionBindingImpl extends FragmentPichakChequeAcceptReceptionBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The array has five slots. Slot 0 is the root, and slot 1 is the cheque-accept include
    // directly under it.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(0,
        new String[] {"view_cheque_accept"},
        new int[] {1},
        new int[] {R.layout.view_cheque_accept});
    // Includes declared inside the view in slot 4, shareLayout. view_double_title_value goes to
    // slot 3 and view_cheque_accept to slot 2, so the slot order differs from the order in which
    // the includes are listed.
    sIncludes.setIncludes(4,
        new String[] {"view_double_title_value", "view_cheque_accept"},
        new int[] {3, 2},
        new int[] {R.layout.view_double_title_value, R.layout.view_cheque_accept});
    // The map is empty because every field is reached through an include or its host view rather
    // than by id.
    sViewsWithIds = new SparseIntArray();
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * All bits are set until the constructor's invalidateAll sets it to 1.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentPichakChequeAcceptReceptionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: root, two cheque-accept copies, title row and shareLayout.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private FragmentPichakChequeAcceptReceptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (ViewChequeAcceptBinding) bindings[1],
        (ViewChequeAcceptBinding) bindings[2],
        (ViewDoubleTitleValueBinding) bindings[3],
        (LinearLayout) bindings[4]);
    // shareLayout hosts includes, so its tag is cleared in the same way as the root's.
    this.shareLayout.setTag(null);
    // All three included bindings become children so their rebinds run through this one.
    setContainedBinding(this.informationLayout);
    setContainedBinding(this.shareInformation);
    setContainedBinding(this.shareTitle);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks this binding and every child dirty and schedules the first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // Each child is invalidated before requestRebind so one pass refreshes all three.
    informationLayout.invalidateAll();
    shareInformation.invalidateAll();
    shareTitle.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Returns true as soon as the own flag or any child has pending work, checking in field order.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (informationLayout.hasPendingBindings()) {
      return true;
    }
    if (shareInformation.hasPendingBindings()) {
      return true;
    }
    if (shareTitle.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  /**
   * The layout has no variables, so this always returns false.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    variableSet = false;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // The same owner is handed to each of the three children.
    super.setLifecycleOwner(lifecycleOwner);
    informationLayout.setLifecycleOwner(lifecycleOwner);
    shareInformation.setLifecycleOwner(lifecycleOwner);
    shareTitle.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no observed fields, this never reports a change.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flag is cleared under the lock before the children run, so an invalidation arriving
    // during the pass still leaves work pending.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Runs the children's pending bindings in the same order they were invalidated.
    executeBindingsOn(informationLayout);
    executeBindingsOn(shareInformation);
    executeBindingsOn(shareTitle);
  }
}
