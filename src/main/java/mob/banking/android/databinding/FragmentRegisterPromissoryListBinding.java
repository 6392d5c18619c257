/*
 * Gives typed access to five views of the fragment_register_promissory_list layout: a progress
 * bar, two text views, a LoadingTryAgainView and a RecyclerView. A caller gets an instance in one
 * of three ways: inflate a new view tree with a parent, inflate one without a parent, or bind a
 * tree that already exists. Each path goes through the data binding library with its default
 * component. The library builds the concrete subclass, which locates the views and passes them up
 * through the protected constructor. The class declares no bindable variables, so all content must
 * be set on the views directly.
 */
package mob.banking.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import mob.banking.android.R;

public abstract class FragmentRegisterPromissoryListBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar bottomProgress;

  @NonNull
  public final TextView content;

  @NonNull
  public final mobile.banking.view.LoadingTryAgainView loadingTryLayout;

  @NonNull
  public final RecyclerView promissoryListRv;

  @NonNull
  public final android.widget.TextView emptyView;

  /**
   * Only subclasses call this. Argument order, not field order, decides which view lands in which
   * field.
   */
  protected FragmentRegisterPromissoryListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar bottomProgress,
      TextView content,
      mobile.banking.view.LoadingTryAgainView loadingTryLayout,
      RecyclerView promissoryListRv,
      android.widget.TextView emptyView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.bottomProgress = bottomProgress;
    this.content = content;
    this.loadingTryLayout = loadingTryLayout;
    this.promissoryListRv = promissoryListRv;
  }

  @NonNull
  public static FragmentRegisterPromissoryListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, the parent only supplies layout parameters and the new root is not
    // added to it.
    return ViewDataBinding.<FragmentRegisterPromissoryListBinding>inflateInternal(inflater, R.layout.fragment_register_promissory_list, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRegisterPromissoryListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root gets no parent layout parameters.
    return ViewDataBinding.<FragmentRegisterPromissoryListBinding>inflateInternal(inflater, R.layout.fragment_register_promissory_list, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static FragmentRegisterPromissoryListBinding bind(@NonNull View view) {
    // The view must be the root of a tree inflated from this layout, because the library result is
    // cast back to this type.
    return (FragmentRegisterPromissoryListBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_register_promissory_list);
  }
}
