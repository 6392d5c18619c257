/*
 * Builds the concrete binding for the digital-certificate layout. It walks the inflated tree once
 * to collect the root, one included button binding and five views found by id, then keeps a dirty
 * flag that drives rebinds. The layout declares no variables or observable fields, so a rebind
 * only clears the flag and forwards to the included button binding. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each pass through to that child so the
 * two behave as one binding.
 */
package mob.banking.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import mob.banking.android.R;
import mobile.banking.view.TextRowComponent;

public class FragmentMyDigitalCertificateBindingImpl extends FragmentMyDigitalCertificateBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The array has seven slots. Slot 0 is the root, slot 1 is the included button binding and
    // slots 2 to 6 are the views listed below. The include is declared inside the view in slot 0.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    sIncludes.setIncludes(0,
        new String[] {"view_button_with_progress"},
        new int[] {1},
        new int[] {R.layout.view_button_with_progress});
    sViewsWithIds = new SparseIntArray();
    // Each id maps to the slot its view fills in the array from mapBindings. These slots must
    // match the casts in the private constructor, or the wrong view lands in a field.
    sViewsWithIds.put(R.id.delete_request, 2);
    sViewsWithIds.put(R.id.digital_certificate_info, 3);
    sViewsWithIds.put(R.id.empty_view, 4);
    sViewsWithIds.put(R.id.expiration_date, 5);
    sViewsWithIds.put(R.id.issue_date, 6);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * All bits are set until the constructor's invalidateAll narrows it to one bit. Any nonzero
   * value means a rebind is pending.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentMyDigitalCertificateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings returns an Object array of size 7 indexed as set up in the static block, and the
    // private constructor casts each slot to its field type.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private FragmentMyDigitalCertificateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (ViewButtonWithProgressBinding) bindings[1],
        (TextView) bindings[2],
        (LinearLayout) bindings[3],
        (TextView) bindings[4],
        (TextRowComponent) bindings[5],
        (TextRowComponent) bindings[6]);
    // Registers the included binding as a child so that its pending changes run through this
    // binding.
    setContainedBinding(this.addCertificate);
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the root LinearLayout's tag before setRootTag stores this binding on the root view,
    // which is how bind and lookups find it later.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks everything dirty and requests the first rebind, so the views are bound before the
    // first draw.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The flag is only read and written under this object's lock, here, in hasPendingBindings and
    // in executeBindings.
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // The child is invalidated before requestRebind so that the scheduled pass also refreshes the
    // included button.
    addCertificate.invalidateAll();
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
    // flag is 0.
    if (addCertificate.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout has no variables, so every variableId is rejected.
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the owner on so the included button binding observes the same lifecycle.
    addCertificate.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered (local field count 0), so no change is ever handled.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // The flag is cleared under the lock before the child runs, so an invalidateAll arriving
      // mid-pass leaves it nonzero for another pass.
      mDirtyFlags = 0;
    }
    executeBindingsOn(addCertificate);
  }
}
