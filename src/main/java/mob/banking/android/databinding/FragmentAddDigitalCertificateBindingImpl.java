/*
 * Concrete binding for the add-digital-certificate layout that also owns the binding of an
 * included view_button_with_progress layout. The static block describes a thirteen-slot array:
 * slot 0 for the root, ten slots for views with ids, slot 4 for the container holding the include
 * and slot 3 for the included binding. After the parent constructor receives these, the nested
 * binding is registered as contained. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each pass on to it as well.
 */
package mob.banking.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import mob.banking.android.R;
import mobile.banking.view.TextRowComponent;

public class FragmentAddDigitalCertificateBindingImpl extends FragmentAddDigitalCertificateBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // 13 slots: the root, the included binding at 3, its container at 4, and ten views with ids.
    sIncludes = new ViewDataBinding.IncludedLayouts(13);
    // Declares that the view in slot 4 holds one include of view_button_with_progress whose
    // binding is stored in slot 3; that is why slot 3 is cast to ViewButtonWithProgressBinding.
    sIncludes.setIncludes(4,
        new String[] {"view_button_with_progress"},
        new int[] {3},
        new int[] {R.layout.view_button_with_progress});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.buttonContinue, 1);
    sViewsWithIds.put(R.id.choose_deposit_ll, 2);
    sViewsWithIds.put(R.id.CorrectButton, 5);
    sViewsWithIds.put(R.id.digital_certificate_amount, 6);
    sViewsWithIds.put(R.id.layout_amount, 7);
    sViewsWithIds.put(R.id.layoutFullName, 8);
    sViewsWithIds.put(R.id.layout_issue_date, 9);
    sViewsWithIds.put(R.id.layoutNationalCode, 10);
    sViewsWithIds.put(R.id.payment_confirm_ll, 11);
    sViewsWithIds.put(R.id.select_deposit, 12);
  }

  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentAddDigitalCertificateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private FragmentAddDigitalCertificateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (Button) bindings[1],
        (LinearLayout) bindings[2],
        (ViewButtonWithProgressBinding) bindings[3],
        (LinearLayout) bindings[4],
        (Button) bindings[5],
        (TextRowComponent) bindings[6],
        (TextRowComponent) bindings[7],
        (TextRowComponent) bindings[8],
        (TextRowComponent) bindings[9],
        (TextRowComponent) bindings[10],
        (LinearLayout) bindings[11],
        (TextView) bindings[12]);
    // Registers the nested binding as contained so it is tied to this binding's rebinding and
    // lifecycle.
    setContainedBinding(this.confirmButton);
    // controllerLL has no entry in sViewsWithIds; mapBindings finds it by its tag, which is
    // cleared once mapped.
    this.controllerLL.setTag(null);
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
    // Invalidating the nested binding too means a full refresh of this layout also refreshes the
    // included button's views.
    confirmButton.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the included layout counts as pending for the whole tree, so the result can
    // be true even when this mask is 0.
    if (confirmButton.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // This layout declares no variables, so every id is rejected.
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so the included layout observes with the same lifecycle owner as this one.
    confirmButton.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Nothing here reads the mask, so it is just cleared; executeBindingsOn then runs the nested
      // binding's pending work in the same pass.
      mDirtyFlags = 0;
    }
    executeBindingsOn(confirmButton);
  }
}
