/*
 * Base binding for the activity_authentication layout. It exposes a title TextView, a
 * LevelNavigationLayout, a LoadingTryAgainView and a FragmentContainerView as final fields. The
 * concrete subclass locates the four views and hands them to the protected constructor. Callers
 * get an instance from inflate, which calls ViewDataBinding.inflateInternal with this layout id
 * and the default component, or from bind on a view that is already inflated.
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

public abstract class ActivityAuthenticationBinding extends ViewDataBinding {
  @NonNull
  public final TextView activityTitleTextview;

  @NonNull
  public final mobile.banking.view.LevelNavigationLayout authenticationWizard;

  @NonNull
  public final mobile.banking.view.LoadingTryAgainView loadingLayout;

  @NonNull
  public final androidx.fragment.app.FragmentContainerView navHost;

  /**
   * The order of the view parameters matches slots 1 to 4 of the subclass's bindings array.
   */
  protected ActivityAuthenticationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView activityTitleTextview,
      mobile.banking.view.LevelNavigationLayout authenticationWizard,
      mobile.banking.view.LoadingTryAgainView loadingLayout,
      androidx.fragment.app.FragmentContainerView navHost) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityTitleTextview = activityTitleTextview;
    this.authenticationWizard = authenticationWizard;
    this.loadingLayout = loadingLayout;
    this.navHost = navHost;
  }

  @NonNull
  public static ActivityAuthenticationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityAuthenticationBinding>inflateInternal(inflater, R.layout.activity_authentication, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false, so the returned tree is not attached to any parent.
    return ViewDataBinding.<ActivityAuthenticationBinding>inflateInternal(inflater, R.layout.activity_authentication, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ActivityAuthenticationBinding bind(@NonNull View view) {
    return (ActivityAuthenticationBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_authentication);
  }
}
