/*
 * Gives typed references to the views of the add-digital-certificate fragment layout: five
 * TextRowComponent rows, three LinearLayout containers, two buttons and a TextView. The field
 * confirmButton is not a view but the ViewButtonWithProgressBinding of an included layout, so its
 * own views are reached through that nested binding. No binding variable is declared, and callers
 * work with these fields directly. Instances are created by inflate from the layout resource or
 * attached to an existing view by bind, each through the default binding component.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;
import mobile.banking.view.TextRowComponent;

public abstract class FragmentAddDigitalCertificateBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonContinue;

  @NonNull
  public final LinearLayout chooseDepositLL;

  /**
   * Binding of the included view_button_with_progress layout. The subclass passes invalidation,
   * pending-binding checks, the lifecycle owner and binding execution on to it, so it must not be
   * replaced after construction.
   */
  @NonNull
  public final ViewButtonWithProgressBinding confirmButton;

  @NonNull
  public final LinearLayout controllerLL;

  @NonNull
  public final Button CorrectButton;

  @NonNull
  public final TextRowComponent digitalCertificateAmount;

  @NonNull
  public final TextRowComponent layoutAmount;

  @NonNull
  public final TextRowComponent layoutFullName;

  @NonNull
  public final TextRowComponent layoutIssueDate;

  @NonNull
  public final TextRowComponent layoutNationalCode;

  @NonNull
  public final LinearLayout paymentConfirmLL;

  @NonNull
  public final TextView selectDeposit;

  protected FragmentAddDigitalCertificateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonContinue,
      LinearLayout chooseDepositLL,
      ViewButtonWithProgressBinding confirmButton,
      LinearLayout controllerLL,
      Button CorrectButton,
      TextRowComponent digitalCertificateAmount,
      TextRowComponent layoutAmount,
      TextRowComponent layoutFullName,
      TextRowComponent layoutIssueDate,
      TextRowComponent layoutNationalCode,
      LinearLayout paymentConfirmLL,
      TextView selectDeposit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonContinue = buttonContinue;
    this.chooseDepositLL = chooseDepositLL;
    this.confirmButton = confirmButton;
    this.controllerLL = controllerLL;
    this.CorrectButton = CorrectButton;
    this.digitalCertificateAmount = digitalCertificateAmount;
    this.layoutAmount = layoutAmount;
    this.layoutFullName = layoutFullName;
    this.layoutIssueDate = layoutIssueDate;
    this.layoutNationalCode = layoutNationalCode;
    this.paymentConfirmLL = paymentConfirmLL;
    this.selectDeposit = selectDeposit;
  }

  @NonNull
  public static FragmentAddDigitalCertificateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is true the tree is added to root; when false, root only supplies layout
    // parameters.
    return ViewDataBinding.<FragmentAddDigitalCertificateBinding>inflateInternal(inflater, R.layout.fragment_add_digital_certificate, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAddDigitalCertificateBinding inflate(@NonNull LayoutInflater inflater) {
    // A null root and false return the fragment's view tree detached.
    return ViewDataBinding.<FragmentAddDigitalCertificateBinding>inflateInternal(inflater, R.layout.fragment_add_digital_certificate, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static FragmentAddDigitalCertificateBinding bind(@NonNull View view) {
    // Casts the binding found for the view, looked up by this layout's resource id.
    return (FragmentAddDigitalCertificateBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_add_digital_certificate);
  }
}
