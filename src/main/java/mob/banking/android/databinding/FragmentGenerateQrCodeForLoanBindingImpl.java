/*
 * Builds the loan QR-code binding: the constructor has mapBindings walk the inflated tree into a
 * five-slot array, casts each slot to its field type, links the two included layouts as child
 * bindings and marks everything dirty. The layout declares no variables or observable fields, so a
 * rebind only clears this level's dirty flag and then runs the pending bindings of the button and
 * banner children. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings all
 * forward to both children, which keeps the nested layouts in step with the parent.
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
import mobile.banking.view.AmountLayout;

public class FragmentGenerateQrCodeForLoanBindingImpl extends FragmentGenerateQrCodeForLoanBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Five slots: 0 is the root, 1 and 2 are the included button and banner, and 3 and 4 are the
    // plain views found by id; the same count goes to mapBindings.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(0,
        new String[] {"view_button_with_progress", "layout_info_content"},
        new int[] {1, 2},
        new int[] {R.layout.view_button_with_progress, R.layout.layout_info_content});
    // Maps view ids to slots, e.g. R.id.view_amount lands in bindings[4] and becomes viewAmount.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.contentLayout, 3);
    sViewsWithIds.put(R.id.view_amount, 4);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Starts with every bit set, but the constructor's invalidateAll narrows it to bit 1; zero means
   * no work is pending at this level.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentGenerateQrCodeForLoanBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private FragmentGenerateQrCodeForLoanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (ViewButtonWithProgressBinding) bindings[1],
        (LayoutInfoContentBinding) bindings[2],
        (LinearLayout) bindings[3],
        (AmountLayout) bindings[4]);
    // Both children are linked before invalidateAll below reaches into them.
    setContainedBinding(this.generateQrButton);
    setContainedBinding(this.topBanner);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Tags the root with this binding so a later bind on the same view finds this instance.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // Children are invalidated too, otherwise a full refresh would leave the included views
    // unrefreshed.
    generateQrButton.invalidateAll();
    topBanner.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Work pending in either child counts as pending here, even when this level's flag is zero.
    if (generateQrButton.hasPendingBindings()) {
      return true;
    }
    if (topBanner.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // No variable is declared for this layout, so every id is refused and false is returned.
    variableSet = false;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the owner down so the included layouts observe the same lifecycle as the parent.
    generateQrButton.setLifecycleOwner(lifecycleOwner);
    topBanner.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable field is registered (local field count 0), so no change notice ever triggers a
    // rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Clearing under the lock lets hasPendingBindings report false for this level as soon as a
      // pass begins.
      mDirtyFlags = 0;
    }
    // Runs after the parent's flag is cleared: button first, then banner.
    executeBindingsOn(generateQrButton);
    executeBindingsOn(topBanner);
  }
}
