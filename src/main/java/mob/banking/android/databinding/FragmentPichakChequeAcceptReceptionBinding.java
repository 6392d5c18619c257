/*
 * Declares the typed view handles for the cheque-accept reception layout and the static entry
 * points that inflate or bind it. The layout holds two separate copies of the same included
 * cheque-accept layout, one on its own and one inside shareLayout next to a title row. Each copy
 * gets its own binding object.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class FragmentPichakChequeAcceptReceptionBinding extends ViewDataBinding {
  /**
   * informationLayout and shareInformation are both ViewChequeAcceptBinding, but they bind
   * different copies of the layout and do not share views.
   */
  @NonNull
  public final ViewChequeAcceptBinding informationLayout;

  @NonNull
  public final ViewChequeAcceptBinding shareInformation;

  @NonNull
  public final ViewDoubleTitleValueBinding shareTitle;

  /**
   * The container that holds the shareTitle and shareInformation includes.
   */
  @NonNull
  public final LinearLayout shareLayout;

  /**
   * The arguments are stored as given. Because both include fields share a type, swapping their
   * slots would not fail a cast and would silently exchange the two.
   */
  protected FragmentPichakChequeAcceptReceptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewChequeAcceptBinding informationLayout,
      ViewChequeAcceptBinding shareInformation,
      ViewDoubleTitleValueBinding shareTitle,
      LinearLayout shareLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.informationLayout = informationLayout;
    this.shareInformation = shareInformation;
    this.shareTitle = shareTitle;
    this.shareLayout = shareLayout;
  }

  /**
   * With attachToRoot true, the inflated layout is added to root. Otherwise root only supplies
   * layout parameters.
   */
  @NonNull
  public static FragmentPichakChequeAcceptReceptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentPichakChequeAcceptReceptionBinding>inflateInternal(inflater, R.layout.fragment_pichak_cheque_accept_reception, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent and without attaching.
   */
  @NonNull
  public static FragmentPichakChequeAcceptReceptionBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentPichakChequeAcceptReceptionBinding>inflateInternal(inflater, R.layout.fragment_pichak_cheque_accept_reception, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps an already inflated view of fragment_pichak_cheque_accept_reception, casting the result
   * to this type.
   */
  public static FragmentPichakChequeAcceptReceptionBinding bind(@NonNull View view) {
    return (FragmentPichakChequeAcceptReceptionBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_pichak_cheque_accept_reception);
  }
}
