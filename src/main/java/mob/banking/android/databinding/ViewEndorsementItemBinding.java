/*
 * Binding for the endorsement item layout, with no child view fields. It only offers inflate
 * methods for R.layout.view_endorsement_item and a bind method for a view of that layout that
 * already exists, all through the default binding component.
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

public abstract class ViewEndorsementItemBinding extends ViewDataBinding {
  /**
   * No views are passed: the subclass supplies only the root, and _localFieldCount is 0 there.
   */
  protected ViewEndorsementItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewEndorsementItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root may be null, and attachToRoot decides whether the item joins it.
    return ViewDataBinding.<ViewEndorsementItemBinding>inflateInternal(inflater, R.layout.view_endorsement_item, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewEndorsementItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, so the caller adds the view to a parent.
    return ViewDataBinding.<ViewEndorsementItemBinding>inflateInternal(inflater, R.layout.view_endorsement_item, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ViewEndorsementItemBinding bind(@NonNull View view) {
    // The view must be the root of view_endorsement_item, because the lookup uses that layout id.
    return (ViewEndorsementItemBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_endorsement_item);
  }
}
