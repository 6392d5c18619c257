package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class FragmentAddDigitalCertificateBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonContinue;

  @NonNull
  public final TextView chooseDepositLL;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final TextView controllerLL;

  @NonNull
  public final RelativeLayout digitalCertificateAmount;

  @NonNull
  public final RelativeLayout layoutAmount;

  @NonNull
  public final RelativeLayout layoutFullName;

  @NonNull
  public final RelativeLayout layoutIssueDate;

  @NonNull
  public final RelativeLayout layoutNationalCode;

  @NonNull
  public final TextView paymentConfirmLL;

  @NonNull
  public final TextView selectDeposit;

  protected FragmentAddDigitalCertificateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonContinue,
      TextView chooseDepositLL,
      Button confirmButton,
      TextView controllerLL,
      RelativeLayout digitalCertificateAmount,
      RelativeLayout layoutAmount,
      RelativeLayout layoutFullName,
      RelativeLayout layoutIssueDate,
      RelativeLayout layoutNationalCode,
      TextView paymentConfirmLL,
      TextView selectDeposit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonContinue = buttonContinue;
    this.chooseDepositLL = chooseDepositLL;
    this.confirmButton = confirmButton;
    this.controllerLL = controllerLL;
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
    return ViewDataBinding.<FragmentAddDigitalCertificateBinding>inflateInternal(inflater, R.layout.fragment_add_digital_certificate, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAddDigitalCertificateBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentAddDigitalCertificateBinding>inflateInternal(inflater, R.layout.fragment_add_digital_certificate, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static FragmentAddDigitalCertificateBinding bind(@NonNull View view) {
    return (FragmentAddDigitalCertificateBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_add_digital_certificate);
  }
}
