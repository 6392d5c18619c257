/*
 * Binds the main report layout through a four-slot array: the root LinearLayout, the gap text, an
 * included button-with-progress layout and the watermark text. The only binding work is in the
 * included button, so invalidateAll, hasPendingBindings and executeBindings each pass through to
 * it after updating this binding's own flag. setVariable and onFieldChange always return false
 * because nothing here is bound to data.
 */
package mob.banking.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public class ActivityReportMainBindingImpl extends ActivityReportMainBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The include occupies slot 2, between the two id-mapped text views in slots 1 and 3. Its
    // entry records that it sits inside the root view at slot 0.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0,
        new String[] {"view_button_with_progress"},
        new int[] {2},
        new int[] {R.layout.view_button_with_progress});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.gap, 1);
    sViewsWithIds.put(R.id.watermarkView, 3);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Every bit starts set, then the constructor's invalidateAll narrows this to 1.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityReportMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ActivityReportMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (TextView) bindings[1],
        (ViewButtonWithProgressBinding) bindings[2],
        (TextView) bindings[3]);
    // Makes this binding the parent of the button binding, so the button rebinds during this
    // binding's pass.
    setContainedBinding(this.transferStatusButton);
    this.mboundView0 = (LinearLayout) bindings[0];
    // Removes the root tag after mapBindings has used it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // Invalidating the nested button as well means a full refresh covers both levels.
    transferStatusButton.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // A pending pass in the nested button counts as pending here too.
    if (transferStatusButton.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // The layout has no variables, so false is returned for every id.
    variableSet = false;
    return variableSet;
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
    // Runs the nested button's pending bindings within this pass.
    executeBindingsOn(transferStatusButton);
  }
}
