/*
 * Concrete binding for the register-promissory details layout: a single mapBindings pass fills a
 * 32-slot array with the root LinearLayout at index 0 and the 31 id-tagged views at 1 to 31, which
 * the private constructor casts and passes to the parent in that order. The layout has no
 * variables, observable fields or child bindings, so the dirty flag is its only state and
 * executeBindings only clears it. Every view is reached by id lookup, and content must be pushed
 * into the fields by whoever holds the binding.
 */
package mob.banking.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import mob.banking.android.R;
import mobile.banking.view.LevelNavigationLayout;
import mobile.banking.view.PromissoryInfoView;
import mobile.banking.view.ResponsiveTextRowComponent;

public class FragmentRegisterPromissoryDetailsBindingImpl extends FragmentRegisterPromissoryDetailsBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Sized for all 32 slots but given no include entries, so mapBindings resolves every slot
    // through sViewsWithIds.
    sIncludes = new ViewDataBinding.IncludedLayouts(32);
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 13 hold three visible party views and ten visible rows, 14 to 17 the button,
    // wizard, recipient view and share container, and 18 to 31 the fourteen share-prefixed views.
    // Each value must match the cast at the same index in the private constructor.
    sViewsWithIds.put(R.id.endorsements_view, 1);
    sViewsWithIds.put(R.id.exporter_view, 2);
    sViewsWithIds.put(R.id.guarantor_view, 3);
    sViewsWithIds.put(R.id.layout_amount, 4);
    sViewsWithIds.put(R.id.layout_description, 5);
    sViewsWithIds.put(R.id.layout_due_date, 6);
    sViewsWithIds.put(R.id.layout_endorsement_state, 7);
    sViewsWithIds.put(R.id.layout_guarantee_state, 8);
    sViewsWithIds.put(R.id.layout_issue_date, 9);
    sViewsWithIds.put(R.id.layout_pay_to, 10);
    sViewsWithIds.put(R.id.layout_role, 11);
    sViewsWithIds.put(R.id.layout_status, 12);
    sViewsWithIds.put(R.id.layout_unique_number, 13);
    sViewsWithIds.put(R.id.ok_button, 14);
    sViewsWithIds.put(R.id.promissory_wizard, 15);
    sViewsWithIds.put(R.id.recipient_view, 16);
    sViewsWithIds.put(R.id.root_share, 17);
    sViewsWithIds.put(R.id.share_endorsements_view, 18);
    sViewsWithIds.put(R.id.share_exporter_view, 19);
    sViewsWithIds.put(R.id.share_guarantor_view, 20);
    sViewsWithIds.put(R.id.share_layout_amount, 21);
    sViewsWithIds.put(R.id.share_layout_description, 22);
    sViewsWithIds.put(R.id.share_layout_due_date, 23);
    sViewsWithIds.put(R.id.share_layout_endorsement_state, 24);
    sViewsWithIds.put(R.id.share_layout_guarantee_state, 25);
    sViewsWithIds.put(R.id.share_layout_issue_date, 26);
    sViewsWithIds.put(R.id.share_layout_pay_to, 27);
    sViewsWithIds.put(R.id.share_layout_role, 28);
    sViewsWithIds.put(R.id.share_layout_status, 29);
    sViewsWithIds.put(R.id.share_layout_unique_number, 30);
    sViewsWithIds.put(R.id.share_recipient_view, 31);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Starts with every bit set; invalidateAll in the constructor resets it to one, and any nonzero
   * value means a pass is pending.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentRegisterPromissoryDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 32 is the root plus the 31 ids above; a smaller count would make the array too short for
    // index 31.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
  }

  private FragmentRegisterPromissoryDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (PromissoryInfoView) bindings[1],
        (PromissoryInfoView) bindings[2],
        (PromissoryInfoView) bindings[3],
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
        (Button) bindings[14],
        (LevelNavigationLayout) bindings[15],
        (PromissoryInfoView) bindings[16],
        (LinearLayout) bindings[17],
        (PromissoryInfoView) bindings[18],
        (PromissoryInfoView) bindings[19],
        (PromissoryInfoView) bindings[20],
        (ResponsiveTextRowComponent) bindings[21],
        (ResponsiveTextRowComponent) bindings[22],
        (ResponsiveTextRowComponent) bindings[23],
        (ResponsiveTextRowComponent) bindings[24],
        (ResponsiveTextRowComponent) bindings[25],
        (ResponsiveTextRowComponent) bindings[26],
        (ResponsiveTextRowComponent) bindings[27],
        (ResponsiveTextRowComponent) bindings[28],
        (ResponsiveTextRowComponent) bindings[29],
        (ResponsiveTextRowComponent) bindings[30],
        (PromissoryInfoView) bindings[31]);
    this.mboundView0 = (LinearLayout) bindings[0];
    // The root's layout tag is cleared, and setRootTag then records this binding on the root view
    // so it can be looked up from the view later.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the flag and schedules the first binding pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Written under the instance lock so it stays consistent with hasPendingBindings and
      // executeBindings.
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
    // No variable ids exist for this layout, so every id is rejected.
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // There are no child bindings to forward the owner to, so only the base class records it.
    super.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so no field change ever triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flag is the whole pass, since no view takes a bound value.
      mDirtyFlags = 0;
    }
  }
}
