/*
 * Gives typed access to the cheque inquiry screen that offers two ways to identify a cheque: a
 * radio group with two radio buttons, three input rows, a container, a title text and a progress
 * button held as a nested binding. An instance comes from either inflate method or from bind on a
 * view of this layout. The subclass constructor sets all nine final fields once, in the order of
 * its parameters, and they stay fixed afterwards.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;
import mobile.banking.view.InputRowComponent;

public abstract class FragmentInquirySayadIdAndSeriesSerialBinding extends ViewDataBinding {
  /**
   * Radio group found by the chequeSegment id.
   */
  @NonNull
  public final RadioGroup chequeSegment;

  /**
   * Binding of the included button layout rather than a view.
   */
  @NonNull
  public final ViewButtonWithProgressBinding inquiryButton;

  @NonNull
  public final LinearLayout layoutChequeNumber;

  @NonNull
  public final RadioButton sayadIdButton;

  /**
   * Three InputRowComponent fields share a type, so only constructor order keeps sayadIdLayout,
   * serialEditText and seriesEditText from being swapped.
   */
  @NonNull
  public final InputRowComponent sayadIdLayout;

  @NonNull
  public final InputRowComponent serialEditText;

  @NonNull
  public final InputRowComponent seriesEditText;

  @NonNull
  public final RadioButton seriesSerialButton;

  @NonNull
  public final TextView titleInquiryTypeTextView;

  /**
   * Parameter order must match the casts in the subclass; fields of the same type would silently
   * take the wrong view if reordered.
   */
  protected FragmentInquirySayadIdAndSeriesSerialBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioGroup chequeSegment,
      ViewButtonWithProgressBinding inquiryButton,
      LinearLayout layoutChequeNumber,
      RadioButton sayadIdButton,
      InputRowComponent sayadIdLayout,
      InputRowComponent serialEditText,
      InputRowComponent seriesEditText,
      RadioButton seriesSerialButton,
      TextView titleInquiryTypeTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chequeSegment = chequeSegment;
    this.inquiryButton = inquiryButton;
    this.layoutChequeNumber = layoutChequeNumber;
    this.sayadIdButton = sayadIdButton;
    this.sayadIdLayout = sayadIdLayout;
    this.serialEditText = serialEditText;
    this.seriesEditText = seriesEditText;
    this.seriesSerialButton = seriesSerialButton;
    this.titleInquiryTypeTextView = titleInquiryTypeTextView;
  }

  @NonNull
  public static FragmentInquirySayadIdAndSeriesSerialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is false, root only lends layout parameters.
    return ViewDataBinding.<FragmentInquirySayadIdAndSeriesSerialBinding>inflateInternal(inflater, R.layout.fragment_inquiry_sayad_id_and_series_serial, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentInquirySayadIdAndSeriesSerialBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentInquirySayadIdAndSeriesSerialBinding>inflateInternal(inflater, R.layout.fragment_inquiry_sayad_id_and_series_serial, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must come from this layout, or the cast fails.
   */
  public static FragmentInquirySayadIdAndSeriesSerialBinding bind(@NonNull View view) {
    return (FragmentInquirySayadIdAndSeriesSerialBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_inquiry_sayad_id_and_series_serial);
  }
}
