/*
 * Abstract binding for the digital cheque-revoke screen, which exposes an included back-header
 * binding, a title text, a fragment container and a right-side image. The static methods inflate
 * activity_digital_cheque_revoke or wrap an existing root with the default component.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.FragmentContainerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class ActivityDigitalChequeRevokeBinding extends ViewDataBinding {
  /**
   * Binding of an included view_header_with_back layout, not a plain view; its views are reached
   * through it.
   */
  @NonNull
  public final ViewHeaderWithBackBinding agentToolbar;

  @NonNull
  public final TextView activityTitleTextview;

  @NonNull
  public final FragmentContainerView revokeNavHost;

  /**
   * An image view shown beside the title, exposed as a non-null final field.
   */
  @NonNull
  public final ImageView rightImageView;

  /**
   * A concrete subclass must pass these four in this order; swapping the two views of different
   * types would fail at that subclass's casts.
   */
  protected ActivityDigitalChequeRevokeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewHeaderWithBackBinding agentToolbar,
      TextView activityTitleTextview,
      FragmentContainerView revokeNavHost,
      ImageView rightImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agentToolbar = agentToolbar;
    this.activityTitleTextview = activityTitleTextview;
    this.revokeNavHost = revokeNavHost;
    this.rightImageView = rightImageView;
  }

  /**
   * When attachToRoot is false, root only provides layout parameters for the inflated tree.
   */
  @NonNull
  public static ActivityDigitalChequeRevokeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityDigitalChequeRevokeBinding>inflateInternal(inflater, R.layout.activity_digital_cheque_revoke, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, leaving attachment to the caller.
   */
  @NonNull
  public static ActivityDigitalChequeRevokeBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityDigitalChequeRevokeBinding>inflateInternal(inflater, R.layout.activity_digital_cheque_revoke, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated activity_digital_cheque_revoke layout.
   */
  public static ActivityDigitalChequeRevokeBinding bind(@NonNull View view) {
    return (ActivityDigitalChequeRevokeBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_digital_cheque_revoke);
  }
}
