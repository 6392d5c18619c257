/*
 * Exposes the views of fragment_digital_cheque_sayad_id_book as typed fields: a
 * LoadingTryAgainView, an empty-state TextView and the RecyclerView sayadIdListRv. The layout has
 * no variables or includes. The static inflate and bind methods hand the layout id and default
 * component to the data binding library. The library constructs the concrete subclass, which
 * passes the located views to the protected constructor in field order.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import mobile.banking.view.LoadingTryAgainView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class FragmentDigitalChequeSayadIdBookBinding extends ViewDataBinding {
  @NonNull
  public final LoadingTryAgainView loadingTryLayout;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final RecyclerView sayadIdListRv;

  /**
   * Only subclasses call this. The views arrive already found in the tree and are stored once in
   * final fields.
   */
  protected FragmentDigitalChequeSayadIdBookBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadingTryAgainView loadingTryLayout,
      TextView emptyView,
      RecyclerView sayadIdListRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingTryLayout = loadingTryLayout;
    this.emptyView = emptyView;
    this.sayadIdListRv = sayadIdListRv;
  }

  /**
   * Inflates under root. With attachToRoot false, root only contributes layout parameters.
   */
  @NonNull
  public static FragmentDigitalChequeSayadIdBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentDigitalChequeSayadIdBookBinding>inflateInternal(inflater, R.layout.fragment_digital_cheque_sayad_id_book, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent; the caller places the root view.
   */
  @NonNull
  public static FragmentDigitalChequeSayadIdBookBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentDigitalChequeSayadIdBookBinding>inflateInternal(inflater, R.layout.fragment_digital_cheque_sayad_id_book, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an already inflated view of this layout. The cast relies on the library returning the
   * binding registered for this layout id.
   */
  public static FragmentDigitalChequeSayadIdBookBinding bind(@NonNull View view) {
    return (FragmentDigitalChequeSayadIdBookBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_digital_cheque_sayad_id_book);
  }
}
