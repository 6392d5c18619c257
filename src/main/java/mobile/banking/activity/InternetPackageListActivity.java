/*
 * Lets the user pick an internet package for one operator and SIM type. It requests the list
 * through InternetCardViewModel and receives it as a map from a duration key to packages. The map
 * is stored as the tag of the duration selector, and the list stored under "-1" is shown first.
 * Picking a duration from the dialog swaps the shown list. Tapping a package returns it to the
 * caller in the result Intent and closes the screen.
 */
package mobile.banking.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.Map;

import mob.banking.android.R;
import mob.banking.android.databinding.ActivityInternetPackageListBinding;

import mobile.banking.adapter.base.BaseAdapter;
import mobile.banking.dialog.MessageBox;
import mobile.banking.model.BaseMenuModel;
import mobile.banking.model.InternetPackageModel;
import mobile.banking.request.InternetPackageListRequest;
import mobile.banking.util.InternetPackageUtil;
import mobile.banking.util.Log;
import mobile.banking.util.ValidationUtil;
import mobile.banking.viewholder.InternetPackageViewHolder;
import mobile.banking.viewmodel.InternetCardViewModel;

public class InternetPackageListActivity extends GeneralActivity {

    private int operatorType;
    private String simcardType;
    private ActivityInternetPackageListBinding binding;
    private InternetCardViewModel viewModel;
    /**
     * Menu items built from the received map; their ids are the map keys used when the user picks
     * a duration.
     */
    private ArrayList<BaseMenuModel> durations;
    private BaseAdapter adapter;
    /**
     * Shared with the adapter; updateList changes it in place so the adapter sees new contents
     * without being rebuilt.
     */
    private ArrayList<InternetPackageModel> packages = new ArrayList<>();

    @Override
    protected String getActivityTitle() {
        return getString(R.string.internet_package_list_title) + " " + InternetPackageUtil.getSimTypeString(lastActivity, simcardType) + " " + InternetPackageUtil.getOperatorName(lastActivity, operatorType);
    }

    @Override
    protected boolean hasOkCommand() {
        return false;
    }

