/*
 * Exposes the three TextViews of the due date layout and creates bindings for
 * R.layout.view_due_date. New hierarchies are built with inflate, and existing views are wrapped
 * with bind, both through the default binding component. The subclass ViewDueDateBindingImpl
 * supplies the views in slot order through the protected constructor.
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

public abstract class ViewDueDateBinding extends ViewDataBinding {
  @NonNull
  public final TextView clearDate;

  @NonNull
  public final TextView dateChosenTv;

  @NonNull
  public final TextView dateTitle;

  /**
   * Receives slots 1 to 3 from the subclass in this order. _localFieldCount is 0 in the shown
   * subclass.
   */
  protected ViewDueDateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView clearDate,
      TextView dateChosenTv,
      TextView dateTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearDate = clearDate;
    this.dateChosenTv = dateChosenTv;
    this.dateTitle = dateTitle;
  }

  @NonNull
  public static ViewDueDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is true, the result is added to root, which may be null.
    return ViewDataBinding.<ViewDueDateBinding>inflateInternal(inflater, R.layout.view_due_date, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewDueDateBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, so the caller places the view.
    return ViewDataBinding.<ViewDueDateBinding>inflateInternal(inflater, R.layout.view_due_date, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ViewDueDateBinding bind(@NonNull View view) {
    // The view must come from view_due_date; the cast relies on the lookup by that layout.
    return (ViewDueDateBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_due_date);
  }
}
