/*
 * Typed handle for the activity_change_pin layout, exposing its title TextView and its
 * FragmentContainerView. Instances come from inflate, which builds the tree, or from bind, which
 * wraps one already built. Both go through the data binding library's default component.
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

public abstract class ActivityChangePinBinding extends ViewDataBinding {
  /**
   * Both view fields are assigned once in the constructor and, being final, keep pointing at the
   * same views for the binding's lifetime.
   */
  @NonNull
  public final TextView activityTitleTextview;

  @NonNull
  public final FragmentContainerView navHostChangePin;

  protected ActivityChangePinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView activityTitleTextview,
      FragmentContainerView navHostChangePin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityTitleTextview = activityTitleTextview;
    this.navHostChangePin = navHostChangePin;
  }

  @NonNull
  public static ActivityChangePinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot is passed through; when it is false, root only supplies layout parameters and
    // the caller adds the returned root itself.
    return ViewDataBinding.<ActivityChangePinBinding>inflateInternal(inflater, R.layout.activity_change_pin, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityChangePinBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityChangePinBinding>inflateInternal(inflater, R.layout.activity_change_pin, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ActivityChangePinBinding bind(@NonNull View view) {
    return (ActivityChangePinBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_change_pin);
  }
}
