/*
 * Launch screen that shows a black full-screen view with a loading message, checks three runtime
 * permissions, then requests a splash ad into that view through its own MultiAd. It acts as the
 * MultiSplashListener for that ad. Success, click, skip and error each lead to starting
 * UnityPlayerActivity and finishing this screen. If any requested permission is denied, it instead
 * opens this app's system settings page and finishes without starting the game.
 */
package com.ads.ad;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ads.ad.listener.MultiSplashListener;
import com.hambastudio.linecolor.UnityPlayerActivity;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends Activity implements MultiSplashListener {
    /**
     * The Activity started once the splash ends.
     */
    private static final Class clazz = UnityPlayerActivity.class;

    private MultiAd ad;
    private int minSplashTimeWhenNoAD = 2000;
    private long fetchSplashADTime = 0;
    /**
     * Black FrameLayout that holds the loading text and receives the splash ad view.
     */
    private ViewGroup rootGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        rootGroup = new FrameLayout(this);
        rootGroup.setBackgroundColor(Color.BLACK);

        TextView tv = new TextView(this);
        tv.setText("游戏加载中...");
        tv.setTextSize(30);
        tv.setTextColor(Color.WHITE);
        RelativeLayout.LayoutParams tvParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        tv.setGravity(Gravity.CENTER);
        rootGroup.addView(tv, tvParams);

        setContentView(rootGroup);

        // Runtime permissions exist only from Android 6.0 (API 23); older versions grant them at
        // install, so the ad is fetched at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkAndRequestPermission();
        } else {
            fetchSplashAD();
        }
    }

    /**
     * 拉取开屏广告
     */
    private void fetchSplashAD() {
        fetchSplashADTime = System.currentTimeMillis();
        // 拉取开屏广告
        ad = new MultiAd(this);
        // This Activity is both host and listener, so the outcome arrives in onSuccess, onClick,
        // onSkip or onError.
        ad.showSplash(this, rootGroup, this);
    }

    private void next() {
        Intent intent = new Intent(this, clazz);
        startActivity(intent);
        // finish removes this screen from the back stack, so pressing Back in the game does not
        // return to the splash.
        finish();
    }

    /**
     * 权限管理
     */
    private void checkAndRequestPermission() {
        //授权字符串
        List<String> lackedPermission = new ArrayList<String>();

        // Same API check as onCreate, which checkSelfPermission needs; only permissions not yet
        // granted are collected.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 记录哪个权限没有获得
            if (!(checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)) {
                lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
            }

            if (!(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
                lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            if (!(checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
                lackedPermission.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
        }

        // 全部拥有了权限
        if (lackedPermission.size() == 0) {
            fetchSplashAD();
        } else {
            // 有权限没有通过，需要申请
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // 1024 is the request code that onRequestPermissionsResult checks for.
                requestPermissions(requestPermissions, 1024);
            }

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Any other request code, or a single denial, falls through to the settings branch.
        if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
            fetchSplashAD();
        } else {
            //无权限  跳转到授权设置页面
            Toast.makeText(this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
            // Opens the system detail page for this package, where the user can grant the
            // permissions by hand.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
            finish();
        }
    }

    private boolean hasAllPermissionsGranted(int[] grantResults) {
        // An empty grantResults array skips the loop and counts as all granted.
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onSuccess(int adType) {
        Log.e("tag", "onSuccess adType: " + adType);
        next();
    }

    @Override
    public void onClick(int adType) {
        Log.e("tag", "onClick adType: " + adType);
        next();
    }

    @Override
    public void onSkip(int adType) {
        Log.e("tag", "onSkip adType: " + adType);
        next();
    }

    @Override
    public void onError(int adType, int errorCode, String errorMsg) {
        // Errors also lead into the game, so a failed switch request or ad still starts it; next
        // runs before the error is logged.
        next();
        Log.e("tag", "onError adType: " + adType);
        Log.e("tag", "errorCode: " + errorCode);
        Log.e("tag", "errorMsg: " + errorMsg);
    }
}
