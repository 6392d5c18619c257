/*
 * Minimal binding for the activity_item_recycler layout: it exposes no view fields, only static
 * factories that inflate the layout or bind an existing view of it with the default
 * DataBindingComponent.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class ActivityItemRecyclerBinding extends ViewDataBinding {
  /**
   * Takes no view arguments, because the layout gives this binding no named views.
   */
  protected ActivityItemRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityItemRecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates activity_item_recycler. A non-null root with attachToRoot false only supplies
    // layout params.
    return ViewDataBinding.<ActivityItemRecyclerBinding>inflateInternal(inflater, R.layout.activity_item_recycler, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityItemRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so root layout params from the XML are not resolved.
    return ViewDataBinding.<ActivityItemRecyclerBinding>inflateInternal(inflater, R.layout.activity_item_recycler, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ActivityItemRecyclerBinding bind(@NonNull View view) {
    // Binds an already-inflated view; the cast relies on that view coming from
    // activity_item_recycler.
    return (ActivityItemRecyclerBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_item_recycler);
  }
}
