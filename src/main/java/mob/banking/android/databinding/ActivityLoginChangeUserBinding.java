/*
 * Base binding type for activity_login_change_user. Its one exposed member, layoutLogin, is the
 * binding of an included layout_login rather than a plain view. Static inflate and bind methods
 * create the concrete binding through the default DataBindingComponent.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class ActivityLoginChangeUserBinding extends ViewDataBinding {
  /**
   * Child binding; the subclass registers it so that invalidation, rebinds and the lifecycle owner
   * reach it.
   */
  @NonNull
  public final LayoutLoginBinding layoutLogin;

  protected ActivityLoginChangeUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutLoginBinding layoutLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutLogin = layoutLogin;
  }

  @NonNull
  public static ActivityLoginChangeUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflating here also builds the included child binding.
    return ViewDataBinding.<ActivityLoginChangeUserBinding>inflateInternal(inflater, R.layout.activity_login_change_user, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLoginChangeUserBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityLoginChangeUserBinding>inflateInternal(inflater, R.layout.activity_login_change_user, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ActivityLoginChangeUserBinding bind(@NonNull View view) {
    // The cast relies on the view having come from this layout.
    return (ActivityLoginChangeUserBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_login_change_user);
  }
}
