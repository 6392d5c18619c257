/*
 * Exposes the two text views of the item_row_list layout, a title and a value. It offers static
 * factories that inflate that layout or wrap an existing view of it, using the default binding
 * component. The constructor stores the views handed in by the concrete subclass, and callers only
 * read the fields.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class ItemRowListBinding extends ViewDataBinding {
  @NonNull
  public final TextView rowTitleText;

  @NonNull
  public final TextView rowValueText;

  /**
   * The views arrive in the order title, then value, matching slots 1 and 2 used by the subclass.
   */
  protected ItemRowListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView rowTitleText,
      TextView rowValueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rowTitleText = rowTitleText;
    this.rowValueText = rowValueText;
  }

  /**
   * When attachToRoot is true the inflated row is added to root; when it is false, root only
   * supplies layout parameters.
   */
  @NonNull
  public static ItemRowListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ItemRowListBinding>inflateInternal(inflater, R.layout.item_row_list, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemRowListBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ItemRowListBinding>inflateInternal(inflater, R.layout.item_row_list, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from item_row_list and casts the result to this type.
   */
  public static ItemRowListBinding bind(@NonNull View view) {
    return (ItemRowListBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_row_list);
  }
}
