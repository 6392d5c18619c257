/*
 * Binds one charge report row. It wraps the OrganizationInfoResponseModel in a
 * ChargeReportResultModelView, sets that as the layout's vm variable and applies the app font to
 * the whole row. Taps anywhere on the row go to the adapter's onClickListener with the bound
 * position. Any failure during binding, including a cast on data of the wrong type, is logged and
 * leaves the row partly bound.
 */
package mobile.banking.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import mob.banking.android.BR;
import mob.banking.android.databinding.ViewChargeReportResultBinding;

import mobile.banking.adapter.base.BaseBinderViewHolder;
import mobile.banking.rest.entity.OrganizationInfoResponseModel;
import mobile.banking.util.Log;
import mobile.banking.util.Util;
import mobile.banking.viewmodel.ChargeReportResultModelView;

public class ChargeReportResultViewHolder extends BaseBinderViewHolder {
    public ChargeReportResultViewHolder(ViewDataBinding bindingView) {
        super(bindingView);
    }


    @Override
    public void bindView(Context context, Object data, final int position) {
        try {

            ViewChargeReportResultBinding binding = (ViewChargeReportResultBinding) this.binding;

            OrganizationInfoResponseModel organizationInfoResponseModel = (OrganizationInfoResponseModel) data;

            ChargeReportResultModelView chargeReportResultModelView = new ChargeReportResultModelView(context, organizationInfoResponseModel);

            this.binding.setVariable(BR.vm, chargeReportResultModelView);

            Util.setFont((ViewGroup) binding.getRoot());

            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Passes the position captured when this row was bound. An exception
                        // thrown by the listener, or a missing listener, is logged instead of
                        // escaping the click handler.
                        onClickListener.onItemClick(view, position);
                    } catch (Exception e) {
                        Log.e(null, e.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            Log.e(":ItemViewHolder", e.getClass().getName() + ": " + e.getMessage());
        }
    }
}
