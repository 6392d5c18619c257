/*
 * Holds the views of the card serial authentication layout: an included button-with-progress
 * binding and a TextView. Instances are obtained from the inflate overloads or from bind, all tied
 * to fragment_card_serial_authentication.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class FragmentCardSerialAuthenticationBinding extends ViewDataBinding {
  /**
   * A nested binding rather than a view. The concrete subclass propagates invalidation, pending
   * checks and the lifecycle owner to it.
   */
  @NonNull
  public final ViewButtonWithProgressBinding layoutContinue;

  @NonNull
  public final TextView authenticationCardSerialEd;

  protected FragmentCardSerialAuthenticationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewButtonWithProgressBinding layoutContinue,
      TextView authenticationCardSerialEd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutContinue = layoutContinue;
    this.authenticationCardSerialEd = authenticationCardSerialEd;
  }

  @NonNull
  public static FragmentCardSerialAuthenticationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentCardSerialAuthenticationBinding>inflateInternal(inflater, R.layout.fragment_card_serial_authentication, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the root view itself.
   */
  @NonNull
  public static FragmentCardSerialAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentCardSerialAuthenticationBinding>inflateInternal(inflater, R.layout.fragment_card_serial_authentication, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Only valid for a view inflated from fragment_card_serial_authentication; the library's result
   * is cast to this type.
   */
  public static FragmentCardSerialAuthenticationBinding bind(@NonNull View view) {
    return (FragmentCardSerialAuthenticationBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_card_serial_authentication);
  }
}
