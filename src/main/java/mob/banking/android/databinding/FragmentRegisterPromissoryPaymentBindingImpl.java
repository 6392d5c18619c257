/*
 * Completes the payment binding by mapping the layout's nine slots and keeping a single dirty
 * flag. The private constructor casts slots 1 to 8 to the parent's field types in the parent's
 * argument order, then tags the root and invalidates. There are no variables and no observed
 * fields. The binding pass therefore only clears the pending flag and leaves every view as the
 * caller set it.
 */
package mob.banking.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public class FragmentRegisterPromissoryPaymentBindingImpl extends FragmentRegisterPromissoryPaymentBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers here must match the casts in the private constructor. For example, the id
    // mapped to 3 becomes the layoutAmount argument because bindings[3] is passed third.
    sViewsWithIds.put(R.id.buttonContinue, 1);
    sViewsWithIds.put(R.id.description_text, 2);
    sViewsWithIds.put(R.id.layout_amount, 3);
    sViewsWithIds.put(R.id.layout_amount_commission, 4);
    sViewsWithIds.put(R.id.layout_amount_payable, 5);
    sViewsWithIds.put(R.id.payment_description, 6);
    sViewsWithIds.put(R.id.promissory_wizard, 7);
    sViewsWithIds.put(R.id.select_deposit, 8);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * All bits are set at first, and the constructor's invalidateAll narrows the mask to 0x1.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentRegisterPromissoryPaymentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 9 is the root in slot 0 plus the eight id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private FragmentRegisterPromissoryPaymentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (Button) bindings[1],
        (TextView) bindings[2],
        (mobile.banking.view.ResponsiveTextRowComponent) bindings[3],
        (mobile.banking.view.ResponsiveTextRowComponent) bindings[4],
        (mobile.banking.view.ResponsiveTextRowComponent) bindings[5],
        (TextView) bindings[6],
        (mobile.banking.view.LevelNavigationLayout) bindings[7],
        (TextView) bindings[8]);
    // The root LinearLayout's tag is cleared before setRootTag stores this binding on it.
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Runs after every field is assigned and schedules the first binding pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // A single bit is enough because the layout has no bound expressions to track separately.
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
    boolean variableSet = true;
    // No variable id is accepted, so any id returns false.
    variableSet = false;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With a local field count of 0, no observable is registered, so there is nothing to react to.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and zeroing the mask under the lock means a concurrent invalidateAll either lands
    // before the reset or sets the flag again afterwards.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
