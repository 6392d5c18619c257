/*
 * Holds typed references to the icon, indicator and title views of the menu card layout. It offers
 * two ways to get a binding: inflate the layout fresh, or bind a view that was already inflated
 * from it. Each factory resolves the concrete binding through the default binding component.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class ViewMenuCardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final ImageView imageIndicator;

  @NonNull
  public final TextView textTitle;

  protected ViewMenuCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageIcon,
      ImageView imageIndicator,
      TextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageIcon = imageIcon;
    this.imageIndicator = imageIndicator;
    this.textTitle = textTitle;
  }

  @NonNull
  public static ViewMenuCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates R.layout.view_menu_card and adds it to root only when attachToRoot is true. Root
    // may be null, and then nothing is attached.
    return ViewDataBinding.<ViewMenuCardBinding>inflateInternal(inflater, R.layout.view_menu_card, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewMenuCardBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ViewMenuCardBinding>inflateInternal(inflater, R.layout.view_menu_card, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Expects a view whose layout is view_menu_card, since the result is cast to this binding type.
   */
  public static ViewMenuCardBinding bind(@NonNull View view) {
    return (ViewMenuCardBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_menu_card);
  }
}
