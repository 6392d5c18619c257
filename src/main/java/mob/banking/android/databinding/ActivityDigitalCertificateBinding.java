/*
 * Abstract binding for the digital-certificate screen, which exposes a title text, an info icon
 * and the container that hosts this screen's fragments. The static methods inflate
 * activity_digital_certificate or wrap an existing root, always with the default component.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class ActivityDigitalCertificateBinding extends ViewDataBinding {
  @NonNull
  public final TextView activityTitleTextview;

  @NonNull
  public final ImageView info;

  /**
   * The fragment container is typed by its fully qualified class; the concrete class casts slot 3
   * to it.
   */
  @NonNull
  public final androidx.fragment.app.FragmentContainerView navHostDigitalCertificate;

  protected ActivityDigitalCertificateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView activityTitleTextview,
      ImageView info,
      androidx.fragment.app.FragmentContainerView navHostDigitalCertificate) {
    // All three final fields are assigned here; their order does not matter because none of them
    // reads another.
    super(_bindingComponent, _root, _localFieldCount);
    this.navHostDigitalCertificate = navHostDigitalCertificate;
    this.activityTitleTextview = activityTitleTextview;
    this.info = info;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters and the returned root is left
   * unattached.
   */
  @NonNull
  public static ActivityDigitalCertificateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityDigitalCertificateBinding>inflateInternal(inflater, R.layout.activity_digital_certificate, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the caller must attach the returned root view.
   */
  @NonNull
  public static ActivityDigitalCertificateBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityDigitalCertificateBinding>inflateInternal(inflater, R.layout.activity_digital_certificate, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view passed in must be the root of an inflated activity_digital_certificate layout.
   */
  public static ActivityDigitalCertificateBinding bind(@NonNull View view) {
    return (ActivityDigitalCertificateBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_digital_certificate);
  }
}
