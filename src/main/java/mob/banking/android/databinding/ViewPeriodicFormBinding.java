/*
 * Exposes the views of the periodic form layout: titles and a description text view, count and
 * description inputs, a DueDateComponent and an AmountLayout. The binding only hands out these
 * references. It declares no variables, so nothing in it reads or writes the inputs. Instances
 * come from inflating view_periodic_form or from binding an existing view of that layout, both
 * through the default binding component.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;
import mobile.banking.view.AmountLayout;
import mobile.banking.view.DueDateComponent;

public abstract class ViewPeriodicFormBinding extends ViewDataBinding {
  @NonNull
  public final TextView amountTitle;

  @NonNull
  public final TextView countTitle;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final TextView descriptionTitle;

  /**
   * Typed as the custom view, so callers reach its own methods without casting.
   */
  @NonNull
  public final DueDateComponent dueLayout;

  @NonNull
  public final EditText editTextCount;

  @NonNull
  public final EditText editTextDescription;

  @NonNull
  public final AmountLayout viewAmount;

  /**
   * The arguments arrive in the order the concrete class reads its slots 1 to 8. Adding a view
   * therefore means changing both lists together.
   */
  protected ViewPeriodicFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView amountTitle,
      TextView countTitle,
      TextView descriptionTextView,
      TextView descriptionTitle,
      DueDateComponent dueLayout,
      EditText editTextCount,
      EditText editTextDescription,
      AmountLayout viewAmount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountTitle = amountTitle;
    this.countTitle = countTitle;
    this.descriptionTextView = descriptionTextView;
    this.descriptionTitle = descriptionTitle;
    this.dueLayout = dueLayout;
    this.editTextCount = editTextCount;
    this.editTextDescription = editTextDescription;
    this.viewAmount = viewAmount;
  }

  @NonNull
  public static ViewPeriodicFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true, the inflated form is added to root. With false, root is used only
    // when given, and only for layout parameters.
    return ViewDataBinding.<ViewPeriodicFormBinding>inflateInternal(inflater, R.layout.view_periodic_form, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewPeriodicFormBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ViewPeriodicFormBinding>inflateInternal(inflater, R.layout.view_periodic_form, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ViewPeriodicFormBinding bind(@NonNull View view) {
    return (ViewPeriodicFormBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_periodic_form);
  }
}
