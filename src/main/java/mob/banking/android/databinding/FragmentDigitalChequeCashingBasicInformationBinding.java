/*
 * Holds the views of the fragment_digital_cheque_cashing_basic_information layout. These are an
 * included button with its own nested binding, an accept radio group and button, an input row and
 * a deposit source picker. Both inflate overloads inflate the layout with the default binding
 * component, and bind wraps a view already inflated from it. The protected constructor sets the
 * fields once.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import mobile.banking.view.InputRowComponent;
import mobile.banking.view.DepositSourceComponent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class FragmentDigitalChequeCashingBasicInformationBinding extends ViewDataBinding {
  /**
   * This is a nested binding rather than a View because the button comes from an included layout.
   * Its views are reached through this object.
   */
  @NonNull
  public final ViewButtonWithProgressBinding okButton;

  @NonNull
  public final RadioButton radioButtonAccept;

  @NonNull
  public final RadioGroup radioGroupAccept;

  @NonNull
  public final InputRowComponent sayadIdLayout;

  @NonNull
  public final DepositSourceComponent sourceDepositLayout;

  /**
   * Assigns the views without null checks, after the base constructor records the root and the
   * local field count.
   */
  protected FragmentDigitalChequeCashingBasicInformationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewButtonWithProgressBinding okButton,
      RadioButton radioButtonAccept,
      RadioGroup radioGroupAccept,
      InputRowComponent sayadIdLayout,
      DepositSourceComponent sourceDepositLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.okButton = okButton;
    this.radioButtonAccept = radioButtonAccept;
    this.radioGroupAccept = radioGroupAccept;
    this.sayadIdLayout = sayadIdLayout;
    this.sourceDepositLayout = sourceDepositLayout;
  }

  /**
   * When attachToRoot is true the inflated tree is added to root; otherwise root only supplies
   * layout parameters.
   */
  @NonNull
  public static FragmentDigitalChequeCashingBasicInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentDigitalChequeCashingBasicInformationBinding>inflateInternal(inflater, R.layout.fragment_digital_cheque_cashing_basic_information, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Equivalent to passing a null parent with no attaching, so the returned root has no parent.
   */
  @NonNull
  public static FragmentDigitalChequeCashingBasicInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentDigitalChequeCashingBasicInformationBinding>inflateInternal(inflater, R.layout.fragment_digital_cheque_cashing_basic_information, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view's layout is fragment_digital_cheque_cashing_basic_information.
   */
  public static FragmentDigitalChequeCashingBasicInformationBinding bind(@NonNull View view) {
    return (FragmentDigitalChequeCashingBasicInformationBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_digital_cheque_cashing_basic_information);
  }
}
