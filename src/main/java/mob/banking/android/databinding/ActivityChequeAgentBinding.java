/*
 * Typed handle for the activity_cheque_agent layout, whose only exposed member is agentToolbar,
 * the nested binding of an included view_header_with_back layout. inflate builds the tree and bind
 * wraps an existing one, both through the data binding library's default component.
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

public abstract class ActivityChequeAgentBinding extends ViewDataBinding {
  /**
   * This is a binding rather than a view, so callers reach the header's own views through it, and
   * its updates run together with this binding's.
   */
  @NonNull
  public final ViewHeaderWithBackBinding agentToolbar;

  protected ActivityChequeAgentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewHeaderWithBackBinding agentToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agentToolbar = agentToolbar;
  }

  @NonNull
  public static ActivityChequeAgentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityChequeAgentBinding>inflateInternal(inflater, R.layout.activity_cheque_agent, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityChequeAgentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<ActivityChequeAgentBinding>inflateInternal(inflater, R.layout.activity_cheque_agent, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ActivityChequeAgentBinding bind(@NonNull View view) {
    return (ActivityChequeAgentBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_cheque_agent);
  }
}
