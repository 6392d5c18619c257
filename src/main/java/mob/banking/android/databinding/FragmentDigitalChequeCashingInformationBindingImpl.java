/*
 * Concrete binding for the cashing information layout, which has two included progress button
 * bindings. The constructor maps thirteen slots, registers both included bindings as children,
 * clears the view tags used for mapping, and invalidates. Every lifecycle method is forwarded to
 * both children, so invalidation, pending checks, the lifecycle owner and each binding pass reach
 * okLayout and inquiryButton. No variables or observed fields exist, so setVariable and
 * onFieldChange always return false.
 */
package mob.banking.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import mob.banking.android.R;

public class FragmentDigitalChequeCashingInformationBindingImpl extends FragmentDigitalChequeCashingInformationBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Thirteen slots: root at 0, ids at 1 to 4, buttonLayout at 5, button_correction at 6, the two
    // includes at 7 and 8, and the share views at 9 to 12.
    sIncludes = new ViewDataBinding.IncludedLayouts(13);
    // buttonLayout, at index 5, includes view_button_with_progress. Its binding fills slot 7 and
    // is passed on as okLayout.
    sIncludes.setIncludes(5,
        new String[] {"view_button_with_progress"},
        new int[] {7},
        new int[] {R.layout.view_button_with_progress});
    // The root, at index 0, includes a second copy. Its binding goes into slot 8 and is passed on
    // as inquiryButton.
    sIncludes.setIncludes(0,
        new String[] {"view_button_with_progress"},
        new int[] {8},
        new int[] {R.layout.view_button_with_progress});
    // Index 5 is absent here because buttonLayout, which hosts an include, is located by its tag
    // rather than by an id entry.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.contentLayout, 1);
    sViewsWithIds.put(R.id.recycler_view_receivers, 2);
    sViewsWithIds.put(R.id.recycler_view_signers, 3);
    sViewsWithIds.put(R.id.different_bank_warning, 4);
    sViewsWithIds.put(R.id.button_correction, 6);
    sViewsWithIds.put(R.id.share_layout, 9);
    sViewsWithIds.put(R.id.contentLayoutShare, 10);
    sViewsWithIds.put(R.id.recycler_view_signers_share, 11);
    sViewsWithIds.put(R.id.receiver_view_recycler_share, 12);
  }

  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentDigitalChequeCashingInformationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private FragmentDigitalChequeCashingInformationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (LinearLayout) bindings[1],
        (RecyclerView) bindings[2],
        (RecyclerView) bindings[3],
        (TextView) bindings[4],
        (LinearLayout) bindings[5],
        (Button) bindings[6],
        (ViewButtonWithProgressBinding) bindings[7],
        (ViewButtonWithProgressBinding) bindings[8],
        (LinearLayout) bindings[9],
        (LinearLayout) bindings[10],
        (RecyclerView) bindings[11],
        (RecyclerView) bindings[12]);
    // Both included bindings get this binding as their container, so their rebind requests go
    // through it.
    setContainedBinding(this.inquiryButton);
    setContainedBinding(this.okLayout);
    // Clears the tag that marked buttonLayout during mapping, just as the root's tag is cleared
    // below.
    this.buttonLayout.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // Each child is invalidated as well, so it rebinds together with this one.
    inquiryButton.invalidateAll();
    okLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Returns true as soon as either child has work. okLayout is checked only when inquiryButton
    // has none.
    if (inquiryButton.hasPendingBindings()) {
      return true;
    }
    if (okLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    variableSet = false;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Both children observe the same lifecycle owner as this binding.
    inquiryButton.setLifecycleOwner(lifecycleOwner);
    okLayout.setLifecycleOwner(lifecycleOwner);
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
    // This binding evaluates no expressions of its own. The pass consists of the two children's
    // pending bindings, with okLayout running first.
    executeBindingsOn(okLayout);
    executeBindingsOn(inquiryButton);
  }
}
