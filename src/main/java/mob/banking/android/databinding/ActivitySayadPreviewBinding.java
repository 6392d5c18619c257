/*
 * Declares typed handles to the views of the activity_sayad_preview layout, plus static methods
 * that inflate it or attach to an existing tree. The fields are final, and subclasses fill them in
 * through the protected constructor. buttonContinue and viewHeaderWithBack are bindings of
 * included layouts, while the other fields are views, mostly TextRowComponent rows. The two
 * RecyclerViews are only exposed here. Nothing in this type sets their adapters or layout
 * managers, so callers must do that before they show items.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import mob.banking.android.R;
import mobile.banking.view.LevelNavigationLayout;
import mobile.banking.view.TextRowComponent;

public abstract class ActivitySayadPreviewBinding extends ViewDataBinding {
  /**
   * Included button layout binding. It sits inside buttonLayout rather than directly under the
   * root.
   */
  @NonNull
  public final ViewButtonWithProgressBinding buttonContinue;

  @NonNull
  public final Button buttonCorrection;

  /**
   * Holds the included continue button, and is mapped as a tagged view rather than by id.
   */
  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final TextRowComponent layoutAmount;

  @NonNull
  public final TextRowComponent layoutBankName;

  @NonNull
  public final TextRowComponent layoutChequeNumberSerialNo;

  @NonNull
  public final TextRowComponent layoutChequeNumberSeries;

  @NonNull
  public final TextRowComponent layoutChequeType;

  @NonNull
  public final TextRowComponent layoutExpDate;

  @NonNull
  public final TextRowComponent layoutReason;

  @NonNull
  public final TextRowComponent layoutSayadId;

  @NonNull
  public final TextRowComponent layoutSheba;

  @NonNull
  public final LinearLayout layoutTopInfo;

  /**
   * Navigation indicator view for the screen's levels, exposed under the name level.
   */
  @NonNull
  public final LevelNavigationLayout level;

  @NonNull
  public final TextView level2Text;

  @NonNull
  public final TextView level3Text;

  /**
   * Two separate lists share this screen; each needs its own adapter set by the caller.
   */
  @NonNull
  public final RecyclerView recyclerViewReceivers;

  @NonNull
  public final RecyclerView recyclerViewSigners;

  @NonNull
  public final TextView textViewDesTitle;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView titleReceiptCheque;

  /**
   * Included header binding, mapped from the root.
   */
  @NonNull
  public final ViewHeaderWithBackBinding viewHeaderWithBack;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields to track. Each other
   * argument is stored in the field of the same name.
   */
  protected ActivitySayadPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewButtonWithProgressBinding buttonContinue,
      Button buttonCorrection,
      LinearLayout buttonLayout,
      TextRowComponent layoutAmount,
      TextRowComponent layoutBankName,
      TextRowComponent layoutChequeNumberSerialNo,
      TextRowComponent layoutChequeNumberSeries,
      TextRowComponent layoutChequeType,
      TextRowComponent layoutExpDate,
      TextRowComponent layoutReason,
      TextRowComponent layoutSayadId,
      TextRowComponent layoutSheba,
      LinearLayout layoutTopInfo,
      LevelNavigationLayout level,
      TextView level2Text,
      TextView level3Text,
      RecyclerView recyclerViewReceivers,
      RecyclerView recyclerViewSigners,
      TextView textViewDesTitle,
      TextView textViewDescription,
      TextView titleReceiptCheque,
      ViewHeaderWithBackBinding viewHeaderWithBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonContinue = buttonContinue;
    this.buttonCorrection = buttonCorrection;
    this.buttonLayout = buttonLayout;
    this.layoutAmount = layoutAmount;
    this.layoutBankName = layoutBankName;
    this.layoutChequeNumberSerialNo = layoutChequeNumberSerialNo;
    this.layoutChequeNumberSeries = layoutChequeNumberSeries;
    this.layoutChequeType = layoutChequeType;
    this.layoutExpDate = layoutExpDate;
    this.layoutReason = layoutReason;
    this.layoutSayadId = layoutSayadId;
    this.layoutSheba = layoutSheba;
    this.layoutTopInfo = layoutTopInfo;
    this.level = level;
    this.level2Text = level2Text;
    this.level3Text = level3Text;
    this.recyclerViewReceivers = recyclerViewReceivers;
    this.recyclerViewSigners = recyclerViewSigners;
    this.textViewDesTitle = textViewDesTitle;
    this.textViewDescription = textViewDescription;
    this.titleReceiptCheque = titleReceiptCheque;
    this.viewHeaderWithBack = viewHeaderWithBack;
  }

  /**
   * Inflates under root for layout parameters, attaching only when attachToRoot is true.
   */
  @NonNull
  public static ActivitySayadPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivitySayadPreviewBinding>inflateInternal(inflater, R.layout.activity_sayad_preview, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent; the caller attaches getRoot() later.
   */
  @NonNull
  public static ActivitySayadPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivitySayadPreviewBinding>inflateInternal(inflater, R.layout.activity_sayad_preview, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Expects a view inflated from activity_sayad_preview and returns its binding.
   */
  public static ActivitySayadPreviewBinding bind(@NonNull View view) {
    return (ActivitySayadPreviewBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_sayad_preview);
  }
}
