/*
 * Base binding for the activity_bail_inquiry_preview layout; it holds no view fields. The inflate
 * overloads call ViewDataBinding.inflateInternal with this layout id and the default component.
 * bind looks up a view already inflated from that layout and casts the result.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class ActivityBailInquiryPreviewBinding extends ViewDataBinding {
  /**
   * _localFieldCount is passed through to ViewDataBinding, which sizes its observable tracking
   * from it.
   */
  protected ActivityBailInquiryPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityBailInquiryPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityBailInquiryPreviewBinding>inflateInternal(inflater, R.layout.activity_bail_inquiry_preview, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBailInquiryPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached tree, because the parent is null and attachToRoot is false.
    return ViewDataBinding.<ActivityBailInquiryPreviewBinding>inflateInternal(inflater, R.layout.activity_bail_inquiry_preview, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ActivityBailInquiryPreviewBinding bind(@NonNull View view) {
    return (ActivityBailInquiryPreviewBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_bail_inquiry_preview);
  }
}
