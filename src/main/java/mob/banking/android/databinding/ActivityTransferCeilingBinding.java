/*
 * Declares typed handles to the views of the activity_transfer_ceiling layout, plus static methods
 * that inflate it or attach to an existing view tree. The seven fields are final, set once by the
 * protected constructor, and none of them is an included binding. The two RecyclerViews and the
 * LayoutEmptyView are only exposed here; populating them and toggling the empty view are left to
 * the caller.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import mob.banking.android.R;
import mobile.banking.view.LayoutEmptyView;

public abstract class ActivityTransferCeilingBinding extends ViewDataBinding {
  /**
   * Custom empty-state view exposed alongside the lists.
   */
  @NonNull
  public final LayoutEmptyView emptyRecyclerView;

  @NonNull
  public final ImageView exitImageView;

  @NonNull
  public final Button filterButton;

  /**
   * Two distinct RecyclerViews, layoutRecycler and mainRecyclerView, each needing its own adapter.
   */
  @NonNull
  public final RecyclerView layoutRecycler;

  @NonNull
  public final RecyclerView mainRecyclerView;

  @NonNull
  public final TextView payInstallmentForOthersView;

  @NonNull
  public final LinearLayout topButton;

  /**
   * _localFieldCount is the number of observable fields tracked. The other arguments are stored
   * one-for-one in the fields.
   */
  protected ActivityTransferCeilingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutEmptyView emptyRecyclerView,
      ImageView exitImageView,
      Button filterButton,
      RecyclerView layoutRecycler,
      RecyclerView mainRecyclerView,
      TextView payInstallmentForOthersView,
      LinearLayout topButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyRecyclerView = emptyRecyclerView;
    this.exitImageView = exitImageView;
    this.filterButton = filterButton;
    this.layoutRecycler = layoutRecycler;
    this.mainRecyclerView = mainRecyclerView;
    this.payInstallmentForOthersView = payInstallmentForOthersView;
    this.topButton = topButton;
  }

  /**
   * Inflates under root and attaches only when attachToRoot is true.
   */
  @NonNull
  public static ActivityTransferCeilingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityTransferCeilingBinding>inflateInternal(inflater, R.layout.activity_transfer_ceiling, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates detached, with no parent.
   */
  @NonNull
  public static ActivityTransferCeilingBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityTransferCeilingBinding>inflateInternal(inflater, R.layout.activity_transfer_ceiling, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from activity_transfer_ceiling.
   */
  public static ActivityTransferCeilingBinding bind(@NonNull View view) {
    return (ActivityTransferCeilingBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_transfer_ceiling);
  }
}
