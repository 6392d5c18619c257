/*
 * Base type for the close-header binding, with no view fields of its own. Its static helpers
 * either inflate R.layout.view_header_with_close or bind an existing view, each through the
 * default DataBindingComponent, and return the concrete subclass chosen for that layout.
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

public abstract class ViewHeaderWithCloseBinding extends ViewDataBinding {
  protected ViewHeaderWithCloseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewHeaderWithCloseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ViewHeaderWithCloseBinding>inflateInternal(inflater, R.layout.view_header_with_close, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add the returned root view
   * itself.
   */
  @NonNull
  public static ViewHeaderWithCloseBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ViewHeaderWithCloseBinding>inflateInternal(inflater, R.layout.view_header_with_close, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view already inflated from view_header_with_close and casts the result to this type.
   */
  public static ViewHeaderWithCloseBinding bind(@NonNull View view) {
    return (ViewHeaderWithCloseBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_header_with_close);
  }
}
