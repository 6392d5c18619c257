/*
 * Gives typed access to the four TextViews of the cheque satchel item layout and creates bindings
 * for that layout. Both inflate methods build a new hierarchy from
 * R.layout.view_digital_cheque_satchel_item with the default binding component. bind wraps a view
 * that was already inflated from that layout. The subclass ViewDigitalChequeSatchelItemBindingImpl
 * finds the views by id and passes them through the protected constructor.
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

public abstract class ViewDigitalChequeSatchelItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView textSayadId;

  @NonNull
  public final TextView textAmount;

  @NonNull
  public final TextView textDueDate;

  @NonNull
  public final TextView textStatus;

  /**
   * _localFieldCount is the number of observed fields; the shown subclass passes 0. The four views
   * must arrive in the same order the subclass reads slots 1 to 4.
   */
  protected ViewDigitalChequeSatchelItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textSayadId,
      TextView textAmount,
      TextView textDueDate,
      TextView textStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textStatus = textStatus;
    this.textDueDate = textDueDate;
    this.textAmount = textAmount;
    this.textSayadId = textSayadId;
  }

  @NonNull
  public static ViewDigitalChequeSatchelItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot decides whether the new hierarchy is added to root, and root may be null.
    return ViewDataBinding.<ViewDigitalChequeSatchelItemBinding>inflateInternal(inflater, R.layout.view_digital_cheque_satchel_item, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewDigitalChequeSatchelItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment. Without a parent, no
    // layout params from a parent are applied to the item root.
    return ViewDataBinding.<ViewDigitalChequeSatchelItemBinding>inflateInternal(inflater, R.layout.view_digital_cheque_satchel_item, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must come from view_digital_cheque_satchel_item, because the lookup is keyed by that
   * layout and the result is cast to this type.
   */
  public static ViewDigitalChequeSatchelItemBinding bind(@NonNull View view) {
    return (ViewDigitalChequeSatchelItemBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_digital_cheque_satchel_item);
  }
}
