/*
 * Exposes the views of the cheque agent list screen as final fields: the list itself, its empty
 * and loading states, a search view and an add button. Instances come from inflate, which builds a
 * new tree from R.layout.fragment_cheque_agent_list, or from bind on an existing tree. Both use
 * the default binding component, and the subclass supplies the views from its mapped array.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import mob.banking.android.R;
import mobile.banking.view.CustomSearchView;
import mobile.banking.view.LoadingTryAgainView;

public abstract class FragmentChequeAgentListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView agentListRecyclerView;

  @NonNull
  public final Button buttonAddAgent;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final LoadingTryAgainView loadingTryLayout;

  @NonNull
  public final CustomSearchView searchLayout;

  /**
   * The parameter order must match the order in which the subclass passes its mapped slots;
   * swapping two views of the same type would still compile and bind the wrong view.
   */
  protected FragmentChequeAgentListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView agentListRecyclerView,
      Button buttonAddAgent,
      LinearLayout emptyLayout,
      LoadingTryAgainView loadingTryLayout,
      CustomSearchView searchLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agentListRecyclerView = agentListRecyclerView;
    this.buttonAddAgent = buttonAddAgent;
    this.emptyLayout = emptyLayout;
    this.loadingTryLayout = loadingTryLayout;
    this.searchLayout = searchLayout;
  }

  /**
   * attachToRoot true adds the new tree to root; false still uses root, when it is given, to build
   * layout params.
   */
  @NonNull
  public static FragmentChequeAgentListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentChequeAgentListBinding>inflateInternal(inflater, R.layout.fragment_cheque_agent_list, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Equivalent to inflate(inflater, null, false).
   */
  @NonNull
  public static FragmentChequeAgentListBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentChequeAgentListBinding>inflateInternal(inflater, R.layout.fragment_cheque_agent_list, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes view came from fragment_cheque_agent_list.
   */
  public static FragmentChequeAgentListBinding bind(@NonNull View view) {
    return (FragmentChequeAgentListBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_cheque_agent_list);
  }
}
