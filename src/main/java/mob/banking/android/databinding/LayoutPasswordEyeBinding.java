/*
 * Gives typed ways to inflate R.layout.layout_password_eye or bind an existing tree of it. The
 * binding exposes no view fields and no variables, only the root it was built from.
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

public abstract class LayoutPasswordEyeBinding extends ViewDataBinding {
  /**
   * Subclasses supply the observed-field count, which goes straight to ViewDataBinding.
   */
  protected LayoutPasswordEyeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutPasswordEyeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is true, the tree is added to root. When it is false, root is only used
    // for layout parameters.
    return ViewDataBinding.<LayoutPasswordEyeBinding>inflateInternal(inflater, R.layout.layout_password_eye, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutPasswordEyeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attachment return a detached tree.
    return ViewDataBinding.<LayoutPasswordEyeBinding>inflateInternal(inflater, R.layout.layout_password_eye, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static LayoutPasswordEyeBinding bind(@NonNull View view) {
    // The view should be the root of an inflated layout_password_eye tree, because the result is
    // cast to this type.
    return (LayoutPasswordEyeBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_password_eye);
  }
}
