/*
 * Holds typed references to the views of the card PIN change layout and offers three ways to get
 * them. The two inflate overloads build a new view tree from R.layout.fragment_change_pin_card,
 * and bind wraps a tree that already exists. All three go through ViewDataBinding with the default
 * binding component, and the concrete subclass fills the final fields from its mapped view array.
 * The button is reached through its own nested binding, changePinBtn, rather than as a plain view.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;
import mobile.banking.view.LoadingTryAgainView;
import mobile.banking.view.PinCardComponent;
import mobile.banking.view.TextRowComponent;

public abstract class FragmentChangePinCardBinding extends ViewDataBinding {
  @NonNull
  public final TextRowComponent cardName;

  @NonNull
  public final TextRowComponent cardNumber;

  @NonNull
  public final ViewButtonWithProgressBinding changePinBtn;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LoadingTryAgainView loadingTryLayout;

  @NonNull
  public final PinCardComponent pinCardComponent;

  /**
   * Every field is final, so each view reference is fixed once the subclass has passed its mapped
   * slots in; _localFieldCount goes to the superclass unchanged.
   */
  protected FragmentChangePinCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextRowComponent cardName,
      TextRowComponent cardNumber,
      ViewButtonWithProgressBinding changePinBtn,
      LinearLayout contentLayout,
      LoadingTryAgainView loadingTryLayout,
      PinCardComponent pinCardComponent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardName = cardName;
    this.cardNumber = cardNumber;
    this.changePinBtn = changePinBtn;
    this.contentLayout = contentLayout;
    this.loadingTryLayout = loadingTryLayout;
    this.pinCardComponent = pinCardComponent;
  }

  @NonNull
  public static FragmentChangePinCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentChangePinCardBinding>inflateInternal(inflater, R.layout.fragment_change_pin_card, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument inflate with no parent and attachToRoot false, so the returned root
   * is not added to any ViewGroup and gets no layout params from a parent.
   */
  @NonNull
  public static FragmentChangePinCardBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentChangePinCardBinding>inflateInternal(inflater, R.layout.fragment_change_pin_card, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes view was inflated from fragment_change_pin_card.
   */
  public static FragmentChangePinCardBinding bind(@NonNull View view) {
    return (FragmentChangePinCardBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_change_pin_card);
  }
}
