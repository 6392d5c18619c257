/*
 * Exposes the views of fragment_digital_cheque_satchel_list as typed fields: a RecyclerView for
 * cheques, a LoadingTryAgainView and an empty-state TextView. There are no variables or includes.
 * Instances come only from inflate or bind, which delegate to the data binding library with the
 * default component. The library builds the concrete subclass, and that subclass passes the three
 * located views to the protected constructor.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import mobile.banking.view.LoadingTryAgainView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import mob.banking.android.R;

public abstract class FragmentDigitalChequeSatchelListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView chequeRecyclerView;

  @NonNull
  public final LoadingTryAgainView loadingTryLayout;

  @NonNull
  public final TextView emptyView;

  /**
   * Parameters arrive in slot order (recycler, loading view, empty text). The assignments run in a
   * different order, but each value still goes to its matching field.
   */
  protected FragmentDigitalChequeSatchelListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView chequeRecyclerView,
      LoadingTryAgainView loadingTryLayout,
      TextView emptyView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.chequeRecyclerView = chequeRecyclerView;
    this.loadingTryLayout = loadingTryLayout;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters.
   */
  @NonNull
  public static FragmentDigitalChequeSatchelListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentDigitalChequeSatchelListBinding>inflateInternal(inflater, R.layout.fragment_digital_cheque_satchel_list, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attaching.
   */
  @NonNull
  public static FragmentDigitalChequeSatchelListBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentDigitalChequeSatchelListBinding>inflateInternal(inflater, R.layout.fragment_digital_cheque_satchel_list, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from this layout. The cast assumes the library maps this layout
   * id to this binding.
   */
  public static FragmentDigitalChequeSatchelListBinding bind(@NonNull View view) {
    return (FragmentDigitalChequeSatchelListBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_digital_cheque_satchel_list);
  }
}
