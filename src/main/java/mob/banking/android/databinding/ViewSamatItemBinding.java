/*
 * Exposes the four text views of the samat item layout as public final fields, with no bindable
 * variables. The static inflate and bind methods create or attach the binding through the data
 * binding library using the default component. The concrete subclass fills the fields from views
 * it locates in the layout.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class ViewSamatItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView samatItemAmount;

  @NonNull
  public final TextView samatItemBranch;

  @NonNull
  public final TextView samatItemDate;

  @NonNull
  public final TextView samatItemTitle;

  /**
   * Stores views in the order the subclass passes them: amount, branch, date, title. All four
   * share one type, so swapping two arguments would point a field at the wrong view without any
   * error.
   */
  protected ViewSamatItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView samatItemAmount,
      TextView samatItemBranch,
      TextView samatItemDate,
      TextView samatItemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.samatItemAmount = samatItemAmount;
    this.samatItemBranch = samatItemBranch;
    this.samatItemDate = samatItemDate;
    this.samatItemTitle = samatItemTitle;
  }

  @NonNull
  public static ViewSamatItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ViewSamatItemBinding>inflateInternal(inflater, R.layout.view_samat_item, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewSamatItemBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ViewSamatItemBinding>inflateInternal(inflater, R.layout.view_samat_item, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ViewSamatItemBinding bind(@NonNull View view) {
    return (ViewSamatItemBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_samat_item);
  }
}
