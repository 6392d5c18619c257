/*
 * Gives typed access to the card report list layout: a delete-all button, a RecyclerView of
 * reports and a search field. The protected constructor receives these views from the concrete
 * subclass. The static inflate and bind methods are how callers get an instance, each through
 * DataBindingUtil's default component.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import mob.banking.android.R;

public abstract class ActivityReportCardListBinding extends ViewDataBinding {
  @NonNull
  public final Button deleteAllButton;

  @NonNull
  public final RecyclerView reportRecycler;

  @NonNull
  public final EditText searchField;

  /**
   * _localFieldCount counts the observable fields watched; 0 is passed for this layout.
   */
  protected ActivityReportCardListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button deleteAllButton,
      RecyclerView reportRecycler,
      EditText searchField) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteAllButton = deleteAllButton;
    this.reportRecycler = reportRecycler;
    this.searchField = searchField;
  }

  @NonNull
  public static ActivityReportCardListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates activity_report_card_list. root is attached to only when attachToRoot is true.
    return ViewDataBinding.<ActivityReportCardListBinding>inflateInternal(inflater, R.layout.activity_report_card_list, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityReportCardListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<ActivityReportCardListBinding>inflateInternal(inflater, R.layout.activity_report_card_list, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an existing view of this layout instead of inflating a new one.
   */
  public static ActivityReportCardListBinding bind(@NonNull View view) {
    return (ActivityReportCardListBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_report_card_list);
  }
}
