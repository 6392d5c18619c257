/*
 * Fills the offline ceiling cell from a TransferOfflineCeilingModelView. Construction maps the
 * root and five id views into a six-slot array, passes the five to the superclass and marks
 * everything dirty. setVm, called directly or through setVariable with BR.vm, stores the model,
 * sets bit 0x1 and requests a rebind; executeBindings then writes amount, source and date text and
 * hands the status name to the status row.
 */
package mob.banking.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.BR;
import mob.banking.android.R;
import mobile.banking.view.TextRowComponent;
import mobile.banking.viewmodel.TransferOfflineCeilingModelView;

public class ViewTransferCeilingOfflineCellBindingImpl extends ViewTransferCeilingOfflineCellBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot indices must match the casts in the private constructor: 1 to 3 are TextViews, 4 is the
    // ImageView and 5 is the TextRowComponent.
    sViewsWithIds.put(R.id.ceilingAmount, 1);
    sViewsWithIds.put(R.id.ceilingSource, 2);
    sViewsWithIds.put(R.id.ceilingCreateDate, 3);
    sViewsWithIds.put(R.id.deleteImage, 4);
    sViewsWithIds.put(R.id.text_status, 5);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Bit 0x1 means vm changed and 0x2 means everything is invalid; the constructor replaces the
   * all-ones start value with 0x2.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ViewTransferCeilingOfflineCellBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: the root at 0 plus the five ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ViewTransferCeilingOfflineCellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (TextView) bindings[1],
        (TextView) bindings[2],
        (TextView) bindings[3],
        (ImageView) bindings[4],
        (TextRowComponent) bindings[5]);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is kept apart from setVm's 0x1, so the 0x3 mask catches either one.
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
    // Only BR.vm is accepted, and any other id returns false; the cast throws ClassCastException
    // for a non-null object of another type.
    if (BR.vm == variableId) {
      setVm((TransferOfflineCeilingModelView) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setVm(@Nullable TransferOfflineCeilingModelView Vm) {
    this.mVm = Vm;
    synchronized(this) {
      // OR keeps a pending 0x2, so a model set before the first pass still counts as a full
      // invalidation.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.vm);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Read and cleared under the lock, so a setVm that arrives mid-pass leaves a flag for the
      // next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    TransferOfflineCeilingModelView vm = mVm;
    // Example: after setVm(model) the flags are 0x1, the mask test passes, and all four values are
    // written. With a null vm the views keep their earlier content.
    if ((dirtyFlags & 0x3L) != 0 && vm != null) {
      this.ceilingAmount.setText(vm.getAmount());
      this.ceilingSource.setText(vm.getSourceDeposit());
      this.ceilingCreateDate.setText(vm.getCreateDate());
      // The status goes through TextRowComponent's static setter rather than setText, because
      // textStatus is not a TextView.
      TextRowComponent.setTextValue(this.textStatus, vm.getStatusName());
    }
  }
}
