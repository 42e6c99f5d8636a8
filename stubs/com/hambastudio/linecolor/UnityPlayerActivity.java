// Stand-in for the game's Unity activity: it does what the game does with ADCode and nothing more.
package com.hambastudio.linecolor;

import android.app.Activity;
import android.os.Bundle;

import com.ads.ad.ADCode;

public class UnityPlayerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ADCode.initView(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ADCode.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ADCode.onPause();
    }
}
