/*
 * Reads the account/getuid reply into a code and, if present, the uid and token. Parsing never
 * throws: malformed JSON, a missing code or a missing data object all leave isSuc false.
 */
package com.dralato.release.platform;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The release server's account/getuid reply: {"code":0,"data":{"uid":...,"token":...}}.
 */
public class GetNewToken {
    private int code = -1;
    private Data data;

    public GetNewToken(String reply) {
        try {
            JSONObject json = new JSONObject(reply);
            code = json.optInt("code", -1);
            JSONObject account = json.optJSONObject("data");
            if (account != null) {
                data = new Data(account.optString("uid"), account.optString("token"));
            }
        } catch (JSONException e) {
            // Not JSON: isSuc stays false.
        }
    }

    /**
     * Both checks are needed: a reply with code 0 but no data object still fails.
     */
    public boolean isSuc() {
        return code == 0 && data != null;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private final String uid;
        private final String token;

        Data(String uid, String token) {
            this.uid = uid;
            this.token = token;
        }

        public String getUid() {
            return uid;
        }

        public String getToken() {
            return token;
        }
    }
}
