/*
 * Concrete binding for the inquiry result layout. It maps eight slots, the root plus seven views
 * by id, and passes the seven views to the abstract parent. There are no includes, variables or
 * observed fields, so setVariable and onFieldChange return false and executeBindings only clears
 * the dirty flag. The constructor runs invalidateAll once, which sets the single flag bit and
 * schedules a pass.
 */
package mob.banking.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import mobile.banking.view.TextRowComponent;
import mobile.banking.view.StatusTextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public class FragmentDigitalChequeInquiryResultCashingBindingImpl extends FragmentDigitalChequeInquiryResultCashingBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Null because this layout has no included layouts.
    sIncludes = null;
    // The ids fill slots 1 to 7 in order, with slot 0 kept for the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.reason_text, 1);
    sViewsWithIds.put(R.id.sayad_id_layout, 2);
    sViewsWithIds.put(R.id.share_layout, 3);
    sViewsWithIds.put(R.id.share_reason_text, 4);
    sViewsWithIds.put(R.id.share_sayad_id_layout, 5);
    sViewsWithIds.put(R.id.share_status_value, 6);
    sViewsWithIds.put(R.id.status_value, 7);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * All bits are set at construction and cut to bit 0 by invalidateAll.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentDigitalChequeInquiryResultCashingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight slots: the root at index 0 plus seven id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private FragmentDigitalChequeInquiryResultCashingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (TextView) bindings[1],
        (TextRowComponent) bindings[2],
        (LinearLayout) bindings[3],
        (TextView) bindings[4],
        (TextRowComponent) bindings[5],
        (StatusTextView) bindings[6],
        (StatusTextView) bindings[7]);
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the mapping tag on the root before setRootTag records this binding on it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // Defers the pass to the next scheduled rebind instead of running it inline.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Nonzero flags mean a pass is still pending.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variable ids exist, so every call reports the variable as not set.
    boolean variableSet = true;
    variableSet = false;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and clearing happen together under the lock, so an invalidation that arrives just
      // after is not lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
