/*
 * Gives typed access to two InputRowComponent views, layoutName and layoutShahabId, from the sayad
 * receivers fields layout, which declares no data variables. The inflate overloads create the view
 * tree and the binding together, while bind wraps a view already inflated from that layout. Each
 * delegates to the data binding library with the default component.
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
import mobile.banking.view.InputRowComponent;

public abstract class ViewSayadReceiversFieldsBinding extends ViewDataBinding {
  @NonNull
  public final InputRowComponent layoutName;

  @NonNull
  public final InputRowComponent layoutShahabId;

  protected ViewSayadReceiversFieldsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      InputRowComponent layoutName,
      InputRowComponent layoutShahabId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutName = layoutName;
    this.layoutShahabId = layoutShahabId;
  }

  @NonNull
  public static ViewSayadReceiversFieldsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ViewSayadReceiversFieldsBinding>inflateInternal(inflater, R.layout.view_sayad_receivers_fields, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewSayadReceiversFieldsBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ViewSayadReceiversFieldsBinding>inflateInternal(inflater, R.layout.view_sayad_receivers_fields, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of this same layout, since the layout id is passed along and the
   * result is cast to this type.
   */
  public static ViewSayadReceiversFieldsBinding bind(@NonNull View view) {
    return (ViewSayadReceiversFieldsBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_sayad_receivers_fields);
  }
}
