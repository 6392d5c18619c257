/*
 * Abstract binding for the promissory item layout. It exposes the five TextViews in that layout as
 * public final fields, which the subclass constructor sets once. The static inflate and bind
 * methods all use R.layout.promissory_item with the default binding component, so callers can get
 * an instance without naming the implementing class.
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

public abstract class PromissoryItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView promissoryIdText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView dueDateText;

  @NonNull
  public final TextView stateText;

  @NonNull
  public final TextView roleText;

  /**
   * _localFieldCount is the number of observable fields the binding watches, and the subclass
   * passes 0. Each view argument is stored without change.
   */
  protected PromissoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView promissoryIdText,
      TextView amountText,
      TextView dueDateText,
      TextView stateText,
      TextView roleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.promissoryIdText = promissoryIdText;
    this.amountText = amountText;
    this.dueDateText = dueDateText;
    this.stateText = stateText;
    this.roleText = roleText;
  }

  /**
   * When root is non-null and attachToRoot is true, the inflated view is added to root. With
   * attachToRoot false, root only supplies layout parameters.
   */
  @NonNull
  public static PromissoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<PromissoryItemBinding>inflateInternal(inflater, R.layout.promissory_item, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the root view gets no layout parameters from a container.
   */
  @NonNull
  public static PromissoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<PromissoryItemBinding>inflateInternal(inflater, R.layout.promissory_item, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view that has already been inflated. The view is expected to come from the
   * promissory_item layout, or the cast to this type does not hold.
   */
  public static PromissoryItemBinding bind(@NonNull View view) {
    return (PromissoryItemBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.promissory_item);
  }
}
