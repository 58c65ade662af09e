/*
 * Holds the release server's base address and the endpoint paths for account, token, role and
 * order calls. The base, init and token entries are not final and can be reassigned at runtime.
 */
package com.dralato.release.api;

public class Url {

    public static String BASE_URL = "https://release.platform.example/";

    public static String INIT_URL = "account/initial";

    public static final String LOGIN_URL = "account/login";

    public static final String HEARTBEAT_URL = "account/heartbeat";

    public static final String LOGOUT_URL = "account/logout";

    public static final String QUIT_URL = "account/quit";

    public static final String ROLE_ESTABLISH_URL = "account/role/establish";

    public static final String ORDER_GENERATE_URL = "account/order/generate";

    public static final String GET_USERINFO_URL = "";

    public static final String GET_PAYINFO_URL = "";

    public static String TOKEN_URL = "account/gettoken";
}
