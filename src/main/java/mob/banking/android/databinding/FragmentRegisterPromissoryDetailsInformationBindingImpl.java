/*
 * Concrete binding for the details-information layout: it maps the inflated tree into an
 * eleven-slot array, wraps the three included layouts as child bindings, and forwards
 * invalidation, pending checks, lifecycle owners and binding passes to each child. The layout has
 * no variables or observable fields of its own, so this binding's dirty flag only marks that a
 * pass is due; the children's own flags decide what they redraw. Callers go through the public
 * constructor, whose mapping pass must run before the private one casts the slots.
 */
package mob.banking.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import mob.banking.android.R;

public class FragmentRegisterPromissoryDetailsInformationBindingImpl extends FragmentRegisterPromissoryDetailsInformationBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Includes are listed as exporter, receiver, button but given slots 1, 3 and 2. The exporter
    // lands in bindings[1], the button in bindings[2] and the receiver in bindings[3], matching
    // the constructor casts, so changing one array without the others would cast a binding to the
    // wrong type.
    sIncludes = new ViewDataBinding.IncludedLayouts(11);
    sIncludes.setIncludes(0,
        new String[] {"view_exporter_info", "view_receiver_info", "view_button_with_progress"},
        new int[] {1, 3, 2},
        new int[] {R.layout.view_exporter_info, R.layout.view_receiver_info, R.layout.view_button_with_progress});
    sViewsWithIds = new SparseIntArray();
    // Plain views fill slots 4 to 10 after the three includes.
    sViewsWithIds.put(R.id.promissory_wizard, 4);
    sViewsWithIds.put(R.id.radio_pay_to_bank, 5);
    sViewsWithIds.put(R.id.receiver_icon, 6);
    sViewsWithIds.put(R.id.receiver_separator, 7);
    sViewsWithIds.put(R.id.receiver_title, 8);
    sViewsWithIds.put(R.id.receiver_type_layout, 9);
    sViewsWithIds.put(R.id.segment_pay_to, 10);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Starts with every bit set; invalidateAll in the constructor resets it to one, and any nonzero
   * value means a pass is pending.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentRegisterPromissoryDetailsInformationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 11 slots: the root at 0, three includes and seven id-tagged views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private FragmentRegisterPromissoryDetailsInformationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (ViewExporterInfoBinding) bindings[1],
        (ViewButtonWithProgressBinding) bindings[2],
        (ViewReceiverInfoBinding) bindings[3],
        (mobile.banking.view.LevelNavigationLayout) bindings[4],
        (RadioButton) bindings[5],
        (ImageView) bindings[6],
        (View) bindings[7],
        (TextView) bindings[8],
        (LinearLayout) bindings[9],
        (RadioGroup) bindings[10]);
    // Each included binding becomes a child before invalidateAll below, so the first pass reaches
    // all three.
    setContainedBinding(this.exporterView);
    setContainedBinding(this.okButton);
    setContainedBinding(this.receiverView);
    this.mboundView0 = (LinearLayout) bindings[0];
    // The root's layout tag is cleared, and setRootTag then records this binding on the root view
    // so it can be looked up from the view later.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // Children are invalidated with the parent, so a full refresh redraws all three included
    // layouts.
    exporterView.invalidateAll();
    okButton.invalidateAll();
    receiverView.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Checks the children in order and stops at the first with pending work; pending work in any
    // child counts as pending here.
    if (exporterView.hasPendingBindings()) {
      return true;
    }
    if (okButton.hasPendingBindings()) {
      return true;
    }
    if (receiverView.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Always false, since no variable ids are declared.
    boolean variableSet = true;
    variableSet = false;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The owner is passed down so the included layouts observe the same lifecycle as this one.
    exporterView.setLifecycleOwner(lifecycleOwner);
    okButton.setLifecycleOwner(lifecycleOwner);
    receiverView.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so no field change ever triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Flags are cleared before the children run, so an invalidation raised during their pass
      // marks a new pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Each child runs its own pending bindings in declaration order: exporter, button, then
    // receiver.
    executeBindingsOn(exporterView);
    executeBindingsOn(okButton);
    executeBindingsOn(receiverView);
  }
}
