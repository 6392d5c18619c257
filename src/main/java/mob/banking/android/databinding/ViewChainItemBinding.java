/*
 * Binds the view_chain_item layout and exposes four child views by id: three TextViews and an
 * ImageView. The inflate methods build the tree and binding together, and bind wraps an already
 * inflated view. No variables are declared, so the text and image these views show are set outside
 * this binding through the fields.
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

public abstract class ViewChainItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView textViewRole;

  @NonNull
  public final android.widget.TextView textViewName;

  @NonNull
  public final android.widget.TextView textViewIdCode;

  @NonNull
  public final android.widget.ImageView imageViewSelf;

  /**
   * Receives views already pulled from the mapped bindings array by the subclass; each final field
   * is set once here.
   */
  protected ViewChainItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView textViewRole,
      android.widget.TextView textViewName,
      android.widget.TextView textViewIdCode,
      android.widget.ImageView imageViewSelf) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textViewRole = textViewRole;
    this.textViewName = textViewName;
    this.textViewIdCode = textViewIdCode;
    this.imageViewSelf = imageViewSelf;
  }

  @NonNull
  public static ViewChainItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates with the default component; when attachToRoot is true the tree is added to root,
    // otherwise root only supplies layout parameters.
    return ViewDataBinding.<ViewChainItemBinding>inflateInternal(inflater, R.layout.view_chain_item, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewChainItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root has no container layout parameters until it is attached.
    return ViewDataBinding.<ViewChainItemBinding>inflateInternal(inflater, R.layout.view_chain_item, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ViewChainItemBinding bind(@NonNull View view) {
    // The view must have been inflated from this same layout; the result is cast to this type.
    return (ViewChainItemBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_chain_item);
  }
}
