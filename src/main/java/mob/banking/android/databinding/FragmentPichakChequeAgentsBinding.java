/*
 * Declares the typed view handles for the cheque-agents fragment layout and the static entry
 * points that inflate or bind it. The layout has three widgets: a RecyclerView for the list, a
 * LoadingTryAgainView and an empty-state TextView. There is no included layout.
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

/**
 * All three fields are plain views found by id, with no nested binding objects.
 */
public abstract class FragmentPichakChequeAgentsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView agentsListRv;

  @NonNull
  public final LoadingTryAgainView loadingTryLayout;

  @NonNull
  public final TextView emptyView;

  /**
   * The parameter order (list, loading view, empty view) must match the subclass's casts of slots
   * 1, 2 and 3. The assignment order inside the constructor does not matter.
   */
  protected FragmentPichakChequeAgentsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView agentsListRv,
      LoadingTryAgainView loadingTryLayout,
      TextView emptyView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.agentsListRv = agentsListRv;
    this.loadingTryLayout = loadingTryLayout;
  }

  /**
   * When attachToRoot is true, the inflated layout is added to root. When false, root only
   * supplies layout parameters.
   */
  @NonNull
  public static FragmentPichakChequeAgentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentPichakChequeAgentsBinding>inflateInternal(inflater, R.layout.fragment_pichak_cheque_agents, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller places the root view.
   */
  @NonNull
  public static FragmentPichakChequeAgentsBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentPichakChequeAgentsBinding>inflateInternal(inflater, R.layout.fragment_pichak_cheque_agents, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps an already inflated view of fragment_pichak_cheque_agents, casting the result to this
   * type.
   */
  public static FragmentPichakChequeAgentsBinding bind(@NonNull View view) {
    return (FragmentPichakChequeAgentsBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_pichak_cheque_agents);
  }
}
