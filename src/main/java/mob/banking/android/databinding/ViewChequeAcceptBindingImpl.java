/*
 * Writes a cheque amount from an inquiry result into the amount row. setInformation stores the
 * entity, sets dirty bit 0x1, notifies observers and requests a rebind, while invalidateAll sets
 * bit 0x2. When either bit is pending, executeBindings follows information, then its cheque info,
 * then the amount, checking each step for null, and puts the formatted amount into the row's inner
 * text view. The other six rows are only mapped and exposed.
 */
package mob.banking.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import mobile.banking.view.TextRowComponent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.BR;
import mob.banking.android.R;

public class ViewChequeAcceptBindingImpl extends ViewChequeAcceptBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 7 follow the base constructor's argument order; slot 0 is the root, so the count
    // passed to mapBindings is 8.
    sViewsWithIds.put(R.id.layout_agent_name, 1);
    sViewsWithIds.put(R.id.layout_agent_national_code, 2);
    sViewsWithIds.put(R.id.layout_amount, 3);
    sViewsWithIds.put(R.id.layout_bank_name, 4);
    sViewsWithIds.put(R.id.layout_description, 5);
    sViewsWithIds.put(R.id.layout_due_date, 6);
    sViewsWithIds.put(R.id.layout_status, 7);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Bit 0x1 means information changed and bit 0x2 means a full refresh; it starts with all bits
   * set so a pass is pending.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ViewChequeAcceptBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ViewChequeAcceptBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast assumes a TextRowComponent at that id; a different view class would throw here.
    super(bindingComponent, root, 0,
        (TextRowComponent) bindings[1],
        (TextRowComponent) bindings[2],
        (TextRowComponent) bindings[3],
        (TextRowComponent) bindings[4],
        (TextRowComponent) bindings[5],
        (TextRowComponent) bindings[6],
        (TextRowComponent) bindings[7]);
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the lookup tag mapBindings used on the root.
    this.mboundView0.setTag(null);
    // Links the binding to its root view for later lookup.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the full-refresh bit; it alone is enough for the amount row to be rewritten.
      mDirtyFlags = 0x2L;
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
    // Sets the entity when the id is BR.information; every other id returns false.
    if (BR.information == variableId) {
      setInformation((mobile.banking.rest.entity.sayyad.PichakChequeInquiryResultResponseEntity) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setInformation(@Nullable mobile.banking.rest.entity.sayyad.PichakChequeInquiryResultResponseEntity Information) {
    this.mInformation = Information;
    synchronized(this) {
      // OR keeps a pending refresh: after construction the flags are 0x2, and setInformation makes
      // them 0x3.
      mDirtyFlags |= 0x1L;
    }
    // Observers learn of the new entity at once; the row changes only in the scheduled pass.
    notifyPropertyChanged(BR.information);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Fields inside the entity are not observed, so changing them does not rebind; calling
    // setInformation again is what refreshes the row.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Cleared under the lock so a setInformation during this pass keeps its bit for the next
      // one.
      mDirtyFlags = 0;
    }
    // Read once so the whole pass works from one entity.
    mobile.banking.rest.entity.sayyad.PichakChequeInquiryResultResponseEntity information = mInformation;
    // These start null so a missing link leaves the amount null instead of skipping the write.
    mobile.banking.rest.entity.sayyad.PichakChequeInfoResponseEntity informationChequeInfo = null;
    java.lang.String informationChequeInfoAmount = null;

    // Mask 0x3 covers both bits: flags 0x1, 0x2 or 0x3 each cause the amount to be read and
    // written.
    if ((dirtyFlags & 0x3L) != 0) {
      if (information != null) {
        informationChequeInfo = information.getChequeInfo();
      }
      // An entity without cheque info also leaves the amount null.
      if (informationChequeInfo != null) {
        informationChequeInfoAmount = informationChequeInfo.getAmount();
      }
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {
      // Reaches through the row's own binding to its value text view; getCurrencyValue receives
      // null whenever the entity, its cheque info or the amount is missing.
      this.layoutAmount.dataBinding.textViewValue.setText(mobile.banking.util.Utils.INSTANCE.getCurrencyValue(informationChequeInfoAmount));
    }
  }
}
