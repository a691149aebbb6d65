/*
 * Binds a list of saver plans into RecyclerView rows built from one layout, setting each row's
 * name, image, two progress bars, percentage text, status button, status message, expandable
 * detail and next-deduction line from its ChildItem. Which progress bar, button label and message
 * show depends on the item's status code (0 to 3) and on whether its percentage reaches 100.
 * Clicks on the status and action buttons go to the OnChildItemActionListener given through
 * setListener, the share button opens ShareSaverActivity with the item's fields as extras, and the
 * header toggles the detail section. The expanded state is written back onto the ChildItem so a
 * rebind restores it.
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.data.model.saver.ChildItem;
import com.lanraren.apps.ui.activity_share_saver.ShareSaverActivity;
import com.lanraren.apps.util.customview.ExpandableLayout;
import com.lanraren.apps.util.UtilExtensionsKt;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ChildItemAdapter extends RecyclerView.Adapter<ChildItemAdapter.ChildViewHolder> {
    /**
     * Held by reference from the constructor and never reassigned here; size and get(position)
     * read it directly, so the caller must notify the adapter after changing that list.
     */
    private List<ChildItem> items;
    private final Activity activity;
    /**
     * Set once to item_saver_child; onCreateViewHolder ignores viewType, so every row uses this
     * layout.
     */
    private int layoutResId;

    /**
     * Stays null until setListener is called; a click before that throws from the click helpers
     * rather than being ignored.
     */
    private ChildItemAdapter.OnChildItemActionListener listener;

    /**
     * Both arguments are rejected if null; the Activity is kept to start the share screen.
     */
    public ChildItemAdapter(List<ChildItem> mDatasetxes, Activity context) {
        super();
        Intrinsics.checkNotNullParameter(mDatasetxes, "mDatasetxes");
        Intrinsics.checkNotNullParameter(context, "context");
        this.layoutResId = R.layout.item_saver_child;
        this.activity = context;

        this.items = mDatasetxes;
    }

    @Override
    public int getItemCount() {
        List<ChildItem> itemList = this.items;
        Intrinsics.checkNotNull(itemList);
        return itemList.size();
    }

    @Override
    public ChildItemAdapter.ChildViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(this.layoutResId, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new ChildItemAdapter.ChildViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ChildItemAdapter.ChildViewHolder holder, final int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        List<ChildItem> itemList = this.items;
        Intrinsics.checkNotNull(itemList);
        final ChildItem childItem = itemList.get(position);

        TextView nameView = holder.itemView.findViewById(ViewIds.textSaverName);
        if (nameView != null) {
            nameView.setText(childItem == null ? null : childItem.getName());
        }

        ConstraintLayout containerLayout = holder.itemView.findViewById(ViewIds.layoutSaverChild);
        if (containerLayout != null) {
            UtilExtensionsKt.show2(containerLayout);
        }

        ImageView saverImage = holder.itemView.findViewById(ViewIds.imageSaver);
        if (saverImage != null) {
            String imageUrl = childItem == null ? null : childItem.getImage();
            UtilExtensionsKt.loadImage(saverImage, imageUrl);
        }

        // A null item or a null percentage makes the checkNotNull below throw, and the rest of the
        // method then uses childItem without null checks.
        Double presentase = childItem == null ? null : childItem.getPresentase();
        Intrinsics.checkNotNull(presentase);
        // Example: 2.5 draws 6 on both bars, 0.05 falls outside the range and the else branch
        // casts it to 0, and 45.7 is truncated to 45.
        double percentage = presentase;
        // Very small non-zero progress is drawn at a minimum of 6 so it stays visible
        if (0.10d <= percentage && 6.0d >= percentage) {
            ((ProgressBar) holder.itemView.findViewById(ViewIds.progressActive)).setProgress(6);

            ((ProgressBar) holder.itemView.findViewById(ViewIds.progressPaused)).setProgress(6);
        } else {
            // Both bars get the same value; which one is visible is decided later by the status
            // branch.
            Double activePresentase = childItem.getPresentase();
            Intrinsics.checkNotNull(activePresentase);
            ((ProgressBar) holder.itemView.findViewById(ViewIds.progressActive)).setProgress((int) activePresentase.doubleValue());

            Double pausedPresentase = childItem.getPresentase();
            Intrinsics.checkNotNull(pausedPresentase);
            ((ProgressBar) holder.itemView.findViewById(ViewIds.progressPaused)).setProgress((int) pausedPresentase.doubleValue());
        }

        TextView percentageView = holder.itemView.findViewById(ViewIds.textPercentage);
        if (percentageView != null) {
            // The raw Double is turned into text with String.valueOf (12.5 gives "12.5") before
            // formatFourDecimals, and a percent sign is appended.
            percentageView.setText(UtilExtensionsKt.formatFourDecimals(String.valueOf(childItem.getPresentase())) + "%");
        }

        Double currentPresentase = childItem.getPresentase();
        // The int cast truncates, so 100.0 and 100.9 both hide the button, while 99.99 becomes 99
        // and keeps it shown; the click handler is attached only in the shown case.
        if (currentPresentase != null && (int) currentPresentase.doubleValue() == 100) {
            TextView statusButton = holder.itemView.findViewById(ViewIds.buttonPlanStatus);
            if (statusButton != null) {
                UtilExtensionsKt.makeInvisible(statusButton);
            }
        } else {
            TextView statusButton = holder.itemView.findViewById(ViewIds.buttonPlanStatus);
            if (statusButton != null) {
                UtilExtensionsKt.show2(statusButton);
            }

            ((TextView) holder.itemView.findViewById(ViewIds.buttonPlanStatus)).setOnClickListener(
                    it -> onFirstActionClick(ChildItemAdapter.this, childItem, position, it));
        }

        // Runs after the percentage check, so status 2 makes the button invisible even below 100,
        // while statuses 0, 1 and 3 only change its label and keep the visibility set above. Any
        // other status, including null, changes none of these views.
        Integer status = childItem.getStatus();
        if (status != null && status == 0) {
            TextView statusButton = holder.itemView.findViewById(ViewIds.buttonPlanStatus);
            if (statusButton != null) {
                statusButton.setText("Lanjutkan Rencanaku");
            }

            ProgressBar pausedBar = holder.itemView.findViewById(ViewIds.progressPaused);
            if (pausedBar != null) {
                UtilExtensionsKt.show2(pausedBar);
            }

            ProgressBar activeBar = holder.itemView.findViewById(ViewIds.progressActive);
            if (activeBar != null) {
                UtilExtensionsKt.hide(activeBar);
            }

            TextView statusMessage = holder.itemView.findViewById(ViewIds.textStatusMessage);
            if (statusMessage != null) {
                UtilExtensionsKt.hide(statusMessage);
            }
        } else if (status == null || status != 1) {
            if (status == null || status != 2) {
                // Status 3 is the only branch that fills and shows the status message, using the
                // item's own statusMessage text.
                if (status != null && status == 3) {
                    ProgressBar pausedBar = holder.itemView.findViewById(ViewIds.progressPaused);
                    if (pausedBar != null) {
                        UtilExtensionsKt.show2(pausedBar);
                    }

                    UtilExtensionsKt.hide((ProgressBar) holder.itemView.findViewById(ViewIds.progressActive));

                    TextView statusMessage = holder.itemView.findViewById(ViewIds.textStatusMessage);
                    if (statusMessage != null) {
                        statusMessage.setText(childItem.getStatusMessage());
                    }

                    statusMessage = ((TextView) holder.itemView.findViewById(ViewIds.textStatusMessage));
                    if (statusMessage != null) {
                        UtilExtensionsKt.show2(statusMessage);
                    }

                    TextView statusButton = holder.itemView.findViewById(ViewIds.buttonPlanStatus);
                    if (statusButton != null) {
                        statusButton.setText("Lanjutkan Rencanaku");
                    }
                }
            } else {
                TextView statusButton = holder.itemView.findViewById(ViewIds.buttonPlanStatus);
                if (statusButton != null) {
                    UtilExtensionsKt.makeInvisible(statusButton);
                }

                UtilExtensionsKt.hide((ProgressBar) holder.itemView.findViewById(ViewIds.progressPaused));

                ProgressBar activeBar = holder.itemView.findViewById(ViewIds.progressActive);
                if (activeBar != null) {
                    UtilExtensionsKt.show2(activeBar);
                }

                UtilExtensionsKt.hide((TextView) holder.itemView.findViewById(ViewIds.textStatusMessage));
            }
        } else {
            TextView statusButton = holder.itemView.findViewById(ViewIds.buttonPlanStatus);
            if (statusButton != null) {
                statusButton.setText("Tunda Rencanaku");
            }

            ProgressBar pausedBar = holder.itemView.findViewById(ViewIds.progressPaused);
            if (pausedBar != null) {
                UtilExtensionsKt.hide(pausedBar);
            }

            ProgressBar activeBar = holder.itemView.findViewById(ViewIds.progressActive);
            if (activeBar != null) {
                UtilExtensionsKt.show2(activeBar);
            }

            TextView statusMessage = holder.itemView.findViewById(ViewIds.textStatusMessage);
            if (statusMessage != null) {
                UtilExtensionsKt.hide(statusMessage);
            }
        }

        ((TextView) holder.itemView.findViewById(ViewIds.buttonSaverAction)).setOnClickListener(
                it -> onSecondActionClick(ChildItemAdapter.this, childItem, position, it));

        ((TextView) holder.itemView.findViewById(ViewIds.buttonShare)).setOnClickListener(
                it -> openShareScreen(ChildItemAdapter.this, childItem, it));
        // The detail layout and arrow are set from the item's expanded flag on every bind.
        if (childItem.getExpanded()) {
            ((ExpandableLayout) holder.itemView.findViewById(ViewIds.expandableDetail)).expand();
            ((ImageView) holder.itemView.findViewById(ViewIds.imageExpandArrow)).setScaleY((float) -1);
        } else {
            ((ExpandableLayout) holder.itemView.findViewById(ViewIds.expandableDetail)).collapse();
            ((ImageView) holder.itemView.findViewById(ViewIds.imageExpandArrow)).setScaleY((float) 1);
        }

        ((LinearLayout) holder.itemView.findViewById(ViewIds.layoutExpandHeader)).setOnClickListener(
                it -> toggleExpanded(holder, childItem, it));

        // Progress, effective date and description go into the detail section and are set on every
        // bind, whether it is expanded or not.
        TextView progressView = holder.itemView.findViewById(ViewIds.textProgress);
        if (progressView != null) {
            progressView.setText(childItem.getProgress());
        }

        TextView effectiveDateView = holder.itemView.findViewById(ViewIds.textEffectiveDate);
        if (effectiveDateView != null) {
            effectiveDateView.setText(childItem.getEffectiveDate());
        }

        TextView descriptionView = holder.itemView.findViewById(ViewIds.textDescription);
        if (descriptionView != null) {
            descriptionView.setText(childItem.getDescription());
        }

        Double finalPresentase = childItem.getPresentase();
        Intrinsics.checkNotNull(finalPresentase);
        // Uses the same truncation as the status button: 100.4 counts as reached and hides the
        // next-deduction row, while 99.9 shows it with the value followed by " gram".
        if ((int) finalPresentase.doubleValue() >= 100) {
            LinearLayout nextDeductLayout = holder.itemView.findViewById(ViewIds.layoutNextDeduct);
            if (nextDeductLayout != null) {
                UtilExtensionsKt.hide(nextDeductLayout);
            }
        } else {
            LinearLayout nextDeductLayout = holder.itemView.findViewById(ViewIds.layoutNextDeduct);
            if (nextDeductLayout != null) {
                UtilExtensionsKt.show2(nextDeductLayout);
            }

            TextView nextDeductView = holder.itemView.findViewById(ViewIds.textNextDeduct);
            if (nextDeductView != null) {
                nextDeductView.setText(childItem.getNextDeduct() + " gram");
            }
        }
    }

    /**
     * Bound to the plan-status button; passes the item and the position captured when the row was
     * bound.
     */
    private static final void onFirstActionClick(ChildItemAdapter adapter, ChildItem saverData, int position, View it) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        ChildItemAdapter.OnChildItemActionListener actionListener = adapter.listener;
        if (actionListener == null) {
            // This call throws, so the listener call below is reached only after setListener has
            // run.
            Intrinsics.throwUninitializedPropertyAccessException("listener");
        }
        actionListener.onPlanStatusClick(saverData, position);
    }

    /**
     * Bound to the saver-action button; otherwise the same as onFirstActionClick.
     */
    private static final void onSecondActionClick(ChildItemAdapter adapter, ChildItem saverData, int position, View it) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        ChildItemAdapter.OnChildItemActionListener actionListener = adapter.listener;
        if (actionListener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listener");
        }
        actionListener.onSaverActionClick(saverData, position);
    }

    /**
     * Starts ShareSaverActivity from the stored Activity with name, list id, hashed id and
     * progress as extras, and the percentage as a double under "persentase"; a null percentage
     * throws before the screen starts.
     */
    private static final void openShareScreen(ChildItemAdapter adapter, ChildItem saverData, View it) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Activity hostActivity = adapter.activity;
        Intent shareIntent = (new Intent(adapter.activity, ShareSaverActivity.class)).putExtra("saverName", saverData.getName()).putExtra("listId", saverData.getListId()).putExtra("hashedId", saverData.getHashedId()).putExtra("progress", saverData.getProgress());
        Double presentase = saverData.getPresentase();
        Intrinsics.checkNotNull(presentase);
        hostActivity.startActivity(shareIntent.putExtra("persentase", presentase.doubleValue()));
    }

    /**
     * Branches on the detail layout's own isExpanded() result, not on saverData's flag. The flag and the
     * arrow's scaleY (1 or -1) are then set to match the branch taken.
     */
    private static final void toggleExpanded(ChildItemAdapter.ChildViewHolder holder, ChildItem saverData, View it) {
        Intrinsics.checkNotNullParameter(holder, "$holder");
        if ((((ExpandableLayout) holder.itemView.findViewById(ViewIds.expandableDetail)).isExpanded())) {
            saverData.setExpanded(false);
            ((ExpandableLayout) holder.itemView.findViewById(ViewIds.expandableDetail)).collapse();
            ((ImageView) holder.itemView.findViewById(ViewIds.imageExpandArrow)).setScaleY((float) 1);

        } else {
            saverData.setExpanded(true);
            ((ExpandableLayout) holder.itemView.findViewById(ViewIds.expandableDetail)).expand();
            ((ImageView) holder.itemView.findViewById(ViewIds.imageExpandArrow)).setScaleY((float) -1);
        }
    }

    /**
     * Must be called before any status or action click; a later call replaces the listener for
     * every row, including rows already bound, because the click helpers read the field at click
     * time.
     */
    public final void setListener(ChildItemAdapter.OnChildItemActionListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

    /**
     * Holds no view references; onBindViewHolder looks up every child with findViewById on
     * itemView on each bind.
     */
    public final class ChildViewHolder extends RecyclerView.ViewHolder {
        public ChildViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(ChildItemAdapter.this, "this$0");
            Intrinsics.checkNotNullParameter(itemView, "itemView");
        }
    }

    /**
     * Callbacks for the two row buttons; both receive the bound item and the position it had when
     * bound.
     */
    public interface OnChildItemActionListener {
        void onPlanStatusClick(ChildItem item, int position);

        void onSaverActionClick(ChildItem item, int position);
    }
}
