/*
 * Typed handle for the activity_change_mobile_number layout that exposes its FragmentContainerView
 * as navHost. It is created either by inflating the layout or by binding a view already inflated
 * from it. Both paths run through the data binding library's default component, which supplies the
 * concrete subclass.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.FragmentContainerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class ActivityChangeMobileNumberBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the view whose id is navHost; because it is final, it keeps
   * pointing at that view for the binding's lifetime.
   */
  @NonNull
  public final FragmentContainerView navHost;

  protected ActivityChangeMobileNumberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView navHost) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navHost = navHost;
  }

  @NonNull
  public static ActivityChangeMobileNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityChangeMobileNumberBinding>inflateInternal(inflater, R.layout.activity_change_mobile_number, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityChangeMobileNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return ViewDataBinding.<ActivityChangeMobileNumberBinding>inflateInternal(inflater, R.layout.activity_change_mobile_number, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ActivityChangeMobileNumberBinding bind(@NonNull View view) {
    return (ActivityChangeMobileNumberBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_change_mobile_number);
  }
}
