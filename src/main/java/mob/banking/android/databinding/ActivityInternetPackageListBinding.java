/*
 * Declares typed handles for the internet package list layout: an empty-state view of type
 * LayoutEmptyView, a TextView named layoutPackages, and a RecyclerView for the list. It also
 * offers static factories that inflate the layout or bind an existing view of it with the default
 * DataBindingComponent. A concrete subclass passes the three views in the order empty view, text
 * view, list.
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
import androidx.recyclerview.widget.RecyclerView;
import mob.banking.android.R;
import mobile.banking.view.LayoutEmptyView;

public abstract class ActivityInternetPackageListBinding extends ViewDataBinding {
  /**
   * A custom LayoutEmptyView rather than a framework widget, so its API comes from that class.
   */
  @NonNull
  public final LayoutEmptyView emptyRecyclerView;

  /**
   * Despite its name, this handle is typed as a TextView.
   */
  @NonNull
  public final TextView layoutPackages;

  /**
   * The list that shows the packages; its adapter and layout manager are set elsewhere.
   */
  @NonNull
  public final RecyclerView mainRecyclerView;

  protected ActivityInternetPackageListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutEmptyView emptyRecyclerView,
      TextView layoutPackages,
      RecyclerView mainRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyRecyclerView = emptyRecyclerView;
    this.layoutPackages = layoutPackages;
    this.mainRecyclerView = mainRecyclerView;
  }

  @NonNull
  public static ActivityInternetPackageListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates activity_internet_package_list. A non-null root without attaching only supplies
    // layout params.
    return ViewDataBinding.<ActivityInternetPackageListBinding>inflateInternal(inflater, R.layout.activity_internet_package_list, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityInternetPackageListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so root layout params from the XML are ignored.
    return ViewDataBinding.<ActivityInternetPackageListBinding>inflateInternal(inflater, R.layout.activity_internet_package_list, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ActivityInternetPackageListBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout; the cast depends on that layout.
    return (ActivityInternetPackageListBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_internet_package_list);
  }
}
