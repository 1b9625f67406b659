package com.drateno.advert.banner;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

/**
 * Places a banner view in the activity's content root by align flags: 1 left, 2 horizontal
 * centre, 4 right, 8 top, 16 vertical centre, 32 bottom (34 is bottom, centred).
 */
public class Yodo1BannerAlign {
    /**
     * The two arrays pair by index, so they must keep the same length and order.
     */
    private static final int[] ALIGN_FLAGS = {1, 2, 4, 8, 16, 32};
    private static final int[] GRAVITIES = {Gravity.LEFT, Gravity.CENTER_HORIZONTAL, Gravity.RIGHT,
            Gravity.TOP, Gravity.CENTER_VERTICAL, Gravity.BOTTOM};

    /**
     * Places the view, wrapping its content; a view that already has a parent is moved.
     */
    public static void setYodo1BannerLayout(Activity activity, View view, int align) {
        addToContent(activity, view, getLayoutParams(align));
    }

    /**
     * Places the view like {@link #setYodo1BannerLayout}, keeping the width and height of the
     * layout params it already has.
     */
    public static void setYodo1BannerLayoutForSize(Activity activity, View view, int align) {
        FrameLayout.LayoutParams params = getLayoutParams(align);
        // A view with no layout params keeps wrap-content for both width and height.
        ViewGroup.LayoutParams own = view.getLayoutParams();
        if (own != null) {
            params.width = own.width;
            params.height = own.height;
        }
        addToContent(activity, view, params);
    }

    public static void removeYodo1BannerLayout(Activity activity, View view) {
        // A view without a parent is left as it is, so removing it twice does nothing more.
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    /**
     * Each set flag ORs in its gravity, and bits outside the six are ignored. For example, 34 = 2
     * | 32 gives CENTER_HORIZONTAL | BOTTOM, and 0 gives gravity 0.
     */
    public static FrameLayout.LayoutParams getLayoutParams(int align) {
        int gravity = 0;
        for (int i = 0; i < ALIGN_FLAGS.length; i++) {
            if ((align & ALIGN_FLAGS[i]) != 0) {
                gravity |= GRAVITIES[i];
            }
        }
        return new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, gravity);
    }

    private static void addToContent(Activity activity, View view, FrameLayout.LayoutParams params) {
        // This must come first because ViewGroup.addView throws IllegalStateException for a child
        // that already has a parent.
        removeYodo1BannerLayout(activity, view);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Added last, so the banner is drawn above the content's earlier children.
        content.addView(view, params);
    }
}
