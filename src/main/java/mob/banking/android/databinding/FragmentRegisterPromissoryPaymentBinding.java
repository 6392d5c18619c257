/*
 * Gives typed access to eight views of the fragment_register_promissory_payment layout: a Button,
 * three text views, three ResponsiveTextRowComponent rows and a LevelNavigationLayout. A caller
 * creates it through one of the static inflate methods or by binding an existing view. The data
 * binding library then supplies the concrete subclass, which finds the views and passes them to
 * the protected constructor. No bindable state is declared, so every value shown in these views
 * must be set on them by the caller.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class FragmentRegisterPromissoryPaymentBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonContinue;

  @NonNull
  public final TextView descriptionText;

  /**
   * The three row fields share one type, so only the constructor argument order tells them apart.
   * Swapping two of those arguments would still compile but put each value in the wrong row.
   */
  @NonNull
  public final mobile.banking.view.ResponsiveTextRowComponent layoutAmount;

  @NonNull
  public final mobile.banking.view.ResponsiveTextRowComponent layoutAmountCommission;

  @NonNull
  public final mobile.banking.view.ResponsiveTextRowComponent layoutAmountPayable;

  @NonNull
  public final TextView paymentDescription;

  @NonNull
  public final mobile.banking.view.LevelNavigationLayout promissoryWizard;

  @NonNull
  public final TextView selectDeposit;

  /**
   * Called by the concrete subclass, which must supply the views in exactly this order. The
   * NonNull marks depend on that subclass having found every view in the layout.
   */
  protected FragmentRegisterPromissoryPaymentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonContinue,
      TextView descriptionText,
      mobile.banking.view.ResponsiveTextRowComponent layoutAmount,
      mobile.banking.view.ResponsiveTextRowComponent layoutAmountCommission,
      mobile.banking.view.ResponsiveTextRowComponent layoutAmountPayable,
      TextView paymentDescription,
      mobile.banking.view.LevelNavigationLayout promissoryWizard,
      TextView selectDeposit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonContinue = buttonContinue;
    this.descriptionText = descriptionText;
    this.layoutAmount = layoutAmount;
    this.layoutAmountCommission = layoutAmountCommission;
    this.layoutAmountPayable = layoutAmountPayable;
    this.paymentDescription = paymentDescription;
    this.promissoryWizard = promissoryWizard;
    this.selectDeposit = selectDeposit;
  }

  @NonNull
  public static FragmentRegisterPromissoryPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, the parent only supplies layout parameters and the new root is not
    // added to it.
    return ViewDataBinding.<FragmentRegisterPromissoryPaymentBinding>inflateInternal(inflater, R.layout.fragment_register_promissory_payment, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRegisterPromissoryPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false.
    return ViewDataBinding.<FragmentRegisterPromissoryPaymentBinding>inflateInternal(inflater, R.layout.fragment_register_promissory_payment, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static FragmentRegisterPromissoryPaymentBinding bind(@NonNull View view) {
    // The view must come from this layout for the cast back to this type to hold.
    return (FragmentRegisterPromissoryPaymentBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_register_promissory_payment);
  }
}
