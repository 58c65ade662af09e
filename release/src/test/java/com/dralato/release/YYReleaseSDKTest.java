/*
 * Robolectric tests that drive YYReleaseSDK as a game would and judge it by three kinds of
 * evidence: the ICallback answers, the platform SDK's log lines, and toasts. Calls to the local
 * ReleaseServer are waited for with idleUntil or await, and platform dialogs are answered with
 * confirmDialog.
 */
package com.dralato.release;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dralato.release.model.GameInfo;
import com.dralato.release.model.GamePayInfo;
import com.dralato.release.model.UserInfoModel;
import com.dralato.release.service.LoginService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/**
 * Each job of the release module's YXFPlatform as a game calls it through YYReleaseSDK.
 */
@RunWith(RobolectricTestRunner.class)
public class YYReleaseSDKTest extends GameTestBase {

    private static GamePayInfo payInfo(String money) {
        GamePayInfo payInfo = new GamePayInfo();
        payInfo.setMoney(money);
        payInfo.setProductId("gem");
        payInfo.setProductName("Gems");
        return payInfo;
    }

    @Test
    public void initAnswersAtOnce() {
        sdk.sdkInit(activity, this);
        assertEquals(List.of("initSuccess"), answers);
    }

    @Test
    public void loginCompletesTheAccountWithTheReleaseToken() throws Exception {
        UserInfoModel model = login("ann");
        // The expected id is the name's hashCode with the sign bit cleared, which is the
        // platform's user id for "ann".
        assertEquals(String.valueOf("ann".hashCode() & Integer.MAX_VALUE), model.id);
        assertEquals("ann", model.userName);
        assertNotNull(model.udtoken);
        // 36 is the length of a UUID string, the form the release server gives its tokens.
        assertEquals(36, model.sessionId.length());
        assertEquals("1001", model.appId);
        assertEquals("4", model.pid);
        assertNotEquals("", LoginService.loginTime);
    }

    @Test
    public void platformLoginErrorIsCodeDashMessage() {
        sdk.sdkInit(activity, this);
        sdk.sdkLogin(activity, this);
        confirmDialog("");
        // The error arrives without idling, as the platform's code and message joined by a dash.
        assertEquals(List.of("initSuccess", "onError 2 1001-empty account"), answers);
    }

    @Test
    public void refusedTokenOnlyToasts() throws Exception {
        sdk.sdkInit(activity, this);
        // The new Bundle drops YG_APPID, which every release server call requires, so the login's
        // server step is refused.
        setMetaData("OTHER", "x");
        sdk.sdkLogin(activity, this);
        confirmDialog("ann");
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("登陆异常", ShadowToast.getTextOfLatestToast());
        // The game hears nothing of the refusal; answers holds only the init.
        assertEquals(List.of("initSuccess"), answers);
    }

    @Test
    public void setGameInfoReportsTheRoleAndShowsTheFloat() {
        sdk.setGameInfo(activity, role(), true, this);
        assertEquals(List.of("setGameInfoSuccess"), answers);
        // Both lines come from the platform SDK: the role report, and the float shown because
        // isShown is true.
        assertTrue(logged("getRoleInfo type 3") && logged("float view shown"));
    }

    @Test
    public void createRoleNeedsRoleAndServerIds() {
        sdk.createRole(activity, role(), this);
        sdk.createRole(activity, new GameInfo(), this);
        // An empty GameInfo has no role id or server id, so the platform's error message comes
        // back with type 4.
        assertEquals(List.of("createRoleSuccess", "onError 4 role id and server id required"), answers);
    }

    @Test
    public void levelUpdateSucceedsAtOnce() {
        sdk.levelUpdate(activity, role());
        assertTrue(logged("levelUpdate success"));
    }

    @Test
    public void payAfterLoginSendsTheOrderToThePlatform() throws Exception {
        UserInfoModel model = login("ann");
        sdk.doPay(activity, role(), payInfo("1900"), this);
        idleUntil(() -> logged("showPay"));
        // Order ids have the form appId-uid-counter, so only the prefix is fixed. Money of "1900"
        // is expected to reach the platform as 19.
        assertTrue(logged("showPay money=19 order=1001-" + model.id + "-"));
    }

    @Test
    public void payBeforeLoginOnlyToasts() {
        // Without a login, the pay stops at the toast and gives the game no answer.
        sdk.doPay(activity, role(), payInfo("600"), this);
        assertEquals("先实现开始游戏api", ShadowToast.getTextOfLatestToast());
        assertTrue(answers.isEmpty());
    }

    @Test
    public void refusedOrderIsAPayError() throws Exception {
        login("ann");
        GameInfo noRole = role();
        noRole.setRoleId(null);
        // A null roleId makes the release server answer code 1 with "missing roleId", which
        // reaches the game as onError type 3.
        sdk.doPay(activity, noRole, payInfo("600"), this);
        assertEquals("onError 3 missing roleId", await("onError"));
    }

    @Test
    public void logoutEndsTheLogin() throws Exception {
        login("ann");
        sdk.onSdkLogOut(activity, null, this);
        assertEquals("logoutSuccess", answers.get(answers.size() - 1));
        assertEquals("", LoginService.loginTime);
        assertTrue(logged("LoginOut exit=false"));
    }

    @Test
    public void exitRunsFromTheConfirmDialog() {
        sdk.onSdkExit(activity, null, this);
        assertTrue(answers.isEmpty());
        // null because the exit dialog has no text field; its positive button reports an exit.
        confirmDialog(null);
        assertEquals(List.of("exitSuccess"), answers);
        assertTrue(logged("LoginOut exit=true"));
    }

    @Test
    public void platformIdIsFour() {
        assertEquals("4", sdk.getPlatformId());
    }

    @Test
    public void lifecycleMovesTheFloatAndDestroyMakesANewSdk() {
        sdk.onSdkResume(activity);
        assertTrue(logged("float view shown"));
        sdk.onSdkStop(activity);
        assertTrue(logged("float view removed"));
        sdk.onSdkDestory(activity);
        assertNotEquals(sdk, YYReleaseSDK.getInstance());
    }

    public static class Splash extends YYSplashActivity {
        boolean stopped;

        @Override
        public void onSplashStop() {
            stopped = true;
        }
    }

    @Test
    public void splashShowsForTwoSecondsWhenAsked() {
        setMetaData("YG_SPLASH", "0");
        Splash splash = Robolectric.buildActivity(Splash.class).create().get();
        assertFalse(splash.stopped);
        // The looper's clock is advanced by exactly 2000 ms, so the delayed stop runs here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertTrue(splash.stopped);
    }

    @Test
    public void noSplashStopsAtOnce() {
        // startGame's meta-data has no YG_SPLASH, so the stop already happens during create.
        assertTrue(Robolectric.buildActivity(Splash.class).create().get().stopped);
    }
}
