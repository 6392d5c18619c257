/*
 * Gives typed access to the about-us item layout: three link TextViews, a telephone-bank value
 * TextView and a separator View. The static inflate and bind helpers resolve
 * R.layout.view_item_about_us through the default DataBindingComponent and cast the result. The
 * concrete subclass feeds the mapped view references into the protected constructor.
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

public abstract class ViewItemAboutUsBinding extends ViewDataBinding {
  @NonNull
  public final TextView mailLink;

  /**
   * Typed as a plain View, so only base View calls are available on the separator.
   */
  @NonNull
  public final View sep1;

  @NonNull
  public final TextView supportLink;

  @NonNull
  public final TextView telephoneBankLink;

  @NonNull
  public final TextView telephoneBankValue;

  /**
   * Arguments are stored directly in the final fields in alphabetical order. A subclass must keep
   * that order, because four of the five are TextViews and a swap would still compile.
   */
  protected ViewItemAboutUsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView mailLink,
      View sep1,
      TextView supportLink,
      TextView telephoneBankLink,
      TextView telephoneBankValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mailLink = mailLink;
    this.sep1 = sep1;
    this.supportLink = supportLink;
    this.telephoneBankLink = telephoneBankLink;
    this.telephoneBankValue = telephoneBankValue;
  }

  @NonNull
  public static ViewItemAboutUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ViewItemAboutUsBinding>inflateInternal(inflater, R.layout.view_item_about_us, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewItemAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ViewItemAboutUsBinding>inflateInternal(inflater, R.layout.view_item_about_us, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ViewItemAboutUsBinding bind(@NonNull View view) {
    return (ViewItemAboutUsBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_item_about_us);
  }
}
