/*
 * Exposes the views of fragment_digital_cheque_register as typed fields: registerBtn, which is the
 * binding of an included view_button_with_progress layout, and the TextViews selectDeposit and
 * selectPageCount. Callers obtain an instance through inflate or bind. These go to the data
 * binding library with the default component and get back the concrete subclass, which passes the
 * located views to the protected constructor.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class FragmentDigitalChequeRegisterBinding extends ViewDataBinding {
  /**
   * A nested binding, not a View. The subclass forwards invalidation, pending checks and the
   * lifecycle owner to it.
   */
  @NonNull
  public final ViewButtonWithProgressBinding registerBtn;

  @NonNull
  public final TextView selectDeposit;

  @NonNull
  public final TextView selectPageCount;

  /**
   * Only subclasses call this, passing the included binding and the two text views in field order.
   */
  protected FragmentDigitalChequeRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewButtonWithProgressBinding registerBtn,
      TextView selectDeposit,
      TextView selectPageCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.registerBtn = registerBtn;
    this.selectDeposit = selectDeposit;
    this.selectPageCount = selectPageCount;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters.
   */
  @NonNull
  public static FragmentDigitalChequeRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentDigitalChequeRegisterBinding>inflateInternal(inflater, R.layout.fragment_digital_cheque_register, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDigitalChequeRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentDigitalChequeRegisterBinding>inflateInternal(inflater, R.layout.fragment_digital_cheque_register, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps an already inflated view of this layout. The cast depends on the library matching the
   * layout id.
   */
  public static FragmentDigitalChequeRegisterBinding bind(@NonNull View view) {
    return (FragmentDigitalChequeRegisterBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_digital_cheque_register);
  }
}
