/*
 * Builds the register digital cheque detail binding, whose layout includes
 * view_details_register_digital_cheque twice. The include table tells mapBindings to place the
 * nested bindings at slots 1 and 2 and their containers at slots 3 and 4, with the root at 0.
 * After construction, invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings
 * each act on this binding and then on both nested bindings. A rebind of the parent therefore also
 * refreshes the two included copies.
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

public class FragmentDetailRegisterDigitalChequeBindingImpl extends FragmentDetailRegisterDigitalChequeBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The table size of 5 matches the bindings array. The entry for slot 3 says that view,
    // requestLayout, includes view_details_register_digital_cheque with its binding stored at slot
    // 1. The entry for slot 4 places the second copy's binding at slot 2.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(3,
        new String[] {"view_details_register_digital_cheque"},
        new int[] {1},
        new int[] {R.layout.view_details_register_digital_cheque});
    sIncludes.setIncludes(4,
        new String[] {"view_details_register_digital_cheque"},
        new int[] {2},
        new int[] {R.layout.view_details_register_digital_cheque});
    // No view is mapped by id alone. The two containers are found by tag, which is why their tags
    // are cleared below.
    sViewsWithIds = null;
  }

  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentDetailRegisterDigitalChequeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 slots: the root, two nested bindings and two containers.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private FragmentDetailRegisterDigitalChequeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (ViewDetailsRegisterDigitalChequeBinding) bindings[1],
        (LinearLayout) bindings[3],
        (ViewDetailsRegisterDigitalChequeBinding) bindings[2],
        (LinearLayout) bindings[4]);
    // Each nested binding is linked to this parent, so a rebind requested by a child goes through
    // this binding.
    setContainedBinding(this.infoLayout);
    setContainedBinding(this.shareInfoLayout);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.requestLayout.setTag(null);
    this.shareRootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // Invalidation cascades to both nested bindings before a pass is scheduled, so all three
    // rebind together.
    infoLayout.invalidateAll();
    shareInfoLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in either nested binding counts as pending work here.
    if (infoLayout.hasPendingBindings()) {
      return true;
    }
    if (shareInfoLayout.hasPendingBindings()) {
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
    // Both nested bindings get the same owner, so they follow the same lifecycle as this one.
    super.setLifecycleOwner(lifecycleOwner);
    infoLayout.setLifecycleOwner(lifecycleOwner);
    shareInfoLayout.setLifecycleOwner(lifecycleOwner);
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
    // This binding has nothing of its own to apply. The pass only runs each nested binding's
    // pending work, after clearing its own flags.
    executeBindingsOn(infoLayout);
    executeBindingsOn(shareInfoLayout);
  }
}
