/*
 * Exposes the views of the bill sheet layout as typed final fields. These are a paid label, a logo
 * image, five container layouts including one named rootLayout, and text views for the amount,
 * bill id, info, period, mobile number and payment id. Static helpers inflate
 * R.layout.view_mci_bill_sheet or bind an existing view through the default DataBindingComponent.
 * The subclass fills the protected constructor with the mapped views.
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

public abstract class ViewMciBillSheetBinding extends ViewDataBinding {
  @NonNull
  public final TextView billIsPaidLabel;

  @NonNull
  public final ImageView imageBillLogo;

  @NonNull
  public final LinearLayout layoutAmount;

  @NonNull
  public final LinearLayout layoutBillId;

  @NonNull
  public final LinearLayout layoutInsuredName;

  @NonNull
  public final LinearLayout layoutPaymentId;

  /**
   * rootLayout is a mapped child with its own id, separate from the binding root held at slot 0 of
   * the bindings array.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView textBillAmount;

  @NonNull
  public final TextView textBillId;

  @NonNull
  public final TextView textBillInfo;

  @NonNull
  public final TextView textBillPeriod;

  @NonNull
  public final TextView textMobileNumber;

  @NonNull
  public final TextView textPaymentId;

  /**
   * Thirteen views arrive in alphabetical field order. With this many TextView and LinearLayout
   * parameters, a misordered call still compiles, so keeping the order is the only check.
   */
  protected ViewMciBillSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView billIsPaidLabel,
      ImageView imageBillLogo,
      LinearLayout layoutAmount,
      LinearLayout layoutBillId,
      LinearLayout layoutInsuredName,
      LinearLayout layoutPaymentId,
      LinearLayout rootLayout,
      TextView textBillAmount,
      TextView textBillId,
      TextView textBillInfo,
      TextView textBillPeriod,
      TextView textMobileNumber,
      TextView textPaymentId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.billIsPaidLabel = billIsPaidLabel;
    this.imageBillLogo = imageBillLogo;
    this.layoutAmount = layoutAmount;
    this.layoutBillId = layoutBillId;
    this.layoutInsuredName = layoutInsuredName;
    this.layoutPaymentId = layoutPaymentId;
    this.rootLayout = rootLayout;
    this.textBillAmount = textBillAmount;
    this.textBillId = textBillId;
    this.textBillInfo = textBillInfo;
    this.textBillPeriod = textBillPeriod;
    this.textMobileNumber = textMobileNumber;
    this.textPaymentId = textPaymentId;
  }

  @NonNull
  public static ViewMciBillSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ViewMciBillSheetBinding>inflateInternal(inflater, R.layout.view_mci_bill_sheet, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument inflate with no parent and attachToRoot set to false.
   */
  @NonNull
  public static ViewMciBillSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ViewMciBillSheetBinding>inflateInternal(inflater, R.layout.view_mci_bill_sheet, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ViewMciBillSheetBinding bind(@NonNull View view) {
    return (ViewMciBillSheetBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_mci_bill_sheet);
  }
}
