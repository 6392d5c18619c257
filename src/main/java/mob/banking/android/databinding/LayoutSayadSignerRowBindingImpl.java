/*
 * Binds a signer row to a SayadItemParentSignerViewModel. The constructor finds the root and three
 * child views by the slot numbers in sViewsWithIds, passes them up, and schedules a first rebind.
 * setViewModel, reached directly or through setVariable, stores the model, raises dirty bit 1 and
 * requests a rebind; executeBindings clears the flags and copies id title and id code into their
 * text views. The delete icon is passed to the base class but not written here.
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
import mob.banking.android.R;

public class LayoutSayadSignerRowBindingImpl extends LayoutSayadSignerRowBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slots 1 to 3 line up with the casts in the private constructor; slot 0 is the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layout_delete, 1);
    sViewsWithIds.put(R.id.text_id_code, 2);
    sViewsWithIds.put(R.id.text_id_title, 3);
  }

  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags = 0xffffffffffffffffL;

  public LayoutSayadSignerRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: root, layout_delete, text_id_code, text_id_title.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private LayoutSayadSignerRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 0 local fields, so edits inside the model reach the views only when setViewModel is
    // called again.
    super(bindingComponent, root, 0,
        (ImageView) bindings[1],
        (TextView) bindings[2],
        (TextView) bindings[3]);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets bit 1 and requests the first pass that fills the text views once a model is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs, so the all-ones start value drops to bit 1.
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
    // Any other id returns false; a model of the wrong type makes the cast throw
    // ClassCastException.
    if (mob.banking.android.BR.viewModel == variableId) {
      setViewModel((mobile.banking.viewmodel.SayadItemParentSignerViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable mobile.banking.viewmodel.SayadItemParentSignerViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      // ORs in bit 1, keeping any other pending bits until the next pass clears them.
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and clearing under the lock means a setViewModel during this pass raises a new bit
      // and another rebind.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    mobile.banking.viewmodel.SayadItemParentSignerViewModel viewModel = mViewModel;
    // A null model leaves both text views unchanged.
    if (viewModel != null) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textIdTitle, viewModel.getIdTitle());
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textIdCode, viewModel.getIdCode());
    }
  }
}
