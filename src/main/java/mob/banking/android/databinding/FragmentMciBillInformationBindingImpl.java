/*
 * Builds the MCI bill information binding. The constructor maps the tree into six slots, casts
 * them into the five fields, keeps the root and invalidates. The layout has no included layouts,
 * variables or observable fields, so there are no child bindings, and a rebind only clears the
 * dirty flag.
 */
package mob.banking.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public class FragmentMciBillInformationBindingImpl extends FragmentMciBillInformationBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // No included layouts, so no child bindings need linking or forwarding.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Views map to slots 1 to 5; slot 0 holds the root.
    sViewsWithIds.put(R.id.card_component, 1);
    sViewsWithIds.put(R.id.deposit_component, 2);
    sViewsWithIds.put(R.id.divider, 3);
    sViewsWithIds.put(R.id.inquiry_bill_btn, 4);
    sViewsWithIds.put(R.id.view_mobile_input, 5);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * All bits set at first; the constructor's invalidateAll leaves only bit 1.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentMciBillInformationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: the root plus the five views found by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private FragmentMciBillInformationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order fixes each cast, e.g. bindings[4] becomes inquiryBillBtn.
    super(bindingComponent, root, 0,
        (mobile.banking.view.CardSourceComponent) bindings[1],
        (mobile.banking.view.DepositSourceComponent) bindings[2],
        (View) bindings[3],
        (Button) bindings[4],
        (mobile.banking.view.ViewMobileInput) bindings[5]);
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the root's tag once mapping is done.
    this.mboundView0.setTag(null);
    // Tags the root so a later bind on it returns this instance.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // Only the local flag is set, since there are no children.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // With no children, only the local flag decides the answer.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    variableSet = false;
    // Every variable id is rejected because the layout declares none.
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so no change ever triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Clearing the flag is the whole pass, since no view here has a bound expression.
      mDirtyFlags = 0;
    }
  }
}
