/*
 * Fills one list row for a package group: it sets the group title, then gives a nested vertical
 * list an adapter over the group's packages, each shown by InternetPackageViewHolder with
 * view_package_item. Item clicks go to a listener that holds this holder and the group.
 */
package mobile.banking.viewholder;

import android.content.Context;
import android.databinding.aa;
import android.support.v7.widget.LinearLayoutManager;
import android.view.ViewGroup;

import mob.banking.android.sepah.R;

import mobile.banking.model.PackageGroup;
import mobile.banking.util.Logger;
import mobile.banking.util.ViewUtil;

import unnamed.BindingViewHolder;
import unnamed.PackageAdapter;
import unnamed.PackageListBinding;

public class InternetPackageListViewHolder extends BindingViewHolder {
    public InternetPackageListViewHolder(aa binding) {
        super(binding);
    }

    @Override
    public void bind(Context context, Object data, int position) {
        try {
            // Both casts assume the caller passes a PackageListBinding and a PackageGroup. A
            // mismatch throws ClassCastException, which is caught below.
            PackageListBinding bind =(PackageListBinding) binding;
            PackageGroup packageGroup = (PackageGroup) data;
            bind.title.setText(packageGroup.getTitle());

            // A new adapter and click listener are created on every bind, so a recycled row never
            // keeps the previous group's items.
            PackageAdapter adapter = new PackageAdapter(context, packageGroup.getPackages(), InternetPackageViewHolder.class,
                    new PackageItemClickListener(this, packageGroup), new int[]{R.layout.view_package_item});

            ViewUtil.applyLayoutDirection((ViewGroup) bind.e());
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            bind.packageList.setLayoutManager(layoutManager);
            bind.packageList.setAdapter(adapter);
        } catch (Exception x) {
            // Only the exception class and message are logged. A failure part-way leaves the row
            // partly bound, for example with the title set but no list.
            Logger.error(":ItemViewHolder", x.getClass().getName() + ": " + x.getMessage());
        }
    }
}
