/*
 * Exposes the three views of layout_login_32: a customerId edit text, a PasswordEyeLayout and a
 * verify button. It offers static factories that inflate the layout or wrap an existing view of it
 * with the default binding component. The protected constructor stores the views a concrete
 * subclass supplies, and callers read the public final fields.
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

public abstract class LayoutLogin32Binding extends ViewDataBinding {
  @NonNull
  public final EditText customerId;

  /**
   * Typed as the PasswordEyeLayout view from mobile.banking.view, so that view's own methods are
   * available without a cast.
   */
  @NonNull
  public final PasswordEyeLayout layoutPassword;

  @NonNull
  public final Button usernameVerifyButton;

  protected LayoutLogin32Binding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText customerId,
      PasswordEyeLayout layoutPassword,
      Button usernameVerifyButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customerId = customerId;
    this.layoutPassword = layoutPassword;
    this.usernameVerifyButton = usernameVerifyButton;
  }

  /**
   * With attachToRoot true the layout is added to root; with false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static LayoutLogin32Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<LayoutLogin32Binding>inflateInternal(inflater, R.layout.layout_login_32, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutLogin32Binding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<LayoutLogin32Binding>inflateInternal(inflater, R.layout.layout_login_32, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from layout_login_32 and casts the result to this type.
   */
  public static LayoutLogin32Binding bind(@NonNull View view) {
    return (LayoutLogin32Binding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_login_32);
  }
}
