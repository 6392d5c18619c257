/*
 * Concrete binding for layout_input_row_component, whose root is a RelativeLayout, unlike the
 * LinearLayout roots of the other layouts here. It resolves the root and six views from a
 * seven-slot array and keeps one dirty flag. With no variables, includes or observed fields,
 * rebinding only clears that flag.
 */
package mob.banking.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import mob.banking.android.R;

public class LayoutInputRowComponentBindingImpl extends LayoutInputRowComponentBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers must match the casts below; for example, slot 4 (inquiry_divider) is cast to a
    // plain View and slot 6 (progress) to ProgressBar.
    sViewsWithIds.put(R.id.edit_text_value, 1);
    sViewsWithIds.put(R.id.image_left, 2);
    sViewsWithIds.put(R.id.inquiry_button, 3);
    sViewsWithIds.put(R.id.inquiry_divider, 4);
    sViewsWithIds.put(R.id.textViewTitle, 5);
    sViewsWithIds.put(R.id.progress, 6);
  }

  @NonNull
  private final RelativeLayout mboundView0;

  /**
   * All bits are set at first; invalidateAll in the constructor narrows this to 0x1.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public LayoutInputRowComponentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots: the root at 0 and the six id views at 1 to 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private LayoutInputRowComponentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments follow the base constructor's parameter order, so progress from slot 6 goes
    // last even though the base class declares that field first.
    super(bindingComponent, root, 0,
        (EditText) bindings[1],
        (ImageView) bindings[2],
        (Button) bindings[3],
        (View) bindings[4],
        (TextView) bindings[5],
        (android.widget.ProgressBar) bindings[6]);
    // This cast requires the layout's root to be a RelativeLayout.
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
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
    // Every variableId is rejected because the layout declares none.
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
      // The flags are read and cleared together under the lock; nothing else is bound here.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
