/*
 * Shared fixture for Robolectric tests that play the game. Before each test it points Url.BASE_URL
 * at the local ReleaseServer, builds an Activity, gives it YG_APPID 1001, replaces the SDK
 * singleton and clears the login time. The class is itself the ICallback, so every answer lands in
 * answers as a short line such as "loginSuccess 123", which await and the tests match by prefix.
 * confirmDialog answers the platform's dialogs, and login chains init, login and the dialog into
 * one call.
 */
package com.dralato.release;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;

import com.dralato.release.api.Url;
import com.dralato.release.model.GameInfo;
import com.dralato.release.model.UserInfoModel;
import com.dralato.release.service.InitService;
import com.dralato.release.service.LoginService;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.ReleaseServer;

/**
 * A test as a game: a fresh SDK against the stand-in release server, each ICallback answer kept
 * as a line in answers.
 */
public abstract class GameTestBase implements ICallback {
    /**
     * Kept in arrival order, so tests can compare whole lists.
     */
    protected final List<String> answers = new ArrayList<>();
    protected Activity activity;
    protected YYReleaseSDK sdk;

    @Before
    public void startGame() throws Exception {
        // start launches the server only once, so all tests share one server and one port.
        Url.BASE_URL = ReleaseServer.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        setMetaData("YG_APPID", "1001");
        // Destroying the old SDK first makes getInstance return a fresh one, so no SDK state
        // crosses from one test to the next.
        YYReleaseSDK.getInstance().onSdkDestory(activity);
        sdk = YYReleaseSDK.getInstance();
        // loginTime is static and outlives each test, so it has to be reset by hand.
        LoginService.loginTime = "";
    }

    protected void setMetaData(String key, String value) {
        // The new Bundle holds only this key, so each call drops every earlier entry, YG_APPID
        // included.
        Bundle metaData = new Bundle();
        metaData.putString(key, value);
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo.metaData = metaData;
    }

    /**
     * Runs the main looper until done holds: the release server answers on another thread.
     */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Runs at most 500 rounds of 10 ms, about five seconds. It then returns quietly, and the
        // caller decides whether the condition held.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    protected String await(String prefix) throws InterruptedException {
        idleUntil(() -> answers.stream().anyMatch(a -> a.startsWith(prefix)));
        // If the wait ran out, nothing matches, and the AssertionError lists every answer seen.
        return answers.stream().filter(a -> a.startsWith(prefix)).findFirst().orElseThrow(() -> new AssertionError(prefix + " not in " + answers));
    }

    /**
     * Types text into the latest dialog's field, when given, and presses its positive button.
     */
    public static void confirmDialog(String text) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // null skips typing, for dialogs without a text field such as the exit dialog.
        if (text != null) {
            ((EditText) shadowOf(dialog).getView()).setText(text);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static boolean logged(String text) {
        return ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains(text));
    }

    protected UserInfoModel login(String name) throws InterruptedException {
        sdk.sdkInit(activity, this);
        sdk.sdkLogin(activity, this);
        confirmDialog(name);
        await("loginSuccess");
        return InitService.mUserInfoModel;
    }

    /**
     * The ids "r1" and "s1" are non-empty and not "-1", so this role passes the platform's
     * role-report check.
     */
    protected static GameInfo role() {
        GameInfo gameInfo = new GameInfo();
        gameInfo.setRoleId("r1");
        gameInfo.setRoleName("hero");
        gameInfo.setRoleLevel("3");
        gameInfo.setServerId("s1");
        gameInfo.setZoneId("z1");
        return gameInfo;
    }

    @Override
    public void initSuccess() {
        answers.add("initSuccess");
    }

    @Override
    public void loginSuccess(UserInfoModel model) {
        answers.add("loginSuccess " + model.id);
    }

    @Override
    public void setGameInfoSuccess(String msg) {
        answers.add("setGameInfoSuccess");
    }

    @Override
    public void createRoleSuccess() {
        answers.add("createRoleSuccess");
    }

    @Override
    public void logoutSuccess() {
        answers.add("logoutSuccess");
    }

    @Override
    public void paySuccess(String imeiInfo) {
        answers.add("paySuccess");
    }

    @Override
    public void onError(int type, String msg) {
        answers.add("onError " + type + " " + msg);
    }

    @Override
    public void exitSuccess() {
        answers.add("exitSuccess");
    }
}
