/*
 * Exposes the views of the digital chequebook request item layout: a StatusTextView, two TextViews
 * and a cancel Button. It can inflate R.layout.view_digital_chequebook_item with the default
 * binding component or wrap an existing view of that layout. The subclass
 * ViewDigitalChequebookItemBindingImpl resolves the views by id and hands them to the protected
 * constructor in a fixed order.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import mobile.banking.view.StatusTextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class ViewDigitalChequebookItemBinding extends ViewDataBinding {
  @NonNull
  public final StatusTextView statusTextView;

  @NonNull
  public final TextView requestCodeTextView;

  @NonNull
  public final TextView requestDateTextView;

  @NonNull
  public final Button cancelButton;

  /**
   * Parameter order must match the subclass casts of slots 1 to 4. _localFieldCount is 0 in the
   * shown subclass.
   */
  protected ViewDigitalChequebookItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      StatusTextView statusTextView,
      TextView requestCodeTextView,
      TextView requestDateTextView,
      Button cancelButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statusTextView = statusTextView;
    this.requestCodeTextView = requestCodeTextView;
    this.requestDateTextView = requestDateTextView;
    this.cancelButton = cancelButton;
  }

  @NonNull
  public static ViewDigitalChequebookItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root may be null; attachToRoot controls whether the inflated item is added to it.
    return ViewDataBinding.<ViewDigitalChequebookItemBinding>inflateInternal(inflater, R.layout.view_digital_chequebook_item, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewDigitalChequebookItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the view itself.
    return ViewDataBinding.<ViewDigitalChequebookItemBinding>inflateInternal(inflater, R.layout.view_digital_chequebook_item, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ViewDigitalChequebookItemBinding bind(@NonNull View view) {
    // Only valid for a view inflated from view_digital_chequebook_item, since the lookup uses that
    // layout id before the cast.
    return (ViewDigitalChequebookItemBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_digital_chequebook_item);
  }
}
