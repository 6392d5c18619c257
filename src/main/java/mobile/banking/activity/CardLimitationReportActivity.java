/*
 * Shows the limitations set on one card as a list, loads them through CardLimitationViewModel, and
 * lets the user add or cancel entries. initForm binds the layout, hides the list and registers
 * observers on the view model's LiveData. If the intent carries the card number extra, initForm
 * also requests that card's limitations. setupForm builds the adapter over the static reports
 * list. A successful load replaces the contents of reports and refreshes the adapter. A successful
 * delete removes the matching entry by unique id and shows a notice that closes the screen once no
 * entries are left.
 */
package mobile.banking.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;

import mob.banking.android.R;
import mob.banking.android.databinding.ActivityRecyclerviewListBinding;

import mobile.banking.adapter.base.BaseAdapter;
import mobile.banking.message.CardLimitationDeleteResponseMessage;
import mobile.banking.model.LimitationCard;
import mobile.banking.util.CardUtil;
import mobile.banking.util.Log;
import mobile.banking.viewholder.LimitationCardViewHolderBinderViewHolder;
import mobile.banking.viewmodel.CardLimitationViewModel;

public class CardLimitationReportActivity extends GeneralActivity {
    /**
     * Request code used when opening the add screen. onActivityResult never compares it, so any
     * RESULT_OK result triggers a reload.
     */
    public final static int CARD_LIMITATION_ADDED = 3000;
    private ActivityRecyclerviewListBinding binding;
    private CardLimitationViewModel viewModel;
    private BaseAdapter adapter;
    /**
     * Static, so every instance of this activity shares it, and it outlives the activity. The
     * adapter is given this list, so it is changed in place with clear, addAll and remove and
     * never reassigned.
     */
    private static ArrayList<LimitationCard> reports = new ArrayList<>();
    /**
     * Taken from the intent extra. It stays null when the extra is absent; then nothing is loaded,
     * and the add and delete paths pass null on.
     */
    private String cardNumber;

    @Override
    protected void initForm() {
        try {
            binding = DataBindingUtil.setContentView(this, R.layout.activity_recyclerview_list);
            viewModel = ViewModelProviders.of(this).get(CardLimitationViewModel.class);

            ImageView rightImageView = binding.toolbar.rightImageView;
            rightImageView.setVisibility(View.VISIBLE);
            rightImageView.setImageResource(R.drawable.info);
            rightImageView.setOnClickListener(this.onInfoClick);

            binding.limitationAddButton.setOnClickListener(this.onAddButtonClicked);

            // The list stays hidden until a load returns at least one item.
            resetUI();

            viewModel.getLimitationsSuccess.observe(this, new Observer<ArrayList<LimitationCard>>() {
                @Override
                public void onChanged(ArrayList<LimitationCard> items) {
                    try {
                        // A null or empty result changes nothing: the list keeps its old contents
                        // and stays hidden if resetUI hid it. For example, a reload after an add
                        // that returns zero items leaves the screen empty.
                        if (items != null && items.size() > 0) {
                            binding.mainRecyclerView.setVisibility(View.VISIBLE);

                            reports.clear();
                            reports.addAll(items);
                            adapter.notifyDataSetChanged();
                        }
                    } catch (Exception x) {
                        Log.e(null, x.getMessage());
                    }
                }
            });
            viewModel.getLimitationsFail.observe(this, new Observer<String>() {
                @Override
                public void onChanged(String message) {
                    // A null message is ignored, so no error dialog is shown for it.
                    if (message != null)
                        try {
                            showError(message);
                        } catch (Exception x) {
                            Log.e(getClass().getSimpleName() + ":loanFail",
                                    x.getClass().getName() + ": " + x.getMessage());
                        }
                }
            });

            // The view model is only asked to load when the caller supplied the card number.
            if (getIntent().hasExtra("limitation_card_report_card_number")) {
                cardNumber = getIntent().getStringExtra("limitation_card_report_card_number");
                viewModel.getLimitations(cardNumber);
            }

            viewModel.deleteLimitationsSuccess.observe(this, new Observer<CardLimitationDeleteResponseMessage>() {
                @Override
                public void onChanged(CardLimitationDeleteResponseMessage item) {
                    try {
                        deleteLimitationItem(item);
                    } catch (Exception x) {
                        Log.e(null, x.getMessage(), x);
                    }
                }
            });

            viewModel.responseFail.observe(this, new Observer<String>() {
                @Override
                public void onChanged(String message) {
                    if (message != null)
                        try {
                            showError(message);
                        } catch (Exception x) {
                            Log.e(null, x.getMessage(), x);
                        }
                }
            });
        } catch (Exception x) {
            Log.e(getClass().getSimpleName() + ":initForm", x.getClass().getName() + ": " + x.getMessage());
        }
    }

    private void resetUI() {
        try {
            binding.mainRecyclerView.setVisibility(View.GONE);
        } catch (Exception x) {
            Log.e(null, x.getMessage());
        }
    }

