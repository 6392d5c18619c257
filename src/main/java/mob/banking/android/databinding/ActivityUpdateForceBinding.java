/*
 * Holds typed references to the ten views of the forced-update layout: two LinearLayout
 * containers, a LinearProgressIndicator, a Button, a plain View and five TextViews. The layout
 * declares no binding variable, so any change to these views must be made through the fields
 * directly. Instances come from inflate, which builds the tree from the layout resource, or from
 * bind on a view already inflated from it. Both go through the default binding component, and
 * every field is assigned once in the constructor.
 */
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
import com.google.android.material.progressindicator.LinearProgressIndicator;
import mob.banking.android.R;

public abstract class ActivityUpdateForceBinding extends ViewDataBinding {
  @NonNull
  public final TextView downloadedSize;

  @NonNull
  public final TextView retry;

  /**
   * Typed as a plain View, so only generic View operations are available on it without a cast.
   */
  @NonNull
  public final View sizeSeparator;

  @NonNull
  public final TextView totalSize;

  @NonNull
  public final Button updateButton;

  @NonNull
  public final TextView updateFileSize;

  @NonNull
  public final LinearLayout updateInProgressLayout;

  /**
   * A Material Components LinearProgressIndicator rather than a framework ProgressBar, so its API
   * comes from that library.
   */
  @NonNull
  public final LinearProgressIndicator updateIndicator;

  @NonNull
  public final TextView updateMessage;

  @NonNull
  public final LinearLayout updateNeededLayout;

  protected ActivityUpdateForceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView downloadedSize,
      TextView retry,
      View sizeSeparator,
      TextView totalSize,
      Button updateButton,
      TextView updateFileSize,
      LinearLayout updateInProgressLayout,
      LinearProgressIndicator updateIndicator,
      TextView updateMessage,
      LinearLayout updateNeededLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.downloadedSize = downloadedSize;
    this.retry = retry;
    this.sizeSeparator = sizeSeparator;
    this.totalSize = totalSize;
    this.updateButton = updateButton;
    this.updateFileSize = updateFileSize;
    this.updateInProgressLayout = updateInProgressLayout;
    this.updateIndicator = updateIndicator;
    this.updateMessage = updateMessage;
    this.updateNeededLayout = updateNeededLayout;
  }

  @NonNull
  public static ActivityUpdateForceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is true the tree is added to root; when false, root only supplies layout
    // parameters.
    return ViewDataBinding.<ActivityUpdateForceBinding>inflateInternal(inflater, R.layout.activity_update_force, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityUpdateForceBinding inflate(@NonNull LayoutInflater inflater) {
    // A null root and false return the inflated tree detached from any parent.
    return ViewDataBinding.<ActivityUpdateForceBinding>inflateInternal(inflater, R.layout.activity_update_force, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ActivityUpdateForceBinding bind(@NonNull View view) {
    // Casts the binding found for the view to this type, using this layout's resource id.
    return (ActivityUpdateForceBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_update_force);
  }
}
