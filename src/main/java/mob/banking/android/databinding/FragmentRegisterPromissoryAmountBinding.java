/*
 * Holds typed, final references to the ten views of the register-promissory amount layout, plus
 * static factories that inflate or bind that layout and return the matching binding. None of the
 * fields wraps an included layout, so each reference is a plain widget or a custom view class
 * written with its full package name. The constructor only assigns what a subclass hands in after
 * locating the views. Instances come from the factories, which resolve the layout resource through
 * the default binding component.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class FragmentRegisterPromissoryAmountBinding extends ViewDataBinding {
  @NonNull
  public final TextView activityTitleTextview;

  @NonNull
  public final Button buttonContinue;

  @NonNull
  public final TextView clearDate;

  @NonNull
  public final TextView dateChosenTv;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final ImageView imageAddPromissory;

  @NonNull
  public final ImageView imageSharePromissory;

  /**
   * Custom amount input view from the app's view package, exposed directly rather than through a
   * nested binding.
   */
  @NonNull
  public final mobile.banking.view.AmountLayout promissoryAmount;

  @NonNull
  public final mobile.banking.view.LevelNavigationLayout promissoryWizard;

  @NonNull
  public final TextView selectDeposit;

  /**
   * Arguments arrive in the same alphabetical field order in which the subclass passes them from
   * its slot array. Several share a type, such as the five TextViews, so swapping two would still
   * compile yet attach the wrong view to a field.
   */
  protected FragmentRegisterPromissoryAmountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView activityTitleTextview,
      Button buttonContinue,
      TextView clearDate,
      TextView dateChosenTv,
      TextView descriptionText,
      ImageView imageAddPromissory,
      ImageView imageSharePromissory,
      mobile.banking.view.AmountLayout promissoryAmount,
      mobile.banking.view.LevelNavigationLayout promissoryWizard,
      TextView selectDeposit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityTitleTextview = activityTitleTextview;
    this.buttonContinue = buttonContinue;
    this.clearDate = clearDate;
    this.dateChosenTv = dateChosenTv;
    this.descriptionText = descriptionText;
    this.imageAddPromissory = imageAddPromissory;
    this.imageSharePromissory = imageSharePromissory;
    this.promissoryAmount = promissoryAmount;
    this.promissoryWizard = promissoryWizard;
    this.selectDeposit = selectDeposit;
  }

  @NonNull
  public static FragmentRegisterPromissoryAmountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root supplies layout parameters; the inflated tree is attached to it only when attachToRoot
    // is true.
    return ViewDataBinding.<FragmentRegisterPromissoryAmountBinding>inflateInternal(inflater, R.layout.fragment_register_promissory_amount, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRegisterPromissoryAmountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root view.
    return ViewDataBinding.<FragmentRegisterPromissoryAmountBinding>inflateInternal(inflater, R.layout.fragment_register_promissory_amount, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static FragmentRegisterPromissoryAmountBinding bind(@NonNull View view) {
    // The cast assumes view is the root of this same layout.
    return (FragmentRegisterPromissoryAmountBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_register_promissory_amount);
  }
}
