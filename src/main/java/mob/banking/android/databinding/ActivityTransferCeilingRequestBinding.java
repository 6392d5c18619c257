/*
 * Exposes typed references to the eight views of the transfer-ceiling request layout, including an
 * AmountLayout, and a TransferCeilingModelView variable named vm. Instances come from the static
 * inflate methods, which build the tree from the layout resource, or from bind, which attaches to
 * a view already inflated from it. Each path uses the default binding component. Every view field
 * is assigned once in the constructor. The subclass's setVm stores the model in mVm, so getVm can
 * return it and the ceiling period and amount texts can be filled from it.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;
import mobile.banking.view.AmountLayout;
import mobile.banking.viewmodel.TransferCeilingModelView;

public abstract class ActivityTransferCeilingRequestBinding extends ViewDataBinding {
  @NonNull
  public final TextView ceilingPeriod;

  @NonNull
  public final TextView ceilingAmount;

  @NonNull
  public final TextView amountTitleTextview;

  @NonNull
  public final AmountLayout amountValueEdittext;

  @NonNull
  public final Button buttonBranch;

  @NonNull
  public final LinearLayout grantUltimateLayout;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final Button payOkButton;

  /**
   * Remains null until setVm is called; while it is null the bound period and amount texts are
   * left as they were.
   */
  @Bindable
  protected TransferCeilingModelView mVm;

  protected ActivityTransferCeilingRequestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView ceilingPeriod, TextView ceilingAmount, TextView amountTitleTextview, AmountLayout amountValueEdittext, Button buttonBranch, LinearLayout grantUltimateLayout, CheckBox checkbox, Button payOkButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ceilingPeriod = ceilingPeriod;
    this.ceilingAmount = ceilingAmount;
    this.amountTitleTextview = amountTitleTextview;
    this.amountValueEdittext = amountValueEdittext;
    this.buttonBranch = buttonBranch;
    this.grantUltimateLayout = grantUltimateLayout;
    this.checkbox = checkbox;
    this.payOkButton = payOkButton;
  }

  public abstract void setVm(@Nullable TransferCeilingModelView vm);

  @Nullable
  public TransferCeilingModelView getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityTransferCeilingRequestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is true the inflated tree is added to root; when false, root only provides
    // layout parameters.
    return ViewDataBinding.<ActivityTransferCeilingRequestBinding>inflateInternal(inflater, R.layout.activity_transfer_ceiling_request, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTransferCeilingRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null root and false, so the tree comes back detached and without parent layout
    // parameters.
    return ViewDataBinding.<ActivityTransferCeilingRequestBinding>inflateInternal(inflater, R.layout.activity_transfer_ceiling_request, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ActivityTransferCeilingRequestBinding bind(@NonNull View view) {
    return (ActivityTransferCeilingRequestBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_transfer_ceiling_request);
  }
}
