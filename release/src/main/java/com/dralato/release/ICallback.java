/*
 * Callback interface through which the SDK returns results to the game. Each operation has its own
 * success method. onError carries one of the type codes INIT through EXIT and a message.
 */
package com.dralato.release;

import com.dralato.release.model.UserInfoModel;

public interface ICallback {

    static final int INIT = 1;
    static final int LOGIN = 2;
    static final int PAY = 3;
    static final int CREATE_ROLE = 4;
    static final int UPLOAD_GAME_INFO = 5;
    static final int LOGOUT = 6;
    static final int EXIT = 7;

    void initSuccess();

    void loginSuccess(UserInfoModel model);

    void setGameInfoSuccess(String msg);

    void createRoleSuccess();

    void logoutSuccess();

    void paySuccess(String imeiInfo);

    void onError(int type, String msg);

    void exitSuccess();
}
