/*
 * Declares the typed binding for the layout_sayad_receiver_item layout: it declares no view fields
 * and no bindable variable, only the shared ViewDataBinding base plus factory methods that inflate
 * or bind that one layout using the app's default DataBindingComponent.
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

public abstract class LayoutSayadReceiverItemBinding extends ViewDataBinding {
  protected LayoutSayadReceiverItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutSayadReceiverItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates the layout and, when attachToRoot is true, adds it to root; with false, root is
    // used only for layout parameters.
    return ViewDataBinding.<LayoutSayadReceiverItemBinding>inflateInternal(inflater, R.layout.layout_sayad_receiver_item, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutSayadReceiverItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned view has no parent until the caller adds it.
    return ViewDataBinding.<LayoutSayadReceiverItemBinding>inflateInternal(inflater, R.layout.layout_sayad_receiver_item, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static LayoutSayadReceiverItemBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated from this layout and casts the binding found for it to
    // this type.
    return (LayoutSayadReceiverItemBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_sayad_receiver_item);
  }
}
