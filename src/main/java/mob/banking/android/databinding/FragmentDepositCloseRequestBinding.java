/*
 * Holds the views of the deposit closing request screen: request, confirm and success layout
 * containers, six TextRowComponent rows and four buttons. inflate builds a new tree from
 * R.layout.fragment_deposit_close_request, and bind wraps an existing one. Both go through
 * ViewDataBinding with the default binding component. The subclass fills the fifteen final fields
 * from its mapped array, in the order of the constructor's parameters.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import mobile.banking.view.TextRowComponent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class FragmentDepositCloseRequestBinding extends ViewDataBinding {
  @NonNull
  public final Button backButton;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final LinearLayout confirmLayout;

  /**
   * The field name matches the id R.id.CorrectButton exactly, capital letter included, and must be
   * referenced that way.
   */
  @NonNull
  public final Button CorrectButton;

  @NonNull
  public final TextRowComponent layoutAmountDeposit;

  @NonNull
  public final TextRowComponent layoutBalance;

  @NonNull
  public final TextRowComponent layoutDefineDeposit;

  @NonNull
  public final TextRowComponent layoutDefineDepositSuccess;

  @NonNull
  public final TextRowComponent layoutPaymentDeposit;

  @NonNull
  public final TextRowComponent layoutPaymentDepositSuccess;

  @NonNull
  public final LinearLayout layoutSelectDefineDeposit;

  @NonNull
  public final LinearLayout layoutSelectPaymentDeposit;

  @NonNull
  public final Button registerRequestButton;

  @NonNull
  public final LinearLayout requestLayout;

  @NonNull
  public final LinearLayout successLayout;

  /**
   * Fifteen views follow in the order of slots 1 to 15. Six of them share TextRowComponent and
   * five share LinearLayout, so misordered arguments would still compile.
   */
  protected FragmentDepositCloseRequestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button backButton,
      Button confirmButton,
      LinearLayout confirmLayout,
      Button CorrectButton,
      TextRowComponent layoutAmountDeposit,
      TextRowComponent layoutBalance,
      TextRowComponent layoutDefineDeposit,
      TextRowComponent layoutDefineDepositSuccess,
      TextRowComponent layoutPaymentDeposit,
      TextRowComponent layoutPaymentDepositSuccess,
      LinearLayout layoutSelectDefineDeposit,
      LinearLayout layoutSelectPaymentDeposit,
      Button registerRequestButton,
      LinearLayout requestLayout,
      LinearLayout successLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.confirmButton = confirmButton;
    this.confirmLayout = confirmLayout;
    this.CorrectButton = CorrectButton;
    this.layoutAmountDeposit = layoutAmountDeposit;
    this.layoutBalance = layoutBalance;
    this.layoutDefineDeposit = layoutDefineDeposit;
    this.layoutDefineDepositSuccess = layoutDefineDepositSuccess;
    this.layoutPaymentDeposit = layoutPaymentDeposit;
    this.layoutPaymentDepositSuccess = layoutPaymentDepositSuccess;
    this.layoutSelectDefineDeposit = layoutSelectDefineDeposit;
    this.layoutSelectPaymentDeposit = layoutSelectPaymentDeposit;
    this.registerRequestButton = registerRequestButton;
    this.requestLayout = requestLayout;
    this.successLayout = successLayout;
  }

  /**
   * attachToRoot true adds the tree to root; false still lets root provide layout params.
   */
  @NonNull
  public static FragmentDepositCloseRequestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentDepositCloseRequestBinding>inflateInternal(inflater, R.layout.fragment_deposit_close_request, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Shorthand for no parent and attachToRoot false.
   */
  @NonNull
  public static FragmentDepositCloseRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentDepositCloseRequestBinding>inflateInternal(inflater, R.layout.fragment_deposit_close_request, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Assumes view came from the deposit closing request layout.
   */
  public static FragmentDepositCloseRequestBinding bind(@NonNull View view) {
    return (FragmentDepositCloseRequestBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_deposit_close_request);
  }
}
