/*
 * Base binding for the activity_activate_phone_with_shahkar layout, exposing its two TextViews as
 * final fields. Instances come from the inflate overloads or from bind on an already inflated
 * view. Both inflate overloads call ViewDataBinding.inflateInternal with this layout id and the
 * default component. The concrete subclass passes the located views in through the protected
 * constructor.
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

public abstract class ActivityActivatePhoneWithShahkarBinding extends ViewDataBinding {
  @NonNull
  public final TextView activatePhoneConfirm;

  @NonNull
  public final TextView phoneNumber;

  protected ActivityActivatePhoneWithShahkarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView activatePhoneConfirm,
      TextView phoneNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activatePhoneConfirm = activatePhoneConfirm;
    this.phoneNumber = phoneNumber;
  }

  @NonNull
  public static ActivityActivatePhoneWithShahkarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityActivatePhoneWithShahkarBinding>inflateInternal(inflater, R.layout.activity_activate_phone_with_shahkar, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityActivatePhoneWithShahkarBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and attachToRoot false, so the tree
    // comes back unattached.
    return ViewDataBinding.<ActivityActivatePhoneWithShahkarBinding>inflateInternal(inflater, R.layout.activity_activate_phone_with_shahkar, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Looks up the binding for view against this layout id and casts the result to this type.
   */
  public static ActivityActivatePhoneWithShahkarBinding bind(@NonNull View view) {
    return (ActivityActivatePhoneWithShahkarBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_activate_phone_with_shahkar);
  }
}
