/*
 * Holds the two views of the fragment_digital_cheque_inquiry_cashing layout: an included progress
 * button, exposed as its nested binding, and an input row. Callers get an instance from either
 * inflate overload or from bind on an existing view. All three use the default binding component.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import mobile.banking.view.InputRowComponent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class FragmentDigitalChequeInquiryCashingBinding extends ViewDataBinding {
  /**
   * A nested binding for the included button layout, so its views are reached through this object.
   */
  @NonNull
  public final ViewButtonWithProgressBinding okButton;

  @NonNull
  public final InputRowComponent sayadIdLayout;

  /**
   * Stores both references without checks, after the base constructor records the root.
   */
  protected FragmentDigitalChequeInquiryCashingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewButtonWithProgressBinding okButton,
      InputRowComponent sayadIdLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.okButton = okButton;
    this.sayadIdLayout = sayadIdLayout;
  }

  /**
   * attachToRoot decides whether the new tree is added to root or only takes its layout
   * parameters.
   */
  @NonNull
  public static FragmentDigitalChequeInquiryCashingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentDigitalChequeInquiryCashingBinding>inflateInternal(inflater, R.layout.fragment_digital_cheque_inquiry_cashing, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as passing a null parent and false.
   */
  @NonNull
  public static FragmentDigitalChequeInquiryCashingBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentDigitalChequeInquiryCashingBinding>inflateInternal(inflater, R.layout.fragment_digital_cheque_inquiry_cashing, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only for views inflated from fragment_digital_cheque_inquiry_cashing.
   */
  public static FragmentDigitalChequeInquiryCashingBinding bind(@NonNull View view) {
    return (FragmentDigitalChequeInquiryCashingBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_digital_cheque_inquiry_cashing);
  }
}
