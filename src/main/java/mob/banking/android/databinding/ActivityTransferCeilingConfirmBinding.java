/*
 * Gives typed access to the views of the transfer-ceiling confirmation layout and to one untyped
 * variable, vm. A caller gets an instance from one of the static inflate methods, which inflate
 * the layout resource, or from bind, which attaches to a view already inflated from it. Both
 * routes go through the default binding component. The four view fields are set once in the
 * constructor, and the subclass's setVm stores the variable in mVm, which getVm reads back.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class ActivityTransferCeilingConfirmBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout confirmIncreaseCeilingLayout;

  @NonNull
  public final Button correctionButton;

  @NonNull
  public final Button okButton;

  @NonNull
  public final LinearLayout rowsLayout;

  /**
   * Holds the last value passed to setVm; it stays null until setVm is first called, and getVm
   * returns it as stored.
   */
  @Bindable
  protected Object mVm;

  protected ActivityTransferCeilingConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout confirmIncreaseCeilingLayout,
      Button correctionButton,
      Button okButton,
      LinearLayout rowsLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmIncreaseCeilingLayout = confirmIncreaseCeilingLayout;
    this.correctionButton = correctionButton;
    this.okButton = okButton;
    this.rowsLayout = rowsLayout;
  }

  public abstract void setVm(@Nullable Object vm);

  @Nullable
  public Object getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityTransferCeilingConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the inflated tree is
    // returned without being added to it.
    return ViewDataBinding.<ActivityTransferCeilingConfirmBinding>inflateInternal(inflater, R.layout.activity_transfer_ceiling_confirm, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTransferCeilingConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // A null root and false return the tree detached and without parent layout parameters.
    return ViewDataBinding.<ActivityTransferCeilingConfirmBinding>inflateInternal(inflater, R.layout.activity_transfer_ceiling_confirm, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ActivityTransferCeilingConfirmBinding bind(@NonNull View view) {
    return (ActivityTransferCeilingConfirmBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_transfer_ceiling_confirm);
  }
}
