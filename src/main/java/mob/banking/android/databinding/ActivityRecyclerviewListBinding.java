/*
 * Declares typed handles for the list screen's layout (a toolbar binding, an add button and a
 * RecyclerView) and the static entry points that inflate or bind that layout. The inflate
 * overloads and bind all use DataBindingUtil's default component. The concrete subclass, created
 * during inflation, fills the final fields through the protected constructor.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import mob.banking.android.R;

public abstract class ActivityRecyclerviewListBinding extends ViewDataBinding {
  @NonNull
  public final ViewHeaderWithBackBinding toolbar;

  @NonNull
  public final Button limitationAddButton;

  @NonNull
  public final RecyclerView mainRecyclerView;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; the shown subclass
   * passes 0.
   */
  protected ActivityRecyclerviewListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewHeaderWithBackBinding toolbar,
      Button limitationAddButton,
      RecyclerView mainRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.limitationAddButton = limitationAddButton;
    this.mainRecyclerView = mainRecyclerView;
  }

  @NonNull
  public static ActivityRecyclerviewListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root. With false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityRecyclerviewListBinding>inflateInternal(inflater, R.layout.activity_recyclerview_list, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRecyclerviewListBinding inflate(@NonNull LayoutInflater inflater) {
    // Behaves like the three-argument overload with no parent and no attachment.
    return ViewDataBinding.<ActivityRecyclerviewListBinding>inflateInternal(inflater, R.layout.activity_recyclerview_list, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from activity_recyclerview_list instead of inflating a new tree.
   */
  public static ActivityRecyclerviewListBinding bind(@NonNull View view) {
    return (ActivityRecyclerviewListBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_recyclerview_list);
  }
}
