/*
 * Concrete binding for the revoke layout that fills the base fields from a nine-slot array and
 * keeps the included progress-button binding in step with this one. The include table puts
 * view_button_with_progress at slot 1 under the root. The id table puts the seven other views in
 * slots 2 to 8, and slot 0 holds the root LinearLayout. Each lifecycle step is forwarded:
 * invalidateAll invalidates the nested binding, hasPendingBindings checks it, setLifecycleOwner
 * passes the owner down, and executeBindings runs its bindings after clearing this binding's
 * flags.
 */
package mob.banking.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import mobile.banking.view.ResponsiveTextRowComponent;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import mob.banking.android.R;

public class FragmentRevokeDigitalChequeBindingImpl extends FragmentRevokeDigitalChequeBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Nine slots, matching the count given to mapBindings; the first argument 0 to setIncludes
    // names the containing view, the root, and the included layout lands in slot 1.
    sIncludes = new ViewDataBinding.IncludedLayouts(9);
    sIncludes.setIncludes(0,
        new String[] {"view_button_with_progress"},
        new int[] {1},
        new int[] {R.layout.view_button_with_progress});
    sViewsWithIds = new SparseIntArray();
    // Ids start at slot 2 because slot 1 is taken by the include; reusing 1 here would put a plain
    // view where the constructor expects a binding.
    sViewsWithIds.put(R.id.cancel_button, 2);
    sViewsWithIds.put(R.id.cheque_media_field, 3);
    sViewsWithIds.put(R.id.cheque_type_field, 4);
    sViewsWithIds.put(R.id.deposit_number_field, 5);
    sViewsWithIds.put(R.id.sayad_id_field, 6);
    sViewsWithIds.put(R.id.serial_number_field, 7);
    sViewsWithIds.put(R.id.series_number_field, 8);
  }

  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentRevokeDigitalChequeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // For the include, mapBindings stores a ViewButtonWithProgressBinding in slot 1 rather than a
    // view, which is why the constructor casts that slot to the binding type.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private FragmentRevokeDigitalChequeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (ViewButtonWithProgressBinding) bindings[1],
        (Button) bindings[2],
        (ResponsiveTextRowComponent) bindings[3],
        (ResponsiveTextRowComponent) bindings[4],
        (ResponsiveTextRowComponent) bindings[5],
        (ResponsiveTextRowComponent) bindings[6],
        (ResponsiveTextRowComponent) bindings[7],
        (ResponsiveTextRowComponent) bindings[8]);
    // Registers the button binding as contained, so a rebind it requests is routed through this
    // binding instead of being scheduled on its own.
    setContainedBinding(this.revokeButton);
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
    // The nested binding is invalidated as well; without this its bindings would stay stale after
    // a full invalidation of this one.
    revokeButton.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the nested button counts as pending here, even when this binding's own flags
    // are already zero.
    if (revokeButton.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns false for every id, so any variable set on this binding is reported as not applied.
    boolean variableSet = true;
    variableSet = false;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passing the owner down lets the included button observe the same lifecycle as this binding.
    revokeButton.setLifecycleOwner(lifecycleOwner);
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
    // Runs after the flag reset, so every executeBindings pass here also rebinds the included
    // button.
    executeBindingsOn(revokeButton);
  }
}
