/*
 * Exposes the header layout's title TextView and four ImageViews: back, close, right and share. It
 * provides inflate methods for R.layout.view_header_with_back with the default binding component,
 * and bind for a view of that layout that already exists. A subclass passes the views to the
 * protected constructor, and each is assigned to the field of the same name.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class ViewHeaderWithBackBinding extends ViewDataBinding {
  @NonNull
  public final TextView activityTitleTextview;

  @NonNull
  public final ImageView backImageView;

  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final ImageView rightImageView;

  @NonNull
  public final ImageView shareImageView;

  /**
   * The title view comes first, then the four ImageViews. A subclass must pass them in this order,
   * because the types alone do not tell the ImageViews apart.
   */
  protected ViewHeaderWithBackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView activityTitleTextview,
      ImageView backImageView,
      ImageView closeImageView,
      ImageView rightImageView,
      ImageView shareImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityTitleTextview = activityTitleTextview;
    this.backImageView = backImageView;
    this.closeImageView = closeImageView;
    this.rightImageView = rightImageView;
    this.shareImageView = shareImageView;
  }

  @NonNull
  public static ViewHeaderWithBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root may be null; attachToRoot decides whether the header is added to it.
    return ViewDataBinding.<ViewHeaderWithBackBinding>inflateInternal(inflater, R.layout.view_header_with_back, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewHeaderWithBackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the header detached, so the caller must add it to a parent.
    return ViewDataBinding.<ViewHeaderWithBackBinding>inflateInternal(inflater, R.layout.view_header_with_back, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ViewHeaderWithBackBinding bind(@NonNull View view) {
    // The view must come from view_header_with_back, because the lookup uses that layout id before
    // the cast.
    return (ViewHeaderWithBackBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_header_with_back);
  }
}
