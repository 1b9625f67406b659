/*
 * Checks under Robolectric how Yodo1BannerAlign maps an align value to FrameLayout gravity and how
 * it places a banner in an activity's content view. The second test follows one view through three
 * calls in order, so each call starts from the layout the previous one left.
 */
package com.drateno.advert.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Yodo1BannerAlignTest {

    @Test
    public void alignFlagsGiveTheGravity() {
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, Yodo1BannerAlign.getLayoutParams(34).gravity);
        assertEquals(Gravity.TOP | Gravity.LEFT, Yodo1BannerAlign.getLayoutParams(9).gravity);
        assertEquals(Gravity.CENTER_VERTICAL | Gravity.RIGHT, Yodo1BannerAlign.getLayoutParams(20).gravity);
    }

    @Test
    public void anAttachedViewIsMovedKeepingItsSizeAndThenRemoved() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        FrameLayout other = new FrameLayout(activity);
        content.addView(other);
        View banner = new View(activity);
        // The banner starts in another frame at 320 by 50, so the test shows that it is moved to
        // the content view and that the ForSize call keeps the width.
        other.addView(banner, 320, 50);
        Yodo1BannerAlign.setYodo1BannerLayoutForSize(activity, banner, 34);
        assertSame(content, banner.getParent());
        assertEquals(320, banner.getLayoutParams().width);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        Yodo1BannerAlign.setYodo1BannerLayout(activity, banner, 9);
        // setYodo1BannerLayout, unlike the ForSize call, does not keep the earlier 320 width.
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, banner.getLayoutParams().width);
        Yodo1BannerAlign.removeYodo1BannerLayout(activity, banner);
        assertNull(banner.getParent());
    }
}
