package mobile.banking.viewholder;

import androidx.databinding.ViewDataBinding;

/**
 * A signer row of the preview, read only.
 */
public class SayadPreviewSignerViewHolder extends SayadBaseSignerViewHolder {

    public SayadPreviewSignerViewHolder(ViewDataBinding bindingView) {
        super(bindingView);
    }
}
