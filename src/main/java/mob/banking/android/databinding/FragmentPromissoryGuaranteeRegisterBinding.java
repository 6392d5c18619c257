/*
 * Declares the typed view handles for the promissory-guarantee registration fragment layout and
 * the static entry points that inflate or bind it. It exposes an included confirm-button binding,
 * four TextViews and a LevelNavigationLayout. The concrete subclass fills all of them from the
 * inflated tree.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class FragmentPromissoryGuaranteeRegisterBinding extends ViewDataBinding {
  /**
   * This is the binding of an included layout rather than a View, so the button widgets are
   * reached through its fields.
   */
  @NonNull
  public final ViewButtonWithProgressBinding confirmButton;

  @NonNull
  public final TextView addressValue;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView guaranteePaymentPlace;

  /**
   * The type is written fully qualified, so no import is needed for it.
   */
  @NonNull
  public final mobile.banking.view.LevelNavigationLayout promissoryWizard;

  @NonNull
  public final TextView selectDeposit;

  /**
   * Each argument is stored once. The four same-typed TextView parameters must keep the subclass's
   * slot order, because a swap would pass the cast and bind the wrong view.
   */
  protected FragmentPromissoryGuaranteeRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewButtonWithProgressBinding confirmButton,
      TextView addressValue,
      TextView descriptionText,
      TextView guaranteePaymentPlace,
      mobile.banking.view.LevelNavigationLayout promissoryWizard,
      TextView selectDeposit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.addressValue = addressValue;
    this.descriptionText = descriptionText;
    this.guaranteePaymentPlace = guaranteePaymentPlace;
    this.promissoryWizard = promissoryWizard;
    this.selectDeposit = selectDeposit;
  }

  /**
   * When attachToRoot is true, the inflated layout is added to root. Otherwise root only supplies
   * layout parameters.
   */
  @NonNull
  public static FragmentPromissoryGuaranteeRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentPromissoryGuaranteeRegisterBinding>inflateInternal(inflater, R.layout.fragment_promissory_guarantee_register, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, leaving placement to the caller.
   */
  @NonNull
  public static FragmentPromissoryGuaranteeRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentPromissoryGuaranteeRegisterBinding>inflateInternal(inflater, R.layout.fragment_promissory_guarantee_register, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps an already inflated view of fragment_promissory_guarantee_register, casting the result
   * to this type.
   */
  public static FragmentPromissoryGuaranteeRegisterBinding bind(@NonNull View view) {
    return (FragmentPromissoryGuaranteeRegisterBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_promissory_guarantee_register);
  }
}
