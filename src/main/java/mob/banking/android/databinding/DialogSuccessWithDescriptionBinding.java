package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class DialogSuccessWithDescriptionBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonCorrection;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout layoutInfo;

  @NonNull
  public final LinearLayout okLayout;

  @NonNull
  public final TextView referenceNumberTextView;

  @NonNull
  public final TextView titleTextView;

  protected DialogSuccessWithDescriptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonCorrection,
      LinearLayout buttonLayout,
      TextView description,
      LinearLayout layoutInfo,
      LinearLayout okLayout,
      TextView referenceNumberTextView,
      TextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonCorrection = buttonCorrection;
    this.buttonLayout = buttonLayout;
    this.description = description;
    this.layoutInfo = layoutInfo;
    this.okLayout = okLayout;
    this.referenceNumberTextView = referenceNumberTextView;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public static DialogSuccessWithDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<DialogSuccessWithDescriptionBinding>inflateInternal(inflater, R.layout.dialog_success_with_description, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogSuccessWithDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<DialogSuccessWithDescriptionBinding>inflateInternal(inflater, R.layout.dialog_success_with_description, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static DialogSuccessWithDescriptionBinding bind(@NonNull View view) {
    return (DialogSuccessWithDescriptionBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_success_with_description);
  }
}
