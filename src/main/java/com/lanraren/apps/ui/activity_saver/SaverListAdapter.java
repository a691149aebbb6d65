/*
 * Binds a list of saver responses into a RecyclerView, drawing each row from one layout in one of
 * three ways: a detail card for type 0, a single-plan card with progress and status, or a nested
 * list of child plans for items whose listId is one of two fixed ids. onBindViewHolder picks the
 * presentation and wires clicks. Some clicks start field-saver or share screens through the host
 * Activity. The others go to the SaverActionListener, with the item's hashedId and status, its
 * position, and for child rows the child position and the child adapter kept in the ViewHolder.
 * Click handlers read the listener when they run, so setListener must be called before any row can
 * be tapped.
 */
package com.lanraren.apps.ui.activity_saver;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.data.model.saver.ChildItem;
import com.lanraren.apps.data.model.saver.SaverListResponse;
import com.lanraren.apps.ui.activity_field_saver_14dc.FieldSaver14DCActivity;
import com.lanraren.apps.ui.activity_field_saver_custom.FieldSaverCustomActivity;
import com.lanraren.apps.ui.activity_field_saver_education.FieldSaverEducationActivity;
import com.lanraren.apps.ui.activity_field_saver_emergency.FieldSaverEmergencyActivity;
import com.lanraren.apps.ui.activity_field_saver_wedding.FieldSaverWeddingActivity;
import com.lanraren.apps.ui.activity_share_saver.ShareSaverActivity;
import com.lanraren.apps.util.UtilExtensionsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Extends RecyclerView.Adapter with holders that carry a per-row ChildItemAdapter, so child-list
 * callbacks can hand that adapter back to the listener.
 */
public final class SaverListAdapter extends RecyclerView.Adapter<SaverListAdapter.SaverViewHolder> {

    /**
     * The constructor stores the caller's list reference, so getItemCount and onBindViewHolder
     * read that same list on every call.
     */
    private List<SaverListResponse> items;
    /**
     * Used as the context for inflating child lists and Toasts, and as the Activity that launches
     * every screen opened from this adapter.
     */
    private final Activity activity;

    /**
     * Read by notifyPrimaryAction, notifySecondaryAction and the child-adapter callbacks when a
     * click happens, not when the row is bound.
     */
    private SaverActionListener listener;

    /**
     * Every row inflates this one layout, so it must contain all ids that onBindViewHolder
     * dereferences without a null check: the remove button, both progress bars, the change-plan
     * label, the list row, rv_childSaver and the add-child button.
     */
    private int layoutRes = R.layout.item_saver;

