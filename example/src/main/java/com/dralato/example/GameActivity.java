/*
 * Example game screen built on the release SDK's splash activity. Every lifecycle step and system
 * callback is forwarded to the YYReleaseSDK singleton. When the splash ends, a vertical list is
 * built with one button per SDK call. The activity is its own ICallback, so each answer the SDK
 * gives is appended as a line to the text view at the bottom. The role and payment values are
 * fixed samples, filled when the splash stops and shared by every button that needs them.
 */
package com.dralato.example;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dralato.release.ICallback;
import com.dralato.release.YYReleaseSDK;
import com.dralato.release.YYSplashActivity;
import com.dralato.release.model.GameInfo;
import com.dralato.release.model.GamePayInfo;
import com.dralato.release.model.UserInfoModel;

/**
 * The example game: after the splash, a button for each SDK call and a list of every answer.
 */
public class GameActivity extends YYSplashActivity implements ICallback {
    /**
     * One role object for the whole activity, passed by reference to every role-related SDK call,
     * so all of them see the same values.
     */
    private final GameInfo gameInfo = new GameInfo();
    private final GamePayInfo payInfo = new GamePayInfo();
    /**
     * Null until onSplashStop creates it, so show only works once the splash has ended.
     */
    private TextView answers;

    /**
     * The SDK gets the activity itself rather than newBase, after super has set the base context.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        YYReleaseSDK.getInstance().attachBaseContext(this);
    }

    /**
     * super runs first so the splash activity is set up before the SDK's onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        YYReleaseSDK.getInstance().onCreate(this);
    }

    @Override
    public void onSplashStop() {
        gameInfo.setRoleId("7");
        gameInfo.setRoleName("hero");
        gameInfo.setRoleLevel("1");
        gameInfo.setServerId("1");
        gameInfo.setZoneId("1");
        gameInfo.setZoneName("zone 1");
        // A whole amount in hundredths; the platform test shows "650" (6.5) being refused.
        payInfo.setMoney("600");
        payInfo.setProductId("gems60");
        payInfo.setProductName("60 gems");
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Each lambda passes this both as the activity and as the ICallback, so answers come back
        // through the callbacks below into show.
        addButton(layout, "Init", () -> YYReleaseSDK.getInstance().sdkInit(this, this));
        addButton(layout, "Login", () -> YYReleaseSDK.getInstance().sdkLogin(this, this));
        addButton(layout, "Enter game", () -> YYReleaseSDK.getInstance().setGameInfo(this, gameInfo, true, this));
        addButton(layout, "Create role", () -> YYReleaseSDK.getInstance().createRole(this, gameInfo, this));
        // levelUpdate takes no callback, so this button never adds a line.
        addButton(layout, "Level up", () -> YYReleaseSDK.getInstance().levelUpdate(this, gameInfo));
        addButton(layout, "Pay", () -> YYReleaseSDK.getInstance().doPay(this, gameInfo, payInfo, this));
        addButton(layout, "Hide float", () -> YYReleaseSDK.getInstance().hideWinFloat(this));
        addButton(layout, "Show float", () -> YYReleaseSDK.getInstance().showWinFloat(this));
        // Read synchronously and shown at once, with no callback involved.
        addButton(layout, "Platform id", () -> show("platform id " + YYReleaseSDK.getInstance().getPlatformId()));
        addButton(layout, "Logout", () -> YYReleaseSDK.getInstance().onSdkLogOut(this, gameInfo, this));
        addButton(layout, "Exit", () -> YYReleaseSDK.getInstance().onSdkExit(this, gameInfo, this));
        answers = new TextView(this);
        layout.addView(answers);
        setContentView(layout);
    }

    /**
     * Buttons stack in the order they are added, and PlayExample presses them in that order from
     * top to bottom.
     */
    private void addButton(LinearLayout layout, String word, Runnable call) {
        Button button = new Button(this);
        button.setText(word);
        button.setOnClickListener(view -> call.run());
        layout.addView(button);
    }

    /**
     * One line per answer; PlayExample prints only the text added after each press, measured from
     * the length before it.
     */
    private void show(String answer) {
        answers.append(answer + "\n");
    }

    @Override
    public void initSuccess() {
        show("initSuccess");
    }

    @Override
    public void loginSuccess(UserInfoModel model) {
        // The release uid and token, as NetHandle.getuid fills them from the account/getuid reply.
        show("loginSuccess uid " + model.id + ", token " + model.sessionId);
    }

    @Override
    public void setGameInfoSuccess(String msg) {
        show("setGameInfoSuccess");
    }

    @Override
    public void createRoleSuccess() {
        show("createRoleSuccess");
    }

    @Override
    public void logoutSuccess() {
        show("logoutSuccess");
    }

    @Override
    public void paySuccess(String imeiInfo) {
        show("paySuccess");
    }

    /**
     * type is one of ICallback's kinds; the platform test sees a payment error as 3.
     */
    @Override
    public void onError(int type, String msg) {
        show("onError " + type + " " + msg);
    }

    @Override
    public void exitSuccess() {
        show("exitSuccess");
        // Only a confirmed exit closes the activity; pressing Exit alone leaves it open until the
        // SDK answers.
        finish();
    }

    /**
     * Each lifecycle override calls super first and then the matching SDK hook.
     */
    @Override
    protected void onStart() {
        super.onStart();
        YYReleaseSDK.getInstance().onSdkStart(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        YYReleaseSDK.getInstance().onRestart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        YYReleaseSDK.getInstance().onSdkResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        YYReleaseSDK.getInstance().onSdkPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        YYReleaseSDK.getInstance().onSdkStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The platform test shows that after this call getInstance returns a different instance.
        YYReleaseSDK.getInstance().onSdkDestory(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        YYReleaseSDK.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        YYReleaseSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        YYReleaseSDK.getInstance().onConfigurationChanged();
    }

    /**
     * super.onBackPressed is not called, so back never finishes the activity directly. It finishes
     * only when the platform calls the OnKeyPress given to onBackKey, once the player confirms
     * leaving.
     */
    @Override
    public void onBackPressed() {
        YYReleaseSDK.getInstance().onBackPressed();
        YYReleaseSDK.getInstance().onBackKey(this, this::finish);
    }
}
