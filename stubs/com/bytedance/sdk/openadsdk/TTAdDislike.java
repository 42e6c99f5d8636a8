// Stand-in for the CSJ ad SDK's TTAdDislike: holds the callback for the banner's "×" button.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onSelected(int position, String value);

        void onCancel();
    }
}
