/*
 * Implements the button-with-progress binding using three dirty bits: 0x1 for loading, 0x2 for
 * text and 0x4 for a full invalidation. The setters store a value, set that value's bit, send a
 * property change and request a rebind. executeBindings then takes and clears the bits and updates
 * only the views whose bits are set. setVariable routes the two variable ids to the setters, so
 * layouts and callers can set values by id.
 */
package mob.banking.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.BR;
import mob.banking.android.R;

public class ViewButtonWithProgressBindingImpl extends ViewButtonWithProgressBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Only the button and the progress bar need ids. The root comes from slot 0 by default.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.buttonContinue, 1);
    sViewsWithIds.put(R.id.continue_progress, 2);
  }

  /**
   * All bits start set, so the first pass counts as dirty for both views.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ViewButtonWithProgressBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 3 is the root, the button and the progress bar.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ViewButtonWithProgressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (Button) bindings[1],
        (ProgressBar) bindings[2],
        (ConstraintLayout) bindings[0]);
    this.parent.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 is the invalidate-everything bit. Both masks in executeBindings include it, so the
      // next pass refreshes the progress bar and the button.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // A value of the wrong type for either id fails the cast. Ids that match neither variable
    // return false and change nothing.
    if (BR.loading == variableId) {
      setLoading((java.lang.Boolean) variable);
    } else if (BR.text == variableId) {
      setText((java.lang.String) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setLoading(@Nullable java.lang.Boolean Loading) {
    this.mLoading = Loading;
    synchronized(this) {
      // OR-ing keeps any other bits that are already pending, so a text change made before the
      // pass still gets applied.
      mDirtyFlags |= 0x1L;
    }
    // Notifies listeners on the loading property before the rebind is scheduled.
    notifyPropertyChanged(BR.loading);
    super.requestRebind();
  }

  public void setText(@Nullable java.lang.String Text) {
    this.mText = Text;
    synchronized(this) {
      // 0x2 is the text bit, which only the 0x6 mask in executeBindings tests.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.text);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Boolean loading = mLoading;
    String text = mText;
    // 0x5 covers the loading bit and the invalidate bit. For example, after only setText the flags
    // are 0x2, 0x2 & 0x5 is 0, so visibility is skipped. safeUnbox turns null into false, which
    // hides the bar with GONE.
    if ((dirtyFlags & 0x5L) != 0) {
      this.continueProgress.setVisibility(safeUnbox(loading) ? View.VISIBLE : View.GONE);
    }
    // 0x6 covers the text bit and the invalidate bit. After setLoading alone the flags are 0x1,
    // 0x1 & 0x6 is 0, so the button text is left as it was.
    if ((dirtyFlags & 0x6L) != 0) {
      this.buttonContinue.setText(text);
    }
  }
}