    public SaverListAdapter(List<SaverListResponse> mDatasetxes, Activity context) {
        this.activity = context;
        this.items = mDatasetxes;

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Each binding sets every view its branch relies on. Holders are recycled, so a view that a
     * branch does not touch keeps whatever state an earlier binding left on it.
     */
    @Override
    public void onBindViewHolder(SaverViewHolder holder, int position) {
        SaverListResponse item = items.get(position);

        ImageView aivImageSaver = holder.itemView.findViewById(ViewIds.aia_imgSaver_isLas);
        if (aivImageSaver != null) {
            UtilExtensionsKt.loadImage(aivImageSaver, item == null ? null : item.getImage());
        }

        TextView tvSaverName = holder.itemView.findViewById(ViewIds.atv_txtSaverName_isLas);
        if (tvSaverName != null) {
            tvSaverName.setText(item == null ? null : item.getName());
        }

        // Type 0 selects the detail card. Any other type, or a null type, falls through to the
        // listId checks below.
        boolean isSaverDetail = item != null && item.getType() != null && item.getType().equals(0);
        if (isSaverDetail) {
            LinearLayout dataSaver = holder.itemView.findViewById(ViewIds.alo_dataSaver_isLas);
            if (dataSaver != null) {
                UtilExtensionsKt.show2(dataSaver);
            }
            LinearLayout atv_lrInfoSaver_isLas = holder.itemView.findViewById(ViewIds.alo_lrInfoSaver_isLas);
            if (atv_lrInfoSaver_isLas != null) {
                UtilExtensionsKt.hide(atv_lrInfoSaver_isLas);
            }
            LinearLayout atv_childSaver_isLas = holder.itemView.findViewById(ViewIds.alo_childSaver_isLas);
            if (atv_childSaver_isLas != null) {
                UtilExtensionsKt.hide(atv_childSaver_isLas);
            }
            TextView atv_btnShareSaver_isLas = holder.itemView.findViewById(ViewIds.atv_btnShareSaver_isLas);
            UtilExtensionsKt.hide(atv_btnShareSaver_isLas);

            TextView atv_descTextGuide_isLas = holder.itemView.findViewById(ViewIds.atv_descTextGuide_isLas);
            if (atv_descTextGuide_isLas != null) {
                atv_descTextGuide_isLas.setText(item.getDescription());
            }
            TextView atv_funFact_isLas = holder.itemView.findViewById(ViewIds.atv_funFact_isLas);
            if (atv_funFact_isLas != null) {
                atv_funFact_isLas.setText(item.getFunFact());
            }

            // In the detail card, the remove-saver button goes to handleSaverClick, which opens a
            // field-saver screen chosen by the item's listId.
            holder.itemView.findViewById(ViewIds.atv_btnRemoveSaver_isLas).setOnClickListener(v -> handleSaverClick(item, this, v));
        } else if (!"P7Jb1VXLzpm69xv".equals(item.getListId()) && !"ZQ5N9nX2wAb7aVj".equals(item.getListId())) {
            LinearLayout alo_dataSaver_isLas = holder.itemView.findViewById(ViewIds.alo_dataSaver_isLas);
            if (alo_dataSaver_isLas != null) {
                UtilExtensionsKt.hide(alo_dataSaver_isLas);
            }

            LinearLayout atv_lrInfoSaver_isLas = holder.itemView.findViewById(ViewIds.alo_lrInfoSaver_isLas);
            if (atv_lrInfoSaver_isLas != null) {
                UtilExtensionsKt.show2(atv_lrInfoSaver_isLas);
            }

            LinearLayout atv_childSaver_isLas = holder.itemView.findViewById(ViewIds.alo_childSaver_isLas);
            if (atv_childSaver_isLas != null) {
                UtilExtensionsKt.hide(atv_childSaver_isLas);
            }

            TextView atv_btnShareSaver_isLas = holder.itemView.findViewById(ViewIds.atv_btnShareSaver_isLas);
            UtilExtensionsKt.show2(atv_btnShareSaver_isLas);
            // The share button appears only on single-plan cards and opens ShareSaverActivity with
            // this item's data.
            atv_btnShareSaver_isLas.setOnClickListener(v -> openShareSaver(this, item, v));

            // Small non-zero percentages are drawn with a minimum visible progress
            if (item.getPresentase() >= 0.1 && item.getPresentase() <= 6.0) {
                ProgressBar progBarSaverLR_isLas = holder.itemView.findViewById(ViewIds.progBarSaverLR_isLas);
                progBarSaverLR_isLas.setProgress(6);

                ProgressBar progBarSaverTest_isLas = holder.itemView.findViewById(ViewIds.progBarSaverTest_isLas);
                progBarSaverTest_isLas.setProgress(6);
            } else {
                ProgressBar progBarSaverLR_isLas = holder.itemView.findViewById(ViewIds.progBarSaverLR_isLas);
                // The cast truncates toward zero, so 45.7 draws 45 and 0.05 draws 0. A value of
                // 0.05 is below 0.1, so it skips the minimum-progress case above.
                progBarSaverLR_isLas.setProgress((int) item.getPresentase().doubleValue());

                ProgressBar progBarSaverTest_isLas = holder.itemView.findViewById(ViewIds.progBarSaverTest_isLas);
                progBarSaverTest_isLas.setProgress((int) item.getPresentase().doubleValue());
            }

            TextView atv_target_isLas = holder.itemView.findViewById(ViewIds.atv_target_isLas);
            if (atv_target_isLas != null) {
                // The label shows the full percentage passed through formatFourDecimals, not the
                // truncated value used for the progress bars.
                atv_target_isLas.setText(UtilExtensionsKt.formatFourDecimals(String.valueOf(item.getPresentase())) + "%");
            }

            Double target = item.getPresentase();
            // The comparison uses the truncated value, so 99.9 becomes 99 and still shows the
            // change-plan label, while 100.0 and above make it invisible.
            if (target != null && (int) target.doubleValue() >= 100) {
                TextView changePlan = holder.itemView.findViewById(ViewIds.atv_changePlan_isLas);
                if (changePlan != null) {
                    UtilExtensionsKt.makeInvisible(changePlan);
                }
            } else {
                View itemView = holder.itemView;
                TextView changePlan = itemView.findViewById(ViewIds.atv_changePlan_isLas);
                if (changePlan != null) {
                    UtilExtensionsKt.show2(changePlan);
                }
                // The second lookup returns the same view as the first one. Its result is used
                // without a null check, so the layout must contain this id.
                changePlan = itemView.findViewById(ViewIds.atv_changePlan_isLas);
                // Tapping change-plan goes through notifyPrimaryAction, which reports to the
                // listener's onSecondaryAction with no child position and no child adapter.
                changePlan.setOnClickListener(v -> notifyPrimaryAction(this, item, position, v));
            }

            Integer status = item.getStatus();


            // Only statuses 0 to 3 are handled. A null status or any other value leaves the label
            // text, the progress-bar visibility and the notification as the previous binding of
            // this holder set them.
            if (status != null && status == 0) {
                TextView changePlan = holder.itemView.findViewById(ViewIds.atv_changePlan_isLas);
                if (changePlan != null) {
                    changePlan.setText("Lanjutkan Rencanaku");
                }

                ProgressBar progBarSaverTest = holder.itemView.findViewById(ViewIds.progBarSaverTest_isLas);
                if (progBarSaverTest != null) {
                    UtilExtensionsKt.show2(progBarSaverTest);
                }

                ProgressBar progBarSaverLR = holder.itemView.findViewById(ViewIds.progBarSaverLR_isLas);
                if (progBarSaverLR != null) {
                    UtilExtensionsKt.hide(progBarSaverLR);
                }

                TextView notifSaver = holder.itemView.findViewById(ViewIds.atv_notifSaver_isLas);
                if (notifSaver != null) {
                    UtilExtensionsKt.hide(notifSaver);
                }
            } else if (status != null && status == 1) {
                TextView changePlan = holder.itemView.findViewById(ViewIds.atv_changePlan_isLas);
                if (changePlan != null) {
                    changePlan.setText("Tunda Rencanaku");
                }

                ProgressBar progBarSaverTest = holder.itemView.findViewById(ViewIds.progBarSaverTest_isLas);
                UtilExtensionsKt.hide(progBarSaverTest);

                ProgressBar progBarSaverLR = holder.itemView.findViewById(ViewIds.progBarSaverLR_isLas);
                if (progBarSaverLR != null) {
                    UtilExtensionsKt.show2(progBarSaverLR);
                }

                TextView notifSaver = holder.itemView.findViewById(ViewIds.atv_notifSaver_isLas);
                UtilExtensionsKt.hide(notifSaver);
            } else if (status != null && status == 2) {
                TextView  changePlan = holder.itemView.findViewById(ViewIds.atv_changePlan_isLas);
                if (changePlan != null) {
                    UtilExtensionsKt.makeInvisible(changePlan);
                }

                ProgressBar progBarSaverTest = holder.itemView.findViewById(ViewIds.progBarSaverTest_isLas);
                UtilExtensionsKt.hide(progBarSaverTest);

                ProgressBar progBarSaverLR = holder.itemView.findViewById(ViewIds.progBarSaverLR_isLas);
                if (progBarSaverLR != null) {
                    UtilExtensionsKt.show2(progBarSaverLR);
                }

                TextView notifSaver = holder.itemView.findViewById(ViewIds.atv_notifSaver_isLas);
                UtilExtensionsKt.hide(notifSaver);
            } else if (status != null && status == 3) {
                ProgressBar progBarSaverTest = holder.itemView.findViewById(ViewIds.progBarSaverTest_isLas);
                if (progBarSaverTest != null) {
                    UtilExtensionsKt.show2(progBarSaverTest);
                }

                ProgressBar progBarSaverLR = holder.itemView.findViewById(ViewIds.progBarSaverLR_isLas);
                UtilExtensionsKt.hide(progBarSaverLR);

                TextView notifSaver = holder.itemView.findViewById(ViewIds.atv_notifSaver_isLas);
                if (notifSaver != null) {
                    notifSaver.setText(item.getStatusMessage());
                }
                notifSaver = holder.itemView.findViewById(ViewIds.atv_notifSaver_isLas);
                if (notifSaver != null) {
                    UtilExtensionsKt.show2(notifSaver);
                }

                TextView changePlan = holder.itemView.findViewById(ViewIds.atv_changePlan_isLas);
                if (changePlan != null) {
                    changePlan.setText("Lanjutkan Rencanaku");
                }
            }

            // A tap anywhere on the row goes through notifySecondaryAction, which reports to the
            // listener's onPrimaryAction. The change-plan label above reports to onSecondaryAction
            // instead.
            holder.itemView.findViewById(ViewIds.alo_listSaver_isLas).setOnClickListener(v -> notifySecondaryAction(this, item, position, v));

            TextView atv_progressSaverAmount_isLas = holder.itemView.findViewById(ViewIds.atv_progressSaverAmount_isLas);
            if (atv_progressSaverAmount_isLas != null) {
                atv_progressSaverAmount_isLas.setText(item.getProgress());
            }

            TextView atv_duration_isLas = holder.itemView.findViewById(ViewIds.atv_duration_isLas);
            if (atv_duration_isLas != null) {
                atv_duration_isLas.setText(item.getEffectiveDate());
            }

            TextView atv_descSaverAmount_isLas = holder.itemView.findViewById(ViewIds.atv_descSaverAmount_isLas);
            if (atv_descSaverAmount_isLas != null) {
                atv_descSaverAmount_isLas.setText(item.getDescription());
            }

            // Uses the same truncated threshold as the change-plan check, so at 100 or more both
            // the label and the gram row are hidden.
            if ((int) item.getPresentase().doubleValue() >= 100) {
                LinearLayout atv_changeGram = holder.itemView.findViewById(ViewIds.atv_changeGram_isLas);
                if (atv_changeGram != null) {
                    UtilExtensionsKt.hide(atv_changeGram);
                }
            } else {
                LinearLayout atv_changeGram = holder.itemView.findViewById(ViewIds.atv_changeGram_isLas);
                if (atv_changeGram != null) {
                    UtilExtensionsKt.show2(atv_changeGram);
                }

                TextView atv_statusGram = holder.itemView.findViewById(ViewIds.atv_statusGram_isLas);
                if (atv_statusGram != null) {
                    // The next-deduction value is appended as text with a " gram" suffix. This
                    // text is set only when the row is shown.
                    atv_statusGram.setText(item.getNextDeduct() + " gram");
                }
            }
        } else {
            // The child-list branch, reached only for the two listIds excluded above. It hides the
            // detail card, the plan card and the share button.
            LinearLayout alo_dataSaver_isLas = holder.itemView.findViewById(ViewIds.alo_dataSaver_isLas);
            if (alo_dataSaver_isLas != null) {
                UtilExtensionsKt.hide(alo_dataSaver_isLas);
            }

            LinearLayout atv_lrInfoSaver_isLas = holder.itemView.findViewById(ViewIds.alo_lrInfoSaver_isLas);
            if (atv_lrInfoSaver_isLas != null) {
                UtilExtensionsKt.hide(atv_lrInfoSaver_isLas);
            }

            LinearLayout atv_childSaver_isLas = holder.itemView.findViewById(ViewIds.alo_childSaver_isLas);
            if (atv_childSaver_isLas != null) {
                UtilExtensionsKt.show2(atv_childSaver_isLas);
            }

            TextView atv_btnShareSaver_isLas = holder.itemView.findViewById(ViewIds.atv_btnShareSaver_isLas);
            UtilExtensionsKt.hide(atv_btnShareSaver_isLas);

            RecyclerView list = holder.itemView.findViewById(ViewIds.rv_childSaver_isLas);
            list.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
            // Each binding builds a new ChildItemAdapter and stores it in the holder.
            // Objects.requireNonNull throws NullPointerException if the item has no child list.
            holder.setChildAdapter(new ChildItemAdapter(Objects.requireNonNull(item.getChild()), activity));
            // These callbacks capture the item and position of this binding. They read
            // holder.getChildAdapter() only when a child row is clicked, so they receive whichever
            // adapter the holder holds at that moment.
            holder.getChildAdapter().setListener(new ChildItemAdapter.OnChildItemActionListener() {
                @Override
                public void onSaverActionClick(ChildItem data, int childPosition) {
                    String hashedId = Objects.requireNonNull(data.getHashedId());
                    int status = data.getStatus();
                    // A child action goes to onPrimaryAction with the child's own hashedId and
                    // status, the child position, and the adapter that shows that child. Its int
                    // status is unboxed from getStatus.
                    listener.onPrimaryAction(hashedId, status, item, position, childPosition, holder.getChildAdapter());
                }

                @Override
                public void onPlanStatusClick(ChildItem data, int childPosition) {
                    String hashedId = Objects.requireNonNull(data.getHashedId());
                    int status = data.getStatus();
                    // The child plan-status click mirrors the callback above but reports to
                    // onSecondaryAction.
                    listener.onSecondaryAction(hashedId, status, item, position, childPosition, holder.getChildAdapter());
                }
            });
            // The adapter is attached after its listener is set, so the child list is drawn from
            // an adapter that already has its listener.
            list.setAdapter(holder.getChildAdapter());

            Integer childCount = item.getChild() != null ? item.getChild().size() : null;
            // Four or more children hide the add-child row. With 3 children, for example, the row
            // is shown and its button opens the education or custom screen through
            // openSaverByType.
            if (childCount >= 4) {
                LinearLayout tv_addChildSaver_isLas = holder.itemView.findViewById(ViewIds.tv_addChildSaver_isLas);
                if (tv_addChildSaver_isLas != null) {
                    UtilExtensionsKt.hide(tv_addChildSaver_isLas);
                }
            } else {
                LinearLayout tv_addChildSaver_isLas = holder.itemView.findViewById(ViewIds.tv_addChildSaver_isLas);
                if (tv_addChildSaver_isLas != null) {
                    UtilExtensionsKt.show2(tv_addChildSaver_isLas);
                }

                holder.itemView.findViewById(ViewIds.atv_addChildSaver_isLas).setOnClickListener(v -> openSaverByType(item, this, v));
            }
        }
    }

    @Override
    public SaverViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType is ignored, so every row inflates layoutRes. The parent is passed for
        // layout params with attachToRoot false, as RecyclerView requires.
        View view = LayoutInflater.from(parent.getContext()).inflate(this.layoutRes, parent, false);
        return new SaverViewHolder(view);
    }

