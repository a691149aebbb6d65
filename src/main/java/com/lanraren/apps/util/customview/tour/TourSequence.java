package com.lanraren.apps.util.customview.tour;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A walkthrough: its steps are shown one after another as cards over the screen, the target view of
 * the step shown is tinted with the step's highlight colour, and the listener hears each step and the
 * end of the sequence.
 */
public final class TourSequence {

    public interface TutorialListener {
        void onStepShown(TourStep tourStep);

        void onStepSkipped(TourStep tourStep, boolean b);

        void onSequenceFinished();
    }

    private final Activity activity;
    private final List<TourStep> steps = new ArrayList<>();
    private TutorialListener listener;
    private int index;

    public TourSequence(Activity activity) {
        this.activity = activity;
    }

    public TourSequence addSteps(TourStep... steps) {
        this.steps.addAll(Arrays.asList(steps));
        return this;
    }

    public TourSequence setTutorialListener(TutorialListener listener) {
        this.listener = listener;
        return this;
    }

    public void start() {
        index = 0;
        showStep();
    }

    private void showStep() {
        if (index >= steps.size()) {
            if (listener != null) {
                listener.onSequenceFinished();
            }
            return;
        }
        TourStep step = steps.get(index);
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout card = new LinearLayout(activity);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setPadding(32, 32, 32, 32);
        if (step.backgroundColor != 0) {
            card.setBackgroundColor(activity.getResources().getColor(step.backgroundColor));
        }
        TextView title = new TextView(activity);
        title.setText(step.title);
        if (step.titleColor != 0) {
            title.setTextColor(activity.getResources().getColor(step.titleColor));
        }
        TextView description = new TextView(activity);
        description.setText(step.description);
        card.addView(title);
        card.addView(description);
        if (step.showSkip) {
            Button skip = new Button(activity);
            skip.setText("Skip");
            skip.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onStepSkipped(step, true);
                }
                index = steps.size();
                dialog.dismiss();
            });
            card.addView(skip);
        }
        if (step.showPrevious && index > 0) {
            Button previous = new Button(activity);
            previous.setText("Previous");
            previous.setOnClickListener(v -> {
                index -= 2;
                dialog.dismiss();
            });
            card.addView(previous);
        }
        if (step.showNext) {
            Button next = new Button(activity);
            next.setText("Next");
            if (step.buttonColor != 0) {
                next.setBackgroundColor(activity.getResources().getColor(step.buttonColor));
            }
            next.setOnClickListener(v -> dialog.dismiss());
            card.addView(next);
        }
        if (step.dismissOnTouch) {
            card.setOnClickListener(v -> dialog.dismiss());
        }
        dialog.setContentView(card);
        dialog.setCancelable(step.dismissOnTouch);
        dialog.setCanceledOnTouchOutside(step.dismissOnTouch);

        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.TOP;
            params.y = step.verticalOffset;
            if (step.width > 0) {
                params.width = step.width;
            }
            window.setAttributes(params);
        }

        View target = step.target;
        Drawable targetBackground = target == null ? null : target.getBackground();
        if (target != null && step.highlightColor != 0) {
            target.setBackgroundColor(activity.getResources().getColor(step.highlightColor));
        }
        dialog.setOnDismissListener(d -> {
            if (target != null) {
                target.setBackground(targetBackground);
            }
            index++;
            showStep();
        });
        dialog.show();
        if (listener != null) {
            listener.onStepShown(step);
        }
    }
}
