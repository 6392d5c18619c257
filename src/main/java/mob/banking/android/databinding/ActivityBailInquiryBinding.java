/*
 * Base binding for the activity_bail_inquiry layout, which exposes no views as fields. Instances
 * come from inflate or from bind on a view already inflated from that layout. inflate calls
 * ViewDataBinding.inflateInternal with this layout id and the default component.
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

public abstract class ActivityBailInquiryBinding extends ViewDataBinding {
  /**
   * Takes no views, since the subclass maps only its root.
   */
  protected ActivityBailInquiryBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityBailInquiryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityBailInquiryBinding>inflateInternal(inflater, R.layout.activity_bail_inquiry, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBailInquiryBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityBailInquiryBinding>inflateInternal(inflater, R.layout.activity_bail_inquiry, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts whatever the base bind returns for view and this layout id.
   */
  public static ActivityBailInquiryBinding bind(@NonNull View view) {
    return (ActivityBailInquiryBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_bail_inquiry);
  }
}
