/* Stand-in for the Toutiao ad SDK (not the SDK): the dislike choice of an ad view's close control. */
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {

    interface DislikeInteractionCallback {
        void onSelected(int position, String value);

        void onCancel();

        void onRefuse();
    }
}
