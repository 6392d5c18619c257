/*
 * Holds typed references to the views of the fragment_video_authentication layout: two texture
 * views, a record progress view, guidance and status texts and layouts, images and a send button
 * from an included layout. The static inflate and bind methods return a subclass instance whose
 * constructor sets each of the fifteen fields once. Field order in the constructor must match the
 * slot order the subclass uses when it locates the views.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import mobile.banking.view.AutoFitTextureView;
import mobile.banking.view.RecordProgressView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public abstract class FragmentVideoAuthenticationBinding extends ViewDataBinding {
  /**
   * Nested binding for the included send button layout; it rebinds together with this object.
   */
  @NonNull
  public final ViewButtonWithProgressBinding btnVideoSend;

  @NonNull
  public final LinearLayout detailRecordLayout;

  @NonNull
  public final ImageView imageRecord;

  @NonNull
  public final ImageView imgCenter;

  @NonNull
  public final LinearLayout layoutLeftSideGuidance;

  @NonNull
  public final LinearLayout layoutRightSideGuidance;

  @NonNull
  public final RecordProgressView loadView;

  /**
   * Same view type as texture, but a separate field; the two are told apart by their layout ids,
   * not by type.
   */
  @NonNull
  public final AutoFitTextureView playerTexture;

  @NonNull
  public final LinearLayout refreshLayout;

  @NonNull
  public final AutoFitTextureView texture;

  @NonNull
  public final TextView txtCenter;

  @NonNull
  public final TextView txtGuidance;

  @NonNull
  public final TextView txtRecordState;

  @NonNull
  public final TextView txtRecordTime;

  @NonNull
  public final LinearLayout whiteCircleLayout;

  /**
   * Takes fifteen views in slot order 1 through 15, so inserting a parameter means renumbering the
   * subclass's mapping and casts to match.
   */
  protected FragmentVideoAuthenticationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewButtonWithProgressBinding btnVideoSend,
      LinearLayout detailRecordLayout,
      ImageView imageRecord,
      ImageView imgCenter,
      LinearLayout layoutLeftSideGuidance,
      LinearLayout layoutRightSideGuidance,
      RecordProgressView loadView,
      AutoFitTextureView playerTexture,
      LinearLayout refreshLayout,
      AutoFitTextureView texture,
      TextView txtCenter,
      TextView txtGuidance,
      TextView txtRecordState,
      TextView txtRecordTime,
      LinearLayout whiteCircleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnVideoSend = btnVideoSend;
    this.detailRecordLayout = detailRecordLayout;
    this.imageRecord = imageRecord;
    this.imgCenter = imgCenter;
    this.layoutLeftSideGuidance = layoutLeftSideGuidance;
    this.layoutRightSideGuidance = layoutRightSideGuidance;
    this.loadView = loadView;
    this.playerTexture = playerTexture;
    this.refreshLayout = refreshLayout;
    this.texture = texture;
    this.txtCenter = txtCenter;
    this.txtGuidance = txtGuidance;
    this.txtRecordState = txtRecordState;
    this.txtRecordTime = txtRecordTime;
    this.whiteCircleLayout = whiteCircleLayout;
  }

  @NonNull
  public static FragmentVideoAuthenticationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentVideoAuthenticationBinding>inflateInternal(inflater, R.layout.fragment_video_authentication, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentVideoAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    // The tree is returned unattached; a caller that never adds root to a parent gets views that
    // are never drawn.
    return ViewDataBinding.<FragmentVideoAuthenticationBinding>inflateInternal(inflater, R.layout.fragment_video_authentication, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static FragmentVideoAuthenticationBinding bind(@NonNull View view) {
    // The view must come from fragment_video_authentication, or the cast of the result fails.
    return (FragmentVideoAuthenticationBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_video_authentication);
  }
}