    /**
     * Replaces the listener that every click handler looks up when it runs. Rows that are already
     * bound pick up the new listener on their next click.
     */
    public final void setListener(SaverActionListener listener) {
        this.listener = listener;
    }

    /**
     * Both methods take the tapped plan's hashedId and status and the parent item and position.
     * childPosition and childItemAdapter are non-null only for taps inside a nested child list.
     */
    public interface SaverActionListener {
        void onPrimaryAction(String hashedId, int status, SaverListResponse item, int position, Integer childPosition, ChildItemAdapter childItemAdapter);

        void onSecondaryAction(String hashedId, int status, SaverListResponse item, int position, Integer childPosition, ChildItemAdapter childItemAdapter);
    }

    /**
     * An inner class, because the default child adapter needs the outer adapter's activity.
     */
    public final class SaverViewHolder extends RecyclerView.ViewHolder {

        /**
         * Starts as an empty adapter, so getChildAdapter returns an adapter even before the
         * child-list branch first replaces it.
         */
        private ChildItemAdapter childAdapter =
                new ChildItemAdapter(new ArrayList<>(), activity);

        public SaverViewHolder(View itemView) {
            super(itemView);
        }

        public final ChildItemAdapter getChildAdapter() {
            return this.childAdapter;
        }

        public final void setChildAdapter(ChildItemAdapter childAdapter) {
            this.childAdapter = childAdapter;
        }
    }

