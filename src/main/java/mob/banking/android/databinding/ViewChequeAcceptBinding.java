/*
 * Binds the view_cheque_accept layout, exposing seven TextRowComponent rows by id and a bindable
 * information field holding a PichakChequeInquiryResultResponseEntity. Setting information through
 * the subclass schedules a pass, and that pass fills only the amount row from the entity. The
 * other six rows are exposed for callers to fill directly.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import mobile.banking.view.TextRowComponent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class ViewChequeAcceptBinding extends ViewDataBinding {
  /**
   * Each row is a custom TextRowComponent, set once from the mapped bindings array in the subclass
   * constructor and final after that.
   */
  @NonNull
  public final TextRowComponent layoutAgentName;

  @NonNull
  public final TextRowComponent layoutAgentNationalCode;

  @NonNull
  public final TextRowComponent layoutAmount;

  @NonNull
  public final TextRowComponent layoutBankName;

  @NonNull
  public final TextRowComponent layoutDescription;

  @NonNull
  public final TextRowComponent layoutDueDate;

  @NonNull
  public final TextRowComponent layoutStatus;

  @Bindable
  protected mobile.banking.rest.entity.sayyad.PichakChequeInquiryResultResponseEntity mInformation;

  /**
   * Argument order matches slots 1 to 7 of the subclass's bindings array; the casts there rely on
   * it.
   */
  protected ViewChequeAcceptBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextRowComponent layoutAgentName,
      TextRowComponent layoutAgentNationalCode,
      TextRowComponent layoutAmount,
      TextRowComponent layoutBankName,
      TextRowComponent layoutDescription,
      TextRowComponent layoutDueDate,
      TextRowComponent layoutStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutAgentName = layoutAgentName;
    this.layoutAgentNationalCode = layoutAgentNationalCode;
    this.layoutAmount = layoutAmount;
    this.layoutBankName = layoutBankName;
    this.layoutDescription = layoutDescription;
    this.layoutDueDate = layoutDueDate;
    this.layoutStatus = layoutStatus;
  }

  /**
   * The subclass stores the entity and requests a rebind; the amount row is updated later, not in
   * this call.
   */
  public abstract void setInformation(@Nullable mobile.banking.rest.entity.sayyad.PichakChequeInquiryResultResponseEntity information);

  @Nullable
  public mobile.banking.rest.entity.sayyad.PichakChequeInquiryResultResponseEntity getInformation() {
    // Null until an entity is set, or after null is set.
    return mInformation;
  }

  @NonNull
  public static ViewChequeAcceptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates and binds in one step with the default component; attachToRoot decides whether root
    // becomes the parent.
    return ViewDataBinding.<ViewChequeAcceptBinding>inflateInternal(inflater, R.layout.view_cheque_accept, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewChequeAcceptBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root has no container layout parameters until it is attached.
    return ViewDataBinding.<ViewChequeAcceptBinding>inflateInternal(inflater, R.layout.view_cheque_accept, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ViewChequeAcceptBinding bind(@NonNull View view) {
    // The view must be inflated from this layout; the result is cast to this type.
    return (ViewChequeAcceptBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_cheque_accept);
  }
}
