/*
 * Binds the view_card_source_component layout and exposes three of its child views by id: two
 * TextViews and a SourceInfoComponent. Callers reach these fields after inflate or bind. The
 * binding declares no variables, so whatever these views show is set outside this binding.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class ViewCardSourceComponentBinding extends ViewDataBinding {
  @NonNull
  public final TextView selectCard;

  @NonNull
  public final mobile.banking.view.SourceInfoComponent sourceInfo;

  @NonNull
  public final TextView sourceTitle;

  /**
   * The subclass passes views taken from fixed slots of the mapped bindings array; the fields are
   * final and never change after construction.
   */
  protected ViewCardSourceComponentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView selectCard,
      mobile.banking.view.SourceInfoComponent sourceInfo,
      TextView sourceTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.selectCard = selectCard;
    this.sourceInfo = sourceInfo;
    this.sourceTitle = sourceTitle;
  }

  @NonNull
  public static ViewCardSourceComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates and binds in one step; with attachToRoot false the returned root is not yet in any
    // parent.
    return ViewDataBinding.<ViewCardSourceComponentBinding>inflateInternal(inflater, R.layout.view_card_source_component, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewCardSourceComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no container layout parameters until it is added to one.
    return ViewDataBinding.<ViewCardSourceComponentBinding>inflateInternal(inflater, R.layout.view_card_source_component, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ViewCardSourceComponentBinding bind(@NonNull View view) {
    // Expects a view inflated from this layout; the result is cast to this type.
    return (ViewCardSourceComponentBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_card_source_component);
  }
}
