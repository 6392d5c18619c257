/*
 * Gives typed access to the broker permission application form: an included button-with-progress
 * binding, a terms checkbox with its title, an AmountLayout with a container LinearLayout, and
 * three selection buttons. Instances come from the static inflate overloads or from bind, each
 * tied to fragment_broker_apply_permission. The concrete subclass supplies every view through the
 * protected constructor.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;
import mobile.banking.view.AmountLayout;

public abstract class FragmentBrokerApplyPermissionBinding extends ViewDataBinding {
  /**
   * A nested binding rather than a view. The concrete subclass forwards invalidation, pending
   * checks and the lifecycle owner to it.
   */
  @NonNull
  public final ViewButtonWithProgressBinding showButton;

  @NonNull
  public final CheckBox checkboxAcceptTerms;

  @NonNull
  public final AmountLayout maxAmountEditText;

  @NonNull
  public final LinearLayout maxAmountLayout;

  @NonNull
  public final Button selectBrokerButton;

  @NonNull
  public final Button selectDepositButton;

  @NonNull
  public final Button selectPermissionTypeButton;

  @NonNull
  public final TextView titleTerms;

  /**
   * The subclass fixes the parameter order by passing slots 1 to 8 of its mapped array in this
   * order. Reordering the parameters here means reordering the casts there.
   */
  protected FragmentBrokerApplyPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewButtonWithProgressBinding showButton,
      CheckBox checkboxAcceptTerms,
      AmountLayout maxAmountEditText,
      LinearLayout maxAmountLayout,
      Button selectBrokerButton,
      Button selectDepositButton,
      Button selectPermissionTypeButton,
      TextView titleTerms) {
    super(_bindingComponent, _root, _localFieldCount);
    this.showButton = showButton;
    this.checkboxAcceptTerms = checkboxAcceptTerms;
    this.maxAmountEditText = maxAmountEditText;
    this.maxAmountLayout = maxAmountLayout;
    this.selectBrokerButton = selectBrokerButton;
    this.selectDepositButton = selectDepositButton;
    this.selectPermissionTypeButton = selectPermissionTypeButton;
    this.titleTerms = titleTerms;
  }

  /**
   * When attachToRoot is true, the inflated tree is added to root. Otherwise root, if given, only
   * supplies layout params.
   */
  @NonNull
  public static FragmentBrokerApplyPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentBrokerApplyPermissionBinding>inflateInternal(inflater, R.layout.fragment_broker_apply_permission, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentBrokerApplyPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentBrokerApplyPermissionBinding>inflateInternal(inflater, R.layout.fragment_broker_apply_permission, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must come from fragment_broker_apply_permission; the library's result is cast to this
   * type.
   */
  public static FragmentBrokerApplyPermissionBinding bind(@NonNull View view) {
    return (FragmentBrokerApplyPermissionBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_broker_apply_permission);
  }
}
