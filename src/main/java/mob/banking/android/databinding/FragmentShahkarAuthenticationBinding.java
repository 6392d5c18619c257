/*
 * Gives typed access to the views of the fragment_shahkar_authentication layout: a continue button
 * from an included layout and two text views. The static methods either inflate the layout or
 * attach to an existing view tree, and both routes end in a subclass that fills these final fields
 * once.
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

public abstract class FragmentShahkarAuthenticationBinding extends ViewDataBinding {
  /**
   * Binding of the included button layout; its views and rebinding are handled through this nested
   * object.
   */
  @NonNull
  public final ViewButtonWithProgressBinding layoutContinue;

  @NonNull
  public final TextView authenticationMobileNumberEdText;

  @NonNull
  public final TextView authenticationNationalNumberEdText;

  /**
   * Parameter order must match the casts in the subclass constructor; a swap would assign the
   * wrong view or fail the cast.
   */
  protected FragmentShahkarAuthenticationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewButtonWithProgressBinding layoutContinue,
      TextView authenticationMobileNumberEdText,
      TextView authenticationNationalNumberEdText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutContinue = layoutContinue;
    this.authenticationMobileNumberEdText = authenticationMobileNumberEdText;
    this.authenticationNationalNumberEdText = authenticationNationalNumberEdText;
  }

  @NonNull
  public static FragmentShahkarAuthenticationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentShahkarAuthenticationBinding>inflateInternal(inflater, R.layout.fragment_shahkar_authentication, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentShahkarAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    // Has no parent and does not attach, so layout parameters are not resolved against a container
    // until the caller adds the root.
    return ViewDataBinding.<FragmentShahkarAuthenticationBinding>inflateInternal(inflater, R.layout.fragment_shahkar_authentication, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static FragmentShahkarAuthenticationBinding bind(@NonNull View view) {
    // The view passed in must come from fragment_shahkar_authentication for the cast to succeed.
    return (FragmentShahkarAuthenticationBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_shahkar_authentication);
  }
}
