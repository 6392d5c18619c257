/*
 * Exposes the RecyclerView and the title text view of layout_horizontal_list. It offers static
 * factories that inflate the layout or wrap an existing view of it with the default binding
 * component. The protected constructor stores the views passed in by the concrete subclass, list
 * first and then title, and callers read the public fields.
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
import androidx.recyclerview.widget.RecyclerView;
import mob.banking.android.R;

public abstract class LayoutHorizontalListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final TextView textTitle;

  protected LayoutHorizontalListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerList,
      TextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerList = recyclerList;
    this.textTitle = textTitle;
  }

  /**
   * With attachToRoot true the inflated layout is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static LayoutHorizontalListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<LayoutHorizontalListBinding>inflateInternal(inflater, R.layout.layout_horizontal_list, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutHorizontalListBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<LayoutHorizontalListBinding>inflateInternal(inflater, R.layout.layout_horizontal_list, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from layout_horizontal_list and casts the result to this type.
   */
  public static LayoutHorizontalListBinding bind(@NonNull View view) {
    return (LayoutHorizontalListBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_horizontal_list);
  }
}
