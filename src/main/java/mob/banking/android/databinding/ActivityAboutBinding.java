/*
 * Base binding for the activity_about layout. It holds final references to that layout's views and
 * to an included ViewItemAboutUsBinding. Both inflate overloads call
 * ViewDataBinding.inflateInternal with this layout id and the default component. bind attaches to
 * a view already inflated from the layout. The concrete subclass locates the views and passes them
 * in through the protected constructor.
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

public abstract class ActivityAboutBinding extends ViewDataBinding {
  @NonNull
  public final ViewItemAboutUsBinding viewItemAboutUs;

  @NonNull
  public final TextView valueVersion;

  @NonNull
  public final LinearLayout versionLayout;

  @NonNull
  public final TextView versionTV;

  /**
   * Receives the views the subclass has already located; _localFieldCount tells ViewDataBinding
   * how many observable fields to track.
   */
  protected ActivityAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewItemAboutUsBinding viewItemAboutUs,
      TextView valueVersion,
      LinearLayout versionLayout,
      TextView versionTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewItemAboutUs = viewItemAboutUs;
    this.valueVersion = valueVersion;
    this.versionLayout = versionLayout;
    this.versionTV = versionTV;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityAboutBinding>inflateInternal(inflater, R.layout.activity_about, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the inflated tree is returned without being attached to
    // any parent.
    return ViewDataBinding.<ActivityAboutBinding>inflateInternal(inflater, R.layout.activity_about, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ActivityAboutBinding bind(@NonNull View view) {
    return (ActivityAboutBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_about);
  }
}
