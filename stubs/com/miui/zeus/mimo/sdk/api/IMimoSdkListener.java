// Stand-in for the Mimo ad SDK's IMimoSdkListener: the answer to MimoSdk.init.
package com.miui.zeus.mimo.sdk.api;

public interface IMimoSdkListener {
    void onSdkInitSuccess();

    void onSdkInitFailed();
}
