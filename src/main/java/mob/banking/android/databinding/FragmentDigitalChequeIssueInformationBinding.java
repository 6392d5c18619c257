/*
 * Exposes the views of fragment_digital_cheque_issue_information as typed fields: several
 * LinearLayout containers, four RecyclerViews for receivers and signers (two of them carrying a
 * Share suffix), a correction button, and okLayout. okLayout is itself the binding of an included
 * view_button_with_progress layout rather than a plain view. The static inflate and bind methods
 * pass the layout id and the default binding component to the data binding library. The library
 * builds the concrete subclass, which finds the views and gives them to the protected constructor
 * in field order.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class FragmentDigitalChequeIssueInformationBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutInfo;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerViewReceivers;

  @NonNull
  public final RecyclerView recyclerViewSigners;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final Button buttonCorrection;

  @NonNull
  public final LinearLayout shareLayout;

  @NonNull
  public final LinearLayout contentLayoutShare;

  @NonNull
  public final RecyclerView receiverViewRecyclerShare;

  @NonNull
  public final RecyclerView recyclerViewSignersShare;

  /**
   * This is a nested binding, not a View, and its own views are reached through its fields. The
   * concrete subclass keeps its invalidation, pending state and lifecycle owner in step with this
   * binding.
   */
  @NonNull
  public final ViewButtonWithProgressBinding okLayout;

  /**
   * Only subclasses call this. The arguments must follow the field order, and okLayout must
   * already be built from the included layout. Each is stored once in a final field.
   */
  protected FragmentDigitalChequeIssueInformationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutInfo,
      LinearLayout contentLayout,
      RecyclerView recyclerViewReceivers,
      RecyclerView recyclerViewSigners,
      LinearLayout buttonLayout,
      Button buttonCorrection,
      LinearLayout shareLayout,
      LinearLayout contentLayoutShare,
      RecyclerView receiverViewRecyclerShare,
      RecyclerView recyclerViewSignersShare,
      ViewButtonWithProgressBinding okLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutInfo = layoutInfo;
    this.contentLayout = contentLayout;
    this.recyclerViewReceivers = recyclerViewReceivers;
    this.recyclerViewSigners = recyclerViewSigners;
    this.buttonLayout = buttonLayout;
    this.buttonCorrection = buttonCorrection;
    this.shareLayout = shareLayout;
    this.contentLayoutShare = contentLayoutShare;
    this.receiverViewRecyclerShare = receiverViewRecyclerShare;
    this.recyclerViewSignersShare = recyclerViewSignersShare;
    this.okLayout = okLayout;
  }

  /**
   * Inflates under root. When attachToRoot is false, root only lends layout parameters and the new
   * view stays detached.
   */
  @NonNull
  public static FragmentDigitalChequeIssueInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentDigitalChequeIssueInformationBinding>inflateInternal(inflater, R.layout.fragment_digital_cheque_issue_information, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attaching; the caller decides where the root view goes.
   */
  @NonNull
  public static FragmentDigitalChequeIssueInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentDigitalChequeIssueInformationBinding>inflateInternal(inflater, R.layout.fragment_digital_cheque_issue_information, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view already inflated from this layout. The cast assumes the library maps this layout
   * id to this binding type.
   */
  public static FragmentDigitalChequeIssueInformationBinding bind(@NonNull View view) {
    return (FragmentDigitalChequeIssueInformationBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_digital_cheque_issue_information);
  }
}
