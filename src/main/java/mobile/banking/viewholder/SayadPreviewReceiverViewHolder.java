/*
 * Preview variant of the receiver row. It supplies a SayadItemPreviewReceiverViewModel through the
 * base getViewModel hook and lets the base class bind the data. It then shows a separator on every
 * row except the first.
 */
package mobile.banking.viewholder;

import android.content.Context;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import mob.banking.android.databinding.LayoutSayadPreviewReceiverRowBinding;

import mobile.banking.util.Log;
import mobile.banking.viewmodel.SayadItemParentReceiverViewModel;
import mobile.banking.viewmodel.SayadItemPreviewReceiverViewModel;

public class SayadPreviewReceiverViewHolder extends SayadBaseReceiverViewHolder {
    public SayadPreviewReceiverViewHolder(ViewDataBinding bindingView) {
        super(bindingView);
    }

    @Override
    public SayadItemParentReceiverViewModel getViewModel() {
        return new SayadItemPreviewReceiverViewModel();
    }

    @Override
    public void bindView(Context context, Object data, final int position) {
        // Runs outside this try block, but the base class catches its own exceptions, so the
        // separator step still runs when data binding fails.
        super.bindView(context, data, position);
        try {
           // Both branches set the visibility because a recycled holder can move between position
           // 0 and other positions. For example, a holder reused from position 3 to position 0
           // must hide the separator again.
           if (position != 0)
               ((LayoutSayadPreviewReceiverRowBinding)binding).viewSeparator.setVisibility(View.VISIBLE);
           else
               ((LayoutSayadPreviewReceiverRowBinding)binding).viewSeparator.setVisibility(View.GONE);

        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName() + ":bindView", e.getClass().getName() + ": " + e.getMessage());
        }
    }

}
