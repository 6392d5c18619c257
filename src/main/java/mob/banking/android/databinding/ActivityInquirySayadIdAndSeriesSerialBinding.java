/*
 * Provides typed handles for the Sayad-ID and series/serial cheque inquiry layout, a LinearLayout
 * field named chequeInquiryNavHost and an included back-button header named inquiryToolbar, plus
 * static factories to inflate or bind that layout. The default DataBindingComponent is used
 * throughout, and a concrete subclass fills the fields through the protected constructor, taking
 * the LinearLayout argument before the header argument.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class ActivityInquirySayadIdAndSeriesSerialBinding extends ViewDataBinding {
  /**
   * Declared as a plain LinearLayout, so only LinearLayout members are available through this
   * handle.
   */
  @NonNull
  public final LinearLayout chequeInquiryNavHost;

  /**
   * The included header's own binding, through which its child views are reached.
   */
  @NonNull
  public final ViewHeaderWithBackBinding inquiryToolbar;

  protected ActivityInquirySayadIdAndSeriesSerialBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout chequeInquiryNavHost,
      ViewHeaderWithBackBinding inquiryToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chequeInquiryNavHost = chequeInquiryNavHost;
    this.inquiryToolbar = inquiryToolbar;
  }

  @NonNull
  public static ActivityInquirySayadIdAndSeriesSerialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates activity_inquiry_sayad_id_and_series_serial. When root is given but not attached,
    // it only provides layout params.
    return ViewDataBinding.<ActivityInquirySayadIdAndSeriesSerialBinding>inflateInternal(inflater, R.layout.activity_inquiry_sayad_id_and_series_serial, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityInquirySayadIdAndSeriesSerialBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so root layout params from the XML are not resolved.
    return ViewDataBinding.<ActivityInquirySayadIdAndSeriesSerialBinding>inflateInternal(inflater, R.layout.activity_inquiry_sayad_id_and_series_serial, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ActivityInquirySayadIdAndSeriesSerialBinding bind(@NonNull View view) {
    // Binds an already-inflated view; the cast relies on that view coming from this layout.
    return (ActivityInquirySayadIdAndSeriesSerialBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_inquiry_sayad_id_and_series_serial);
  }
}
