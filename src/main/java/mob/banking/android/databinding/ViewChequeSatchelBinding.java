/*
 * Gives typed access to the view_cheque_satchel layout: inflate builds the tree with its binding,
 * and bind wraps a view already inflated from it. No child views or variables are exposed, so
 * callers mainly use the root view from the base class.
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

public abstract class ViewChequeSatchelBinding extends ViewDataBinding {
  protected ViewChequeSatchelBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewChequeSatchelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the new tree is not added
    // to it.
    return ViewDataBinding.<ViewChequeSatchelBinding>inflateInternal(inflater, R.layout.view_cheque_satchel, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewChequeSatchelBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root has no container layout parameters until it is attached.
    return ViewDataBinding.<ViewChequeSatchelBinding>inflateInternal(inflater, R.layout.view_cheque_satchel, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ViewChequeSatchelBinding bind(@NonNull View view) {
    // Expects a view from this same layout; the result is cast to this type.
    return (ViewChequeSatchelBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_cheque_satchel);
  }
}
