/*
 * Declares the typed view handles for the cheque inquiry-status fragment layout and the static
 * entry points that inflate or bind it. It exposes an included button binding, an
 * InputRowComponent, a RadioGroup and a Button, all filled by the concrete subclass from the
 * inflated tree.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import mobile.banking.view.InputRowComponent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class FragmentPichakChequeInquiryStatusBinding extends ViewDataBinding {
  /**
   * This is the binding of an included layout. Its own fields give access to the button views
   * inside it.
   */
  @NonNull
  public final ViewButtonWithProgressBinding inquiryBtn;

  @NonNull
  public final InputRowComponent layoutIdCode;

  @NonNull
  public final RadioGroup segmentInquiryType;

  @NonNull
  public final Button selectAgentBtn;

  /**
   * Stores each view once. The parameter order matches the subclass's slots 1 to 4.
   */
  protected FragmentPichakChequeInquiryStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewButtonWithProgressBinding inquiryBtn,
      InputRowComponent layoutIdCode,
      RadioGroup segmentInquiryType,
      Button selectAgentBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inquiryBtn = inquiryBtn;
    this.layoutIdCode = layoutIdCode;
    this.segmentInquiryType = segmentInquiryType;
    this.selectAgentBtn = selectAgentBtn;
  }

  /**
   * With attachToRoot true, the inflated layout is added to root. With false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static FragmentPichakChequeInquiryStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentPichakChequeInquiryStatusBinding>inflateInternal(inflater, R.layout.fragment_pichak_cheque_inquiry_status, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent and without attaching.
   */
  @NonNull
  public static FragmentPichakChequeInquiryStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentPichakChequeInquiryStatusBinding>inflateInternal(inflater, R.layout.fragment_pichak_cheque_inquiry_status, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps an already inflated view of fragment_pichak_cheque_inquiry_status. The cast requires the
   * view to come from that layout.
   */
  public static FragmentPichakChequeInquiryStatusBinding bind(@NonNull View view) {
    return (FragmentPichakChequeInquiryStatusBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_pichak_cheque_inquiry_status);
  }
}
