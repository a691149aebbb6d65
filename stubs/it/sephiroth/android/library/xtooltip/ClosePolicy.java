// Stand-in for target-tooltip-library 2.x (it.sephiroth.android.library.xtooltip), which is not served on Maven
// Central: when a tooltip closes (this stand-in closes on any touch of the bubble or outside it).
package it.sephiroth.android.library.xtooltip;

public final class ClosePolicy {
    public static final ClosePolicy TOUCH_ANYWHERE_CONSUME = new ClosePolicy();
}
