/*
 * Exposes the five views of layout_info_content: two images, a cancel container and two text
 * views. It provides static factories that inflate the layout or wrap an existing view of it with
 * the default binding component. The protected constructor stores the views supplied by the
 * concrete subclass in a fixed order, and callers only read the public final fields.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class LayoutInfoContentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageViewCancel;

  @NonNull
  public final ImageView imageViewInfo;

  @NonNull
  public final LinearLayout layoutCancel;

  @NonNull
  public final TextView supportedBankNotificationTextView;

  @NonNull
  public final TextView textViewInfoContent;

  /**
   * The parameter order (cancel image, info image, cancel layout, notification text, content text)
   * matches slots 1 to 5 in the subclass.
   */
  protected LayoutInfoContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageViewCancel,
      ImageView imageViewInfo,
      LinearLayout layoutCancel,
      TextView supportedBankNotificationTextView,
      TextView textViewInfoContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageViewCancel = imageViewCancel;
    this.imageViewInfo = imageViewInfo;
    this.layoutCancel = layoutCancel;
    this.supportedBankNotificationTextView = supportedBankNotificationTextView;
    this.textViewInfoContent = textViewInfoContent;
  }

  /**
   * With attachToRoot true the layout is added to root; with false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static LayoutInfoContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<LayoutInfoContentBinding>inflateInternal(inflater, R.layout.layout_info_content, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutInfoContentBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<LayoutInfoContentBinding>inflateInternal(inflater, R.layout.layout_info_content, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from layout_info_content and casts the result to this type.
   */
  public static LayoutInfoContentBinding bind(@NonNull View view) {
    return (LayoutInfoContentBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_info_content);
  }
}
