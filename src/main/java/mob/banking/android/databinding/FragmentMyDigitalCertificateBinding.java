/*
 * Declares the typed view handles for the digital-certificate fragment layout and the static entry
 * points that inflate or bind it. A caller gets an instance from inflate or bind and then reaches
 * views through the public final fields. The concrete subclass returned at runtime fills those
 * fields from the inflated tree, so this class only holds references and carries no binding logic
 * of its own.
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
import mobile.banking.view.TextRowComponent;

public abstract class FragmentMyDigitalCertificateBinding extends ViewDataBinding {
  /**
   * This is the binding of an included layout, not a plain View, so the button widgets inside it
   * are reached through its own fields.
   */
  @NonNull
  public final ViewButtonWithProgressBinding addCertificate;

  @NonNull
  public final TextView deleteRequest;

  @NonNull
  public final LinearLayout digitalCertificateInfo;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final TextRowComponent expirationDate;

  @NonNull
  public final TextRowComponent issueDate;

  /**
   * Receives views already located in the inflated tree and stores each one once. _localFieldCount
   * is the number of observable fields the subclass watches.
   */
  protected FragmentMyDigitalCertificateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewButtonWithProgressBinding addCertificate,
      TextView deleteRequest,
      LinearLayout digitalCertificateInfo,
      TextView emptyView,
      TextRowComponent expirationDate,
      TextRowComponent issueDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addCertificate = addCertificate;
    this.deleteRequest = deleteRequest;
    this.digitalCertificateInfo = digitalCertificateInfo;
    this.emptyView = emptyView;
    this.expirationDate = expirationDate;
    this.issueDate = issueDate;
  }

  /**
   * attachToRoot works as in LayoutInflater. When true, the inflated layout is added to root. When
   * false, root only supplies layout parameters and may be null.
   */
  @NonNull
  public static FragmentMyDigitalCertificateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentMyDigitalCertificateBinding>inflateInternal(inflater, R.layout.fragment_my_digital_certificate, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Equivalent to the three-argument form with no parent and no attaching, so the caller must add
   * the returned root view to a parent itself.
   */
  @NonNull
  public static FragmentMyDigitalCertificateBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentMyDigitalCertificateBinding>inflateInternal(inflater, R.layout.fragment_my_digital_certificate, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view that was already inflated instead of inflating a new one. The result is cast, so
   * the view must have come from fragment_my_digital_certificate.
   */
  public static FragmentMyDigitalCertificateBinding bind(@NonNull View view) {
    return (FragmentMyDigitalCertificateBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_my_digital_certificate);
  }
}