    /**
     * Dispatches on listId to one of five field-saver screens, each started for a result with
     * request code 333. Every screen receives listId, title, img, inflation and startBalance. The
     * 14DC screen also gets dateTarget and the custom screen also gets hashedAsset. A null or
     * unmatched listId shows a Toast instead.
     */
    private static final void handleSaverClick(SaverListResponse item, SaverListAdapter adapter, View it) {
        if (item.getListId() != null) {
            switch (item.getListId()) {
                case "wy9YRB30kpxVbPO":
                    adapter.activity.startActivityForResult(new Intent(adapter.activity, FieldSaver14DCActivity.class)
                            .putExtra("listId", item.getListId())
                            .putExtra("title", item.getName())
                            .putExtra("img", item.getImage())
                            .putExtra("inflation", item.getInflation())
                            .putExtra("startBalance", item.getStartBalance())
                            .putExtra("dateTarget", item.getDateTarget()), 333);
                    break;
                case "P7Jb1VXLzpm69xv":
                    adapter.activity.startActivityForResult(new Intent(adapter.activity, FieldSaverEducationActivity.class)
                            .putExtra("listId", item.getListId())
                            .putExtra("title", item.getName())
                            .putExtra("img", item.getImage())
                            .putExtra("inflation", item.getInflation())
                            .putExtra("startBalance", item.getStartBalance()), 333);
                    break;
                case "ZQ5N9nX2wAb7aVj":
                    adapter.activity.startActivityForResult(new Intent(adapter.activity, FieldSaverCustomActivity.class)
                            .putExtra("listId", item.getListId())
                            .putExtra("title", item.getName())
                            .putExtra("img", item.getImage())
                            .putExtra("inflation", item.getInflation())
                            .putExtra("hashedAsset", item.getAssetId())
                            .putExtra("startBalance", item.getStartBalance()), 333);
                    break;
                case "7JaGyN3NYpPVd9j":
                    adapter.activity.startActivityForResult(new Intent(adapter.activity, FieldSaverWeddingActivity.class)
                            .putExtra("listId", item.getListId())
                            .putExtra("title", item.getName())
                            .putExtra("img", item.getImage())
                            .putExtra("inflation", item.getInflation())
                            .putExtra("startBalance", item.getStartBalance()), 333);
                    break;
                case "KQxz9YXazA14VEO":
                    adapter.activity.startActivityForResult(new Intent(adapter.activity, FieldSaverEmergencyActivity.class)
                            .putExtra("listId", item.getListId())
                            .putExtra("title", item.getName())
                            .putExtra("img", item.getImage())
                            .putExtra("inflation", item.getInflation())
                            .putExtra("startBalance", item.getStartBalance()), 333);
                    break;
                // Any listId not listed above, including ids that reach the detail card, ends here
                // with the Toast and starts no screen.
                default:
                    Toast.makeText(adapter.activity, "Saver tidak terdaftar", Toast.LENGTH_SHORT).show();
                    break;
            }
        } else {
            // A null listId cannot go through the switch, because switching on a null String
            // throws, so it is handled here with the same Toast.
            Toast.makeText(adapter.activity, "Saver tidak terdaftar", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Used by the add-child button. It opens the education screen for that single listId and the
     * custom screen for every other listId, using the same extras and request code 333 as
     * handleSaverClick.
     */
    private static final void openSaverByType(SaverListResponse item, SaverListAdapter adapter, View it) {
        if ("P7Jb1VXLzpm69xv".equals(item.getListId())) {
            adapter.activity.startActivityForResult(new Intent(adapter.activity, FieldSaverEducationActivity.class)
                    .putExtra("listId", item.getListId())
                    .putExtra("title", item.getName())
                    .putExtra("img", item.getImage())
                    .putExtra("inflation", item.getInflation())
                    .putExtra("startBalance", item.getStartBalance()), 333);
        } else {
            // Unlike the education screen, the custom screen also receives the item's asset id
            // under the key hashedAsset.
            adapter.activity.startActivityForResult(new Intent(adapter.activity, FieldSaverCustomActivity.class)
                    .putExtra("listId", item.getListId())
                    .putExtra("title", item.getName())
                    .putExtra("img", item.getImage())
                    .putExtra("inflation", item.getInflation())
                    .putExtra("hashedAsset", item.getAssetId())
                    .putExtra("startBalance", item.getStartBalance()), 333);
        }
    }

    /**
     * Started with startActivity, not for a result, so no result comes back to the host Activity.
     * The percentage is unboxed with doubleValue and sent under the key persentase, which the
     * receiving screen must read by that exact spelling.
     */
    private static final void openShareSaver(SaverListAdapter adapter, SaverListResponse item, View it) {
        adapter.activity.startActivity(new Intent(adapter.activity, ShareSaverActivity.class)
                .putExtra("saverName", item.getName())
                .putExtra("listId", item.getListId())
                .putExtra("hashedId", item.getHashedId())
                .putExtra("progress", item.getProgress())
                .putExtra("persentase", item.getPresentase().doubleValue()));
    }

    /**
     * Called by the change-plan label. Objects.requireNonNull throws NullPointerException before
     * the listener runs if hashedId or status is null. Child position and child adapter are passed
     * as null because the tap comes from a top-level row.
     */
    private static final void notifyPrimaryAction(SaverListAdapter adapter, SaverListResponse item, int position, View v) {
        SaverListAdapter.SaverActionListener saverActionListener = adapter.listener;
        String hashedId = item.getHashedId();
        Objects.requireNonNull(hashedId);
        Integer status = item.getStatus();
        Objects.requireNonNull(status);
        // Reports to onSecondaryAction, and the Integer status is unboxed to int for the call.
        saverActionListener.onSecondaryAction(hashedId, status, item, position, null, null);
    }

    /**
     * Called by a tap on the whole row. It applies the same null checks as notifyPrimaryAction and
     * passes the same null child arguments.
     */
    private static final void notifySecondaryAction(SaverListAdapter adapter, SaverListResponse item, int position, View v) {
        SaverListAdapter.SaverActionListener saverActionListener = adapter.listener;
        String hashedId = item.getHashedId();
        Objects.requireNonNull(hashedId);
        Integer status = item.getStatus();
        Objects.requireNonNull(status);
        // Reports to onPrimaryAction, the counterpart of the call made in notifyPrimaryAction.
        saverActionListener.onPrimaryAction(hashedId, status, item, position, null, null);
    }
}
