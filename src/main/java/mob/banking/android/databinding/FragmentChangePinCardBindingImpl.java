/*
 * Fills the abstract change-PIN binding from the inflated tree and tracks whether a rebind is
 * owed. The constructor walks the tree once through mapBindings into a seven-slot array. It casts
 * each slot into the parent's fields, registers the included button binding and then calls
 * invalidateAll. Pending work is kept in mDirtyFlags under the instance lock. No variables are
 * declared, so after clearing the flags executeBindings has only the nested button binding to run.
 */
package mob.banking.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;
import mobile.banking.view.LoadingTryAgainView;
import mobile.banking.view.PinCardComponent;
import mobile.banking.view.TextRowComponent;

public class FragmentChangePinCardBindingImpl extends FragmentChangePinCardBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Seven slots: 0 is the root, 1, 2, 4 and 5 are found by id, 3 is the content layout and 6 is
    // the included button binding. The include is registered under parent slot 3, so the button
    // layout sits inside contentLayout.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    sIncludes.setIncludes(3,
        new String[] {"view_button_with_progress"},
        new int[] {6},
        new int[] {R.layout.view_button_with_progress});
    // Maps view ids to array slots so mapBindings can place views by id. Slots 0 and 3 are not
    // listed here; their tags are cleared in the constructor after mapping.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.card_name, 1);
    sViewsWithIds.put(R.id.cardNumber, 2);
    sViewsWithIds.put(R.id.loading_try_layout, 4);
    sViewsWithIds.put(R.id.pin_card_component, 5);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * All bits set means dirty from the start, until the constructor's invalidateAll narrows it to
   * bit 0. Any nonzero value counts as pending.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentChangePinCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven is the slot count: the highest index, 6, plus one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private FragmentChangePinCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (TextRowComponent) bindings[1],
        (TextRowComponent) bindings[2],
        (ViewButtonWithProgressBinding) bindings[6],
        (LinearLayout) bindings[3],
        (LoadingTryAgainView) bindings[4],
        (PinCardComponent) bindings[5]);
    // Makes this binding the container of the button binding, so the button's rebind requests are
    // routed through this one.
    setContainedBinding(this.changePinBtn);
    this.contentLayout.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root view so a later bind call on the same root can find it.
    setRootTag(root);
    // Marks the binding dirty and schedules the first pass, so executeBindings runs once even
    // though nothing has been set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // The nested binding is invalidated too; without this, a full invalidation would leave the
    // button layout's own flags untouched.
    changePinBtn.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Reports pending work if either this binding or the button binding still has some.
    if (changePinBtn.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variables are declared for this layout, so every id ends up rejected with false.
    boolean variableSet = true;
    variableSet = false;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    changePinBtn.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With zero local fields nothing is observed, so no field change ever triggers a rebind here.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Takes and clears the flags in one locked step, so an invalidation arriving during the pass
      // sets them again instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Running the nested binding here keeps the button in step whenever this binding executes.
    executeBindingsOn(changePinBtn);
  }
}
