/*
 * Abstract binding for the activity_sayad_base_report_list layout. It exposes seven views as
 * public final fields: a radio group with two radio buttons, a search edit text, a ListView, an
 * image view and a button. It declares no bindable variable, so callers read and drive these views
 * directly. The static inflate and bind factories use the default component and return the
 * concrete subclass for this layout.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class ActivitySayadBaseReportListBinding extends ViewDataBinding {
  @NonNull
  public final RadioGroup confirmChequeSegment;

  @NonNull
  public final RadioButton confirmedRadio;

  @NonNull
  public final RadioButton rejectedRadio;

  @NonNull
  public final EditText searchReport;

  @NonNull
  public final ListView sayadReportList;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final Button deleteAllButton;

  /**
   * _localFieldCount is the number of observable fields the subclass watches. The fields are
   * assigned once here and never change for the life of the binding.
   */
  protected ActivitySayadBaseReportListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioGroup confirmChequeSegment,
      RadioButton confirmedRadio,
      RadioButton rejectedRadio,
      EditText searchReport,
      ListView sayadReportList,
      ImageView emptyImage,
      Button deleteAllButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmChequeSegment = confirmChequeSegment;
    this.confirmedRadio = confirmedRadio;
    this.rejectedRadio = rejectedRadio;
    this.searchReport = searchReport;
    this.sayadReportList = sayadReportList;
    this.emptyImage = emptyImage;
    this.deleteAllButton = deleteAllButton;
  }

  @NonNull
  public static ActivitySayadBaseReportListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only provides layout parameters and the inflated tree stays
    // detached.
    return ViewDataBinding.<ActivitySayadBaseReportListBinding>inflateInternal(inflater, R.layout.activity_sayad_base_report_list, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySayadBaseReportListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent container, so the root view's layout parameters are not resolved
    // against any ViewGroup.
    return ViewDataBinding.<ActivitySayadBaseReportListBinding>inflateInternal(inflater, R.layout.activity_sayad_base_report_list, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySayadBaseReportListBinding bind(@NonNull View view) {
    // The view must have been inflated from activity_sayad_base_report_list, or the cast to this
    // type would not hold.
    return (ActivitySayadBaseReportListBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_sayad_base_report_list);
  }
}
