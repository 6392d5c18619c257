/*
 * Holds typed references to four views of R.layout.layout_login and offers static ways to get a
 * binding for it: inflating a new tree, with or without a parent, or binding a view that is
 * already inflated. Each factory goes through ViewDataBinding with the default
 * DataBindingComponent and returns the result as this abstract type.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;
import mobile.banking.view.PasswordEyeLayout;

public abstract class LayoutLoginBinding extends ViewDataBinding {
  @NonNull
  public final PasswordEyeLayout confirmPasswordLayout;

  @NonNull
  public final EditText customerId;

  @NonNull
  public final PasswordEyeLayout layoutPassword;

  @NonNull
  public final Button usernameVerifyButton;

  /**
   * Only subclasses call this, passing views they have already found in the tree. _localFieldCount
   * is the number of observed fields and goes straight to ViewDataBinding.
   */
  protected LayoutLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PasswordEyeLayout confirmPasswordLayout,
      EditText customerId,
      PasswordEyeLayout layoutPassword,
      Button usernameVerifyButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmPasswordLayout = confirmPasswordLayout;
    this.customerId = customerId;
    this.layoutPassword = layoutPassword;
    this.usernameVerifyButton = usernameVerifyButton;
  }

  @NonNull
  public static LayoutLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is true, the new tree is added to root. When it is false, root is only
    // used to resolve layout parameters.
    return ViewDataBinding.<LayoutLoginBinding>inflateInternal(inflater, R.layout.layout_login, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment, so the tree is
    // returned detached.
    return ViewDataBinding.<LayoutLoginBinding>inflateInternal(inflater, R.layout.layout_login, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static LayoutLoginBinding bind(@NonNull View view) {
    // The view should be the root of an inflated layout_login tree, since the result is cast to
    // this type.
    return (LayoutLoginBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_login);
  }
}
