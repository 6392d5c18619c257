/*
 * Gives typed access to the two views of the cheque agent row layout, a text view and an image
 * view, with no data variables. Instances come from the inflate overloads, which create the views
 * from the layout, or from bind, which attaches to a view already inflated from it. All three use
 * the default binding component.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class ViewRowChequeAgentBinding extends ViewDataBinding {
  @NonNull
  public final TextView textViewAgentCode;

  @NonNull
  public final ImageView imageViewDelete;

  protected ViewRowChequeAgentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textViewAgentCode,
      ImageView imageViewDelete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textViewAgentCode = textViewAgentCode;
    this.imageViewDelete = imageViewDelete;
  }

  @NonNull
  public static ViewRowChequeAgentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ViewRowChequeAgentBinding>inflateInternal(inflater, R.layout.view_row_cheque_agent, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewRowChequeAgentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and attachToRoot false, so no parent layout parameters apply and the
    // caller adds the root itself.
    return ViewDataBinding.<ViewRowChequeAgentBinding>inflateInternal(inflater, R.layout.view_row_cheque_agent, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ViewRowChequeAgentBinding bind(@NonNull View view) {
    return (ViewRowChequeAgentBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_row_cheque_agent);
  }
}
