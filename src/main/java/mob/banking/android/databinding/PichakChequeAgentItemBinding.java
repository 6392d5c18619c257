/*
 * Declares the typed binding for an agent item in a cheque list, exposing a name text view and a
 * national code text view. It declares no bindable variable, so callers fill the views directly.
 * The static helpers inflate or bind pichak_cheque_agent_item through the default
 * DataBindingComponent and return this type.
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

public abstract class PichakChequeAgentItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textNationalCode;

  /**
   * Takes name first and national code second, matching slots 1 and 2 in the subclass; the fields
   * are assigned in the other order, which does not matter because each goes to its own final
   * field.
   */
  protected PichakChequeAgentItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textName,
      TextView textNationalCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textNationalCode = textNationalCode;
    this.textName = textName;
  }

  @NonNull
  public static PichakChequeAgentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates pichak_cheque_agent_item; with attachToRoot false, root only gives layout
    // parameters.
    return ViewDataBinding.<PichakChequeAgentItemBinding>inflateInternal(inflater, R.layout.pichak_cheque_agent_item, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PichakChequeAgentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached view with no parent.
    return ViewDataBinding.<PichakChequeAgentItemBinding>inflateInternal(inflater, R.layout.pichak_cheque_agent_item, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static PichakChequeAgentItemBinding bind(@NonNull View view) {
    // Wraps an already inflated view of this layout and casts the binding found for it.
    return (PichakChequeAgentItemBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.pichak_cheque_agent_item);
  }
}
