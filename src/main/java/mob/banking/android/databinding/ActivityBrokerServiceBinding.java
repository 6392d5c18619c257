/*
 * Base binding for the activity_broker_service layout. It holds an included
 * ViewHeaderWithBackBinding as brokerToolbar and the FragmentContainerView navHostBroker. The
 * subclass supplies both to the protected constructor. inflate calls
 * ViewDataBinding.inflateInternal with this layout id and the default component, and bind looks up
 * a view already inflated from that layout and casts the result.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class ActivityBrokerServiceBinding extends ViewDataBinding {
  /**
   * Typed as a binding, so its views are reached through the included header binding.
   */
  @NonNull
  public final ViewHeaderWithBackBinding brokerToolbar;

  @NonNull
  public final FragmentContainerView navHostBroker;

  /**
   * Arguments arrive in slot order, slot 1 and then slot 2.
   */
  protected ActivityBrokerServiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewHeaderWithBackBinding brokerToolbar,
      FragmentContainerView navHostBroker) {
    super(_bindingComponent, _root, _localFieldCount);
    this.brokerToolbar = brokerToolbar;
    this.navHostBroker = navHostBroker;
  }

  @NonNull
  public static ActivityBrokerServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityBrokerServiceBinding>inflateInternal(inflater, R.layout.activity_broker_service, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBrokerServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false, so nothing is attached.
    return ViewDataBinding.<ActivityBrokerServiceBinding>inflateInternal(inflater, R.layout.activity_broker_service, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ActivityBrokerServiceBinding bind(@NonNull View view) {
    return (ActivityBrokerServiceBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_broker_service);
  }
}
