/*
 * Provides typed access to the fragment_digital_cheque_inquiry_result_cashing layout. It has a
 * main group of reason text, row and status value, and a share group with the same three kinds of
 * view plus its container. Either inflate overload inflates the layout with the default binding
 * component, and bind wraps a view already inflated from it. The protected constructor fixes each
 * view.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import mobile.banking.view.TextRowComponent;
import mobile.banking.view.StatusTextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class FragmentDigitalChequeInquiryResultCashingBinding extends ViewDataBinding {
  /**
   * Belongs to the main group together with sayadIdLayout and statusValue. Its counterpart in the
   * share group is shareReasonText.
   */
  @NonNull
  public final TextView reasonText;

  @NonNull
  public final TextRowComponent sayadIdLayout;

  @NonNull
  public final LinearLayout shareLayout;

  @NonNull
  public final TextView shareReasonText;

  @NonNull
  public final TextRowComponent shareSayadIdLayout;

  @NonNull
  public final StatusTextView shareStatusValue;

  @NonNull
  public final StatusTextView statusValue;

  /**
   * Seven views follow the base arguments, in the same order as the subclass's casts from index 1
   * to 7. None of them is checked for null.
   */
  protected FragmentDigitalChequeInquiryResultCashingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView reasonText,
      TextRowComponent sayadIdLayout,
      LinearLayout shareLayout,
      TextView shareReasonText,
      TextRowComponent shareSayadIdLayout,
      StatusTextView shareStatusValue,
      StatusTextView statusValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.reasonText = reasonText;
    this.sayadIdLayout = sayadIdLayout;
    this.shareLayout = shareLayout;
    this.shareReasonText = shareReasonText;
    this.shareSayadIdLayout = shareSayadIdLayout;
    this.shareStatusValue = shareStatusValue;
    this.statusValue = statusValue;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller adds the tree
   * itself.
   */
  @NonNull
  public static FragmentDigitalChequeInquiryResultCashingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentDigitalChequeInquiryResultCashingBinding>inflateInternal(inflater, R.layout.fragment_digital_cheque_inquiry_result_cashing, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as passing a null parent and false.
   */
  @NonNull
  public static FragmentDigitalChequeInquiryResultCashingBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentDigitalChequeInquiryResultCashingBinding>inflateInternal(inflater, R.layout.fragment_digital_cheque_inquiry_result_cashing, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view was inflated from fragment_digital_cheque_inquiry_result_cashing.
   */
  public static FragmentDigitalChequeInquiryResultCashingBinding bind(@NonNull View view) {
    return (FragmentDigitalChequeInquiryResultCashingBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_digital_cheque_inquiry_result_cashing);
  }
}
