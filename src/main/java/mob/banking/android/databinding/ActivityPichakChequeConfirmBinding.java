/*
 * Base binding type for activity_pichak_cheque_confirm. It exposes header, the binding of an
 * included ViewHeaderWithBackBinding layout, and navHost, a FragmentContainerView that holds
 * fragments. The protected constructor stores both in final fields. inflate and bind build the
 * concrete binding through the default DataBindingComponent.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.FragmentContainerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class ActivityPichakChequeConfirmBinding extends ViewDataBinding {
  /**
   * A nested binding rather than a View, so the header's views are reached through its own fields.
   */
  @NonNull
  public final ViewHeaderWithBackBinding header;

  /**
   * A container view for fragments; the fragments it shows are not set by this binding.
   */
  @NonNull
  public final FragmentContainerView navHost;

  /**
   * The order header, navHost must match what the concrete subclass passes.
   */
  protected ActivityPichakChequeConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewHeaderWithBackBinding header,
      FragmentContainerView navHost) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.navHost = navHost;
  }

  @NonNull
  public static ActivityPichakChequeConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding.<ActivityPichakChequeConfirmBinding>inflateInternal(inflater, R.layout.activity_pichak_cheque_confirm, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPichakChequeConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityPichakChequeConfirmBinding>inflateInternal(inflater, R.layout.activity_pichak_cheque_confirm, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ActivityPichakChequeConfirmBinding bind(@NonNull View view) {
    // Uses the layout id to find the binding for the view, and casts it to this type.
    return (ActivityPichakChequeConfirmBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_pichak_cheque_confirm);
  }
}
