/*
 * Runs each release SDK job through the platform module under Robolectric, using GameTestBase's
 * SDK, activity and helpers. The test is also the StringCallBack for the anti-addiction call, so
 * those answers join the same answers list as the game answers. Network jobs are awaited by the
 * first answer with a given prefix. Synchronous jobs are checked right after the call.
 */
package com.dralato.release.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.dralato.release.GameTestBase;
import com.dralato.release.YYReleaseSDK;
import com.dralato.release.api.Url;
import com.dralato.release.inter.StringCallBack;
import com.dralato.release.model.GamePayInfo;
import com.dralato.release.model.UserInfoModel;
import com.dralato.release.service.LoginService;
import com.game.sdk.GameSDKApi;
import com.game.sdk.domain.PayResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Each job through the platform module's YXFPlatform, which this module puts before the release
 * module's.
 */
@RunWith(RobolectricTestRunner.class)
public class PlatformPartTest extends GameTestBase implements StringCallBack {

    @Override
    public void onSuccess(String result) {
        answers.add("onSuccess " + result);
    }

    @Override
    public void onFail(String msg) {
        answers.add("onFail " + msg);
    }

    /**
     * Pays for product gem with the given money in hundredths and the base's role; the answer
     * arrives later over the network.
     */
    private void pay(String money) {
        GamePayInfo payInfo = new GamePayInfo();
        payInfo.setMoney(money);
        payInfo.setProductId("gem");
        sdk.doPay(activity, role(), payInfo, this);
    }

    @Test
    public void floatFollowsResumeAndStopOnlyAfterInit() {
        // Before sdkInit, a resume shows no float view.
        sdk.onSdkResume(activity);
        assertFalse(logged("float view shown"));
        sdk.sdkInit(activity, this);
        sdk.onSdkResume(activity);
        sdk.onSdkStop(activity);
        assertEquals(List.of("initSuccess"), answers);
        assertTrue(logged("float view shown") && logged("float view removed"));
        // Destroying drops the singleton, so getInstance afterwards returns another instance.
        sdk.onSdkDestory(activity);
        assertNotEquals(sdk, YYReleaseSDK.getInstance());
    }

    @Test
    public void loginExchangesThePlatformTokenAtGetuid() throws Exception {
        UserInfoModel model = login("bob");
        // 4_ plus the name's hash with the sign bit cleared by the mask, so even a negative
        // hashCode gives digits only.
        assertEquals("4_" + ("bob".hashCode() & Integer.MAX_VALUE), model.id);
        assertEquals(36, model.sessionId.length());
        assertEquals("1001", model.appId);
        assertEquals("4", model.pid);
    }

    @Test
    public void unknownPlatformTokenFailsTheLogin() throws Exception {
        // Calls NetHandle directly without a login, so the failure text is the server's reply
        // body.
        NetHandle.getuid("1001", "4", "no-such-token", new LoginService.GameLoginListener() {
            @Override
            public void LoginSuccess(UserInfoModel model) {
                answers.add("LoginSuccess");
            }

            @Override
            public void LoginFail(String msg) {
                answers.add("LoginFail " + msg);
            }
        });
        assertTrue(await("LoginFail").contains("unknown platform token"));
    }

    @Test
    public void roleReports() {
        sdk.setGameInfo(activity, role(), false, this);
        sdk.createRole(activity, role(), this);
        sdk.levelUpdate(activity, role());
        // A null role still reaches the platform; it is logged as a failed levelUpdate instead of
        // throwing.
        sdk.levelUpdate(activity, null);
        assertEquals(List.of("setGameInfoSuccess", "createRoleSuccess"), answers);
        assertTrue(logged("getRoleInfo type 4") && logged("levelUpdate success") && logged("levelUpdate fail"));
    }

    @Test
    public void payGoesThroughTheSignToThePlatform() throws Exception {
        login("bob");
        // 600 hundredths is shown as money=6. The order id begins with the app id and the uid's 4_
        // prefix.
        pay("600");
        assertEquals("onError 3 PAY_FAIL", await("onError"));
        assertTrue(logged("showPay money=6 order=1001-4_"));
        // Delivers the platform's pay status by hand through GameSDKApi's listener; status 1 ends
        // in paySuccess.
        GameSDKApi.onPayStatusChanged.onPayStatusChanged(new PayResult(1));
        assertEquals("paySuccess", answers.get(answers.size() - 1));
    }

    @Test
    public void decimalAmountIsRefused() throws Exception {
        login("bob");
        // 650 hundredths is 6.5, not a whole amount. The platform refuses it with a toast and two
        // errors, type 3 with the toast text and type 8. subList skips the two answers before
        // them.
        pay("650");
        await("onError");
        assertEquals(List.of("onError 3 不支持小数金额", "onError 8 PAY_JUST_FINISHED"), answers.subList(2, 4));
        assertEquals("不支持小数金额", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedSignIsAPayError() throws Exception {
        // roleId is null, so it is dropped from the query and the server's refusal comes back as a
        // PAY error.
        NetHandle.checkSign(this, activity, "1001", "4", null, "6", "s1", "o1", "u1", sign -> answers.add("sign"));
        assertEquals("onError 3 missing roleId", await("onError"));
    }

    @Test
    public void logoutGoesBackToInit() throws Exception {
        login("bob");
        // Logout accepts a null role, and the platform logs LoginOut with exit=false.
        sdk.onSdkLogOut(activity, null, this);
        assertEquals("logoutSuccess", answers.get(answers.size() - 1));
        assertTrue(logged("LoginOut exit=false"));
    }

    @Test
    public void exitRunsFromThePlatformExitView() throws Exception {
        login("bob");
        sdk.onSdkExit(activity, role(), this);
        // The exit only completes once the platform's dialog is confirmed; the role is reported
        // with type 5 on the way.
        confirmDialog(null);
        assertEquals("exitSuccess", answers.get(answers.size() - 1));
        assertTrue(logged("getRoleInfo type 5"));
    }

    @Test
    public void appCreateAndBackKeyReachThePlatform() {
        sdk.onAppCreate(RuntimeEnvironment.getApplication());
        assertTrue(logged("GameSDKApplication.init"));
        sdk.onBackKey(activity, () -> answers.add("exitGame"));
        confirmDialog(null);
        assertEquals(List.of("exitGame"), answers);
    }

    @Test
    public void antiAddictionGivesANewReleaseToken() throws Exception {
        login("bob");
        RealInfoHand.changeAntiAddiction(activity, this);
        // The token reply carries code as the string "0".
        assertTrue(await("onSuccess").startsWith("onSuccess {\"code\":\"0\",\"token\":\""));
        // An unreachable address, so the second call after login ends in onFail.
        Url.BASE_URL = "http://127.0.0.1:1/";
        RealInfoHand.changeAntiAddiction(activity, this);
        await("onFail");
        sdk.onSdkLogOut(activity, null, this);
        // After logout the handler answers not logged in.
        RealInfoHand.changeAntiAddiction(activity, this);
        assertEquals("onFail not logged in", answers.get(answers.size() - 1));
    }
}