    /**
     * Called when the view model reports a successful delete. A null response is ignored.
     */
    private void deleteLimitationItem(CardLimitationDeleteResponseMessage response) {
        if(response == null )
            return;

        try {
            for (int i = 0; i < reports.size(); i++) {
                // Only the first entry whose unique id matches is removed, and the loop stops
                // there. If nothing matches, no row changes and no notice is shown. A null unique
                // id in the list throws, and the catch logs it.
                if (reports.get(i).getUniqueId().equals(response.getUniqueId())) {

                    int index = reports.indexOf(reports.get(i));
                    reports.remove(reports.get(i));

                    adapter.notifyItemRemoved(index);
                    // The notice is shown only after the row has been removed, so its OK handler
                    // sees the updated size.
                    showDeleteDialog();
                    break;
                }
            }
        } catch (Exception x) {
            Log.e(getClass().getSimpleName() + ":deleteLimitationItem", x.getClass().getName() + ": " + x.getMessage());
        }

    }

    private void showDeleteDialog() {
        try {
            createAlertDialogBuilder()
                    .setTitle("")
                    .setMessage(getString(R.string.limitationCard_alert4))
                    .setNeutralButton(lastActivity.getString(R.string.cmd_Ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            try {
                                // Closes the screen once the last entry has been cancelled. For
                                // example, with one entry, one successful delete leaves size 0 and
                                // finish runs.
                                if (reports.size() == 0) {
                                    finish();
                                }
                            } catch (Exception x) {
                                Log.e(null, x.getMessage(), x);
                            }
                        }
                    })
                    .setCancelable(false)
                    .show();
        } catch (Exception x) {
            Log.e(null, x.getMessage());
        }
    }

    @Override
    protected void setupForm() {
        try {
            // Each row uses view_limitation_card. Of all clicks inside a row, only one on
            // cancel_relative_layout does anything: it opens the cancel confirmation for the item
            // at that position.
            adapter = new BaseAdapter(lastActivity, reports, LimitationCardViewHolderBinderViewHolder.class,
                    new BaseAdapter.RecyclerItemClick() {
                        @Override
                        public void onItemClick(View view, int position) {
                            try {
                                if (view.getId() == R.id.cancel_relative_layout) {
                                    showCancelDialog(reports.get(position));
                                }
                            } catch (Exception x) {
                                Log.e(null, x.getMessage(), x);
                            }
                        }
                    }, new int[]{R.layout.view_limitation_card});

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(lastActivity, LinearLayoutManager.VERTICAL, false);
            binding.mainRecyclerView.setLayoutManager(linearLayoutManager);
            binding.mainRecyclerView.setAdapter(adapter);

        } catch (Exception x) {
            Log.e(null, x.getMessage());
        }
        // The parent's setupForm runs after the adapter is attached, even if building the adapter
        // threw.
        super.setupForm();
    }

    private void showCancelDialog(final LimitationCard limitationCard) {
        try {
            createAlertDialogBuilder()
                    .setTitle("")
                    .setMessage(R.string.limitationCard_cancel_confirm)
                    .setCancelable(true)
                    .setPositiveButton(R.string.cmd_Ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            try {
                                // Extra characters are stripped from the card number before the
                                // request. The outcome comes back through deleteLimitationsSuccess
                                // or responseFail, both observed in initForm.
                                viewModel.deleteLimitation(CardUtil.removeAdditionalCharacterOfCardNumber(
                                                cardNumber),
                                        limitationCard.getUniqueId());
                            } catch (Exception x) {
                                Log.e(null, x.getMessage(), x);
                            }
                        }
                    })
                    .setNegativeButton(R.string.cmd_Cancel, null).show();
        } catch (Exception x) {
            Log.e(getClass().getSimpleName() + ":showCancelDialog",
                    x.getClass().getName() + ": " + x.getMessage());
        }
    }

    @Override
    protected boolean hasOkCommand() {
        // The screen shows no OK command, so handleOk below is left empty.
        return false;
    }

    protected boolean hasDelete() {
        return false;
    }

    @Override
    public void handleOk() {
    }

    protected void handleDeleteItem() {
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.limitationCard_server_report_list);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any successful return reloads the list. It is hidden first, so it reappears only if the
        // new result is not empty.
        if (resultCode == RESULT_OK) {
            try {
                resetUI();
                viewModel.getLimitations(cardNumber);
            } catch (Exception x) {
                Log.e(null, x.getMessage());
            }
        }
    }

    private View.OnClickListener onAddButtonClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                Intent intent = new Intent(lastActivity, CardLimitationAddActivity.class);
                // The same extra key is passed on, so the add screen works on the same card.
                intent.putExtra("limitation_card_report_card_number", cardNumber);
                startActivityForResult(intent, CARD_LIMITATION_ADDED);
            } catch (Exception x) {
                Log.e(null, x.getMessage());
            }
        }
    };


    private View.OnClickListener onInfoClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                CardLimitationReportActivity.this.createAlertDialogBuilder()
                        .setTitle(R.string.limitationCard_description)
                        .setMessage(R.string.limitationCard_info)
                        .setCancelable(true)
                        .setNeutralButton(R.string.cmd_close, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    dialog.dismiss();
                                } catch (Exception x) {
                                    Log.e(null, x.getMessage(), x);
                                }
                            }
                        })
                        .show();
            } catch (Exception x) {
                Log.e(null, x.getMessage());
            }
        }
    };
}
