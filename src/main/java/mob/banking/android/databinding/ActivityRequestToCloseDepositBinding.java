/*
 * Exposes typed handles for the deposit-closing request screen: a title text, an add-deposit image
 * and a fragment container used as a navigation host. The fields are final and set once by the
 * concrete subclass through the protected constructor. The static inflate and bind methods return
 * instances built with DataBindingUtil's default component.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class ActivityRequestToCloseDepositBinding extends ViewDataBinding {
  @NonNull
  public final TextView activityTitleTextview;

  @NonNull
  public final ImageView imageViewAddDeposit;

  @NonNull
  public final FragmentContainerView navHost;

  /**
   * The subclass passes 0 for _localFieldCount because it observes no fields.
   */
  protected ActivityRequestToCloseDepositBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView activityTitleTextview,
      ImageView imageViewAddDeposit,
      FragmentContainerView navHost) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityTitleTextview = activityTitleTextview;
    this.imageViewAddDeposit = imageViewAddDeposit;
    this.navHost = navHost;
  }

  @NonNull
  public static ActivityRequestToCloseDepositBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates activity_request_to_close_deposit and attaches it to root only when attachToRoot is
    // true.
    return ViewDataBinding.<ActivityRequestToCloseDepositBinding>inflateInternal(inflater, R.layout.activity_request_to_close_deposit, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRequestToCloseDepositBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root.
    return ViewDataBinding.<ActivityRequestToCloseDepositBinding>inflateInternal(inflater, R.layout.activity_request_to_close_deposit, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps an existing view of this layout instead of inflating a new one.
   */
  public static ActivityRequestToCloseDepositBinding bind(@NonNull View view) {
    return (ActivityRequestToCloseDepositBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_request_to_close_deposit);
  }
}