    @Override
    protected void initForm() {
        super.initForm();

        try {

            binding = DataBindingUtil.setContentView(this, R.layout.activity_internet_package_list);
            // Tied to this activity's lifecycle, so observers below stop receiving values once the
            // activity is destroyed.
            viewModel = ViewModelProviders.of(this).get(InternetCardViewModel.class);

            //initizlize
            if (getIntent() != null) {
                if (getIntent().hasExtra("keyOperatorType")) {
                    operatorType = getIntent().getIntExtra("keyOperatorType", -1);
                }

                if (getIntent().hasExtra("key_simcard_type")) {
                    simcardType = getIntent().getStringExtra("key_simcard_type");
                }
            }


            // Does nothing useful until the success observer has stored the map as this view's
            // tag.
            binding.layoutPackages.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        Map<String, ArrayList<InternetPackageModel>> detail = (Map<String, ArrayList<InternetPackageModel>>) view.getTag();
                        showDurationsDialog(detail);
                    } catch (Exception ex) {
                        Log.e(null, ex.getMessage());
                    }
                }
            });

            // Each successful load rebuilds the durations and shows the first duration together
            // with the "-1" list.
            viewModel.packageListSuccess.observe(this, new Observer<Map<String, ArrayList<InternetPackageModel>>>() {
                @Override
                public void onChanged(Map<String, ArrayList<InternetPackageModel>> stringArrayListMap) {
                    durations = InternetPackageUtil.getDurationItems(lastActivity, stringArrayListMap);
                    binding.layoutPackages.setVisibility(View.VISIBLE);
                    binding.layoutPackages.setTag(stringArrayListMap);
                    // If the map has no "-1" entry, updateList gets null, and the resulting
                    // exception is caught and logged there.
                    updateUi(durations.get(0), stringArrayListMap.get("-1"));
                }
            });

            // Shows the waiting state and starts the request; the result arrives through one of
            // the two observers.
            getPackageList();

            viewModel.packageListFail.observe(this, new Observer<String>() {
                @Override
                public void onChanged(String s) {
                    try {
                        binding.emptyRecyclerView.showError();
                        binding.mainRecyclerView.setVisibility(View.GONE);
                        // The error view is always shown, but the message box only appears when a
                        // usable text came back.
                        if (ValidationUtil.hasValidValue(s)) {
                            showError(s);
                        }
                    } catch (Exception ex) {
                        Log.e(null, ex.getMessage());
                    }
                }
            });


        } catch (NumberFormatException nfe) {
            Log.e(null, nfe.getMessage());
        }

    }


    private void showDurationsDialog(final Map<String, ArrayList<InternetPackageModel>> detail) {

        MessageBox.Builder builder = createAlertDialogBuilder();
        builder.setTitle(R.string.internet_package_duration_select)
                .setRowLayout(R.layout.view_simple_row)
                .setItems(durations, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The chosen item's id becomes the map key, so an item with id 30 selects
                        // detail.get("30").
                        updateUi(durations.get(which), detail.get(String.valueOf(durations.get(which).getId())));
                    }
                })
                .setNeutralButton(R.string.cmd_Cancel, null)
                .setCancelable(true);

        builder.show();
    }

    private void updateUi(BaseMenuModel figure, ArrayList<InternetPackageModel> models) {
        binding.layoutPackages.setText(figure.getText1());
        updateList(models);
    }

    private void updateList(ArrayList<InternetPackageModel> packages) {
        try {
            // An empty list shows the empty view and leaves the previous contents of packages
            // untouched.
            if (packages.size() == 0) {
                binding.emptyRecyclerView.showEmpty();
                binding.mainRecyclerView.setVisibility(View.GONE);
            } else {
                binding.emptyRecyclerView.hideEmptyView();
                binding.mainRecyclerView.setVisibility(View.VISIBLE);
                // Clearing and refilling the same list keeps the adapter bound to the list it was
                // built with.
                this.packages.clear();
                this.packages.addAll(packages);
                adapter.notifyDataSetChanged();
            }

        } catch (Exception e) {
            Log.e(null, e.getMessage());
        }
    }

    private void getPackageList() {
        try {
            binding.emptyRecyclerView.showWaiting();
            // The first and third request fields are fixed at "0"; the operator goes in as its
            // decimal string.
            viewModel.getAllPackage(new InternetPackageListRequest(String.valueOf(0), String.valueOf(operatorType), "0"), simcardType);

        } catch (Exception e) {
            Log.e(null, e.getMessage());
        }
    }

    @Override
    protected void setupForm() {
        super.setupForm();

        try {
            adapter = new BaseAdapter(lastActivity, packages, InternetPackageViewHolder.class,
                    new BaseAdapter.RecyclerItemClick() {
                        @Override
                        public void onItemClick(View view, int position) {
                            try {
                                // Reads the package from the clicked view's tag, which the view
                                // holder is expected to set.
                                InternetPackageModel packageModel = (InternetPackageModel) view.getTag();
                                Intent resultIntent = new Intent();
                                // The caller reads the chosen package under this extra key.
                                resultIntent.putExtra("key_pckage_select", packageModel);
                                setResult(RESULT_OK, resultIntent);
                                finish();
                            } catch (Exception ex) {
                                Log.e(null, ex.getMessage(), ex);
                            }
                        }
                    }, new int[]{R.layout.view_package_item});

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(lastActivity, LinearLayoutManager.VERTICAL, false);
            binding.mainRecyclerView.setLayoutManager(linearLayoutManager);
            binding.mainRecyclerView.setAdapter(adapter);

        } catch (Exception ex) {
            Log.e(null, ex.getMessage());
        }
    }
}
