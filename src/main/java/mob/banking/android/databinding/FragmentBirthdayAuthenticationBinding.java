/*
 * Holds the views of the birthday authentication layout: an included button-with-progress binding
 * and a text view, both set once through the protected constructor. The static inflate overloads
 * and bind are the ways to obtain an instance for that layout.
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

public abstract class FragmentBirthdayAuthenticationBinding extends ViewDataBinding {
  /**
   * A nested binding rather than a view. Its own views are reached through it, and the concrete
   * subclass keeps it in step with this binding.
   */
  @NonNull
  public final ViewButtonWithProgressBinding layoutContinue;

  @NonNull
  public final TextView authenticationBirthdayTxt;

  protected FragmentBirthdayAuthenticationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewButtonWithProgressBinding layoutContinue,
      TextView authenticationBirthdayTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutContinue = layoutContinue;
    this.authenticationBirthdayTxt = authenticationBirthdayTxt;
  }

  @NonNull
  public static FragmentBirthdayAuthenticationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentBirthdayAuthenticationBinding>inflateInternal(inflater, R.layout.fragment_birthday_authentication, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the root view itself.
   */
  @NonNull
  public static FragmentBirthdayAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentBirthdayAuthenticationBinding>inflateInternal(inflater, R.layout.fragment_birthday_authentication, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Only valid for a view inflated from fragment_birthday_authentication; the library's result is
   * cast to this type.
   */
  public static FragmentBirthdayAuthenticationBinding bind(@NonNull View view) {
    return (FragmentBirthdayAuthenticationBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_birthday_authentication);
  }
}
