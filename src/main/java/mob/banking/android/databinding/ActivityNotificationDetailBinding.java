/*
 * Base binding type for activity_notification_detail. Its single exposed member, notifLayout, is a
 * NotificationPodItemBinding for an included notification_pod_item layout rather than a plain
 * view. Static inflate and bind methods create the concrete binding through the default
 * DataBindingComponent, so callers reach the item's views through that nested binding.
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

public abstract class ActivityNotificationDetailBinding extends ViewDataBinding {
  /**
   * Nested binding; its views are read through its own fields, and the subclass keeps it in step
   * with this binding.
   */
  @NonNull
  public final NotificationPodItemBinding notifLayout;

  protected ActivityNotificationDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NotificationPodItemBinding notifLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.notifLayout = notifLayout;
  }

  @NonNull
  public static ActivityNotificationDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflating this layout also builds the included child binding.
    return ViewDataBinding.<ActivityNotificationDetailBinding>inflateInternal(inflater, R.layout.activity_notification_detail, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityNotificationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityNotificationDetailBinding>inflateInternal(inflater, R.layout.activity_notification_detail, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ActivityNotificationDetailBinding bind(@NonNull View view) {
    // Looks up the binding for the view by this layout id, then casts it to this type.
    return (ActivityNotificationDetailBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_notification_detail);
  }
}
