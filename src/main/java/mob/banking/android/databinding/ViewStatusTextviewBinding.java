/*
 * Exposes three text views of the status textview layout, cornerRadius, minimumWidth and tvText,
 * as public fields with no data variables. The inflate overloads create the layout and its
 * binding, and bind wraps an existing root. Each passes the layout id and the default component to
 * the data binding library.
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

public abstract class ViewStatusTextviewBinding extends ViewDataBinding {
  @NonNull
  public final TextView cornerRadius;

  @NonNull
  public final TextView minimumWidth;

  @NonNull
  public final TextView tvText;

  /**
   * All three arguments are TextViews, so only their order ties each one to its field. The
   * subclass must pass them as cornerRadius, minimumWidth, tvText.
   */
  protected ViewStatusTextviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cornerRadius,
      TextView minimumWidth,
      TextView tvText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cornerRadius = cornerRadius;
    this.minimumWidth = minimumWidth;
    this.tvText = tvText;
  }

  @NonNull
  public static ViewStatusTextviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ViewStatusTextviewBinding>inflateInternal(inflater, R.layout.view_status_textview, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewStatusTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ViewStatusTextviewBinding>inflateInternal(inflater, R.layout.view_status_textview, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ViewStatusTextviewBinding bind(@NonNull View view) {
    return (ViewStatusTextviewBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_status_textview);
  }
}
