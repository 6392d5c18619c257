/*
 * Abstract binding for a layout whose only named view is a RecyclerView, exposed as a final field.
 * inflate builds the view tree and returns its binding, and bind wraps a root that is already
 * inflated.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import mob.banking.android.R;

public abstract class ActivityCommonRecyclerviewBinding extends ViewDataBinding {
  /**
   * Holds the view found under main_recycler_view; it is assigned once in the constructor.
   */
  @NonNull
  public final RecyclerView mainRecyclerView;

  protected ActivityCommonRecyclerviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView mainRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainRecyclerView = mainRecyclerView;
  }

  /**
   * Passing attachToRoot as false lets the caller add the root view later while still using root's
   * layout parameters.
   */
  @NonNull
  public static ActivityCommonRecyclerviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityCommonRecyclerviewBinding>inflateInternal(inflater, R.layout.activity_common_recyclerview, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument form with no parent and no attachment.
   */
  @NonNull
  public static ActivityCommonRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityCommonRecyclerviewBinding>inflateInternal(inflater, R.layout.activity_common_recyclerview, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Looks up the binding for an existing view by the activity_common_recyclerview layout id and
   * casts the result.
   */
  public static ActivityCommonRecyclerviewBinding bind(@NonNull View view) {
    return (ActivityCommonRecyclerviewBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_common_recyclerview);
  }
}
