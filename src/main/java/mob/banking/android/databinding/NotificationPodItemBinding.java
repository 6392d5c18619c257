/*
 * Declares the typed binding for a notification item, exposing the message body text, the
 * date-and-time text and the linear layout around the date. It declares no bindable variable, so
 * callers fill the views directly. The static helpers inflate or bind notification_pod_item
 * through the default DataBindingComponent and return this type.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class NotificationPodItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView chatBodyTextView;

  @NonNull
  public final TextView notificationDateAndTimeTextView;

  @NonNull
  public final LinearLayout notificationDateLinearLayout;

  /**
   * Views arrive in the order body text, date-and-time text, date layout, matching slots 1 to 3 in
   * the subclass.
   */
  protected NotificationPodItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView chatBodyTextView,
      TextView notificationDateAndTimeTextView,
      LinearLayout notificationDateLinearLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatBodyTextView = chatBodyTextView;
    this.notificationDateAndTimeTextView = notificationDateAndTimeTextView;
    this.notificationDateLinearLayout = notificationDateLinearLayout;
  }

  @NonNull
  public static NotificationPodItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates notification_pod_item; root receives the view only when attachToRoot is true.
    return ViewDataBinding.<NotificationPodItemBinding>inflateInternal(inflater, R.layout.notification_pod_item, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NotificationPodItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached view; the caller must add it to a parent.
    return ViewDataBinding.<NotificationPodItemBinding>inflateInternal(inflater, R.layout.notification_pod_item, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static NotificationPodItemBinding bind(@NonNull View view) {
    // Wraps an already inflated view of this layout and casts the binding found for it.
    return (NotificationPodItemBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.notification_pod_item);
  }
}
