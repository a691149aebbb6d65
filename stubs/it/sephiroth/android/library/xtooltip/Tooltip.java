// Stand-in for target-tooltip-library 2.x (it.sephiroth.android.library.xtooltip), which is not served on Maven
// Central: a text bubble in a popup window beside its anchor, hidden on a touch or after its show duration.
package it.sephiroth.android.library.xtooltip;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.PopupWindow;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class Tooltip {

    public enum Gravity { LEFT, RIGHT, TOP, BOTTOM, CENTER }

    private final Builder builder;
    private final PopupWindow popup;
    private Function1<? super Tooltip, Unit> onHidden, onShown, onFailure;

    private Tooltip(Builder builder) {
        this.builder = builder;
        TextView text = new TextView(builder.context);
        text.setText(builder.text);
        text.setTextColor(Color.WHITE);
        text.setBackgroundColor(Color.DKGRAY);
        text.setPadding(24, 16, 24, 16);
        if (builder.typeface != null) text.setTypeface(builder.typeface);
        if (builder.maxWidth > 0) text.setMaxWidth(builder.maxWidth);
        popup = new PopupWindow(text, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setOutsideTouchable(true);
        text.setOnClickListener(v -> dismiss());
        popup.setOnDismissListener(() -> {
            if (onHidden != null) onHidden.invoke(this);
        });
    }

    public boolean isShowing() {
        return popup.isShowing();
    }

    public void dismiss() {
        if (popup.isShowing()) popup.dismiss();
    }

    public Tooltip doOnHidden(Function1<? super Tooltip, Unit> fn) {
        onHidden = fn;
        return this;
    }

    public Tooltip doOnShown(Function1<? super Tooltip, Unit> fn) {
        onShown = fn;
        return this;
    }

    public Tooltip doOnFailure(Function1<? super Tooltip, Unit> fn) {
        onFailure = fn;
        return this;
    }

    /**
     * Only TOP moves the bubble, and fitToScreen is ignored, unlike the library, which places the
     * bubble on the side the gravity names. For an anchor 40 px high, TOP shifts it up 80 px, so
     * its top sits 40 px above the anchor.
     */
    public void show(View parent, Gravity gravity, boolean fitToScreen) {
        View anchor = builder.anchor != null ? builder.anchor : parent;
        try {
            int y = gravity == Gravity.TOP ? -anchor.getHeight() * 2 : 0;
            popup.showAsDropDown(anchor, builder.xoff, builder.yoff + y);
        } catch (RuntimeException e) {
            if (onFailure != null) onFailure.invoke(this);
            return;
        }
        if (onShown != null) onShown.invoke(this);
        if (builder.showDuration > 0) new Handler(Looper.getMainLooper()).postDelayed(this::dismiss, builder.showDuration);
    }

    public static class Builder {
        private final Context context;
        private View anchor;
        private int xoff, yoff;
        private CharSequence text;
        private Typeface typeface;
        private int maxWidth;
        private long showDuration;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The follow flag is ignored, while the library can keep the bubble attached as the anchor
         * moves.
         */
        public Builder anchor(View view, int xoff, int yoff, boolean follow) {
            this.anchor = view;
            this.xoff = xoff;
            this.yoff = yoff;
            return this;
        }

        public Builder text(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder styleId(Integer styleId) {
            return this;
        }

        public Builder typeface(Typeface typeface) {
            this.typeface = typeface;
            return this;
        }

        public Builder maxWidth(int maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        /**
         * Ignored, so no arrow is drawn here, while the library draws one toward the anchor.
         */
        public Builder arrow(boolean arrow) {
            return this;
        }

        public Builder floatingAnimation(Animation animation) {
            return this;
        }

        public Builder showDuration(long duration) {
            this.showDuration = duration;
            return this;
        }

        /**
         * Ignored, so any touch closes this stub's bubble.
         */
        public Builder closePolicy(ClosePolicy policy) {
            return this;
        }

        public Builder overlay(boolean overlay) {
            return this;
        }

        public Tooltip create() {
            return new Tooltip(this);
        }
    }
}
