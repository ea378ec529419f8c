/*
 * Wraps two GET calls made with the shared query: getConnect fetches a Connect with the shorter
 * LAUNCH_TIMEOUT, and getUpgrade fetches an Upgrade with TIMEOUT. Both follow one pattern: an
 * empty reply or an envelope without data yields null, otherwise the envelope's code and message
 * are copied onto the data object before it is returned, so callers read payload and error from
 * one object.
 */
package com.brarilia.mobile.core.http;

import android.content.Context;

import com.brarilia.mobile.core.entity.Connect;
import com.brarilia.mobile.core.entity.Entity;
import com.brarilia.mobile.core.entity.Upgrade;
import com.brarilia.mobile.utils.JsonUtils;

public class MainHttpApi extends AbstractApi {

    public static final String API_CHECK_VERSION_URL = "/en/check_version";
    public static final String API_CONNECT_URL = "/en/connect";
    public static final int LAUNCH_TIMEOUT = 10000;
    public static final int TIMEOUT = 20000;

    public MainHttpApi(Context context) {
        super(context);
    }

    public Connect getConnect() {
        // Builds the same URL as getApiUrl(API_CONNECT_URL) would.
        String url = getApiUrl(API_CONNECT_URL, getHttpQuery());
        String json = mHttpUtil.httpGetData(mApp, url , LAUNCH_TIMEOUT);
        if (!"".equals(json)) {
            Entity<Connect> r = JsonUtils.getObject(json, Connect.class);
            if (r != null && r.getData() != null) {
                r.getData().setError_code(r.getCode());
                r.getData().setMsg(r.getMsg());
                return r.getData();
            }
        }
        return null;
    }


    public Upgrade getUpgrade() {
        String url = getApiUrl(API_CHECK_VERSION_URL, getHttpQuery());
        String json = mHttpUtil.httpGetData(mApp, url , TIMEOUT);
        if (!"".equals(json)) {
            Entity<Upgrade> r = JsonUtils.getObject(json, Upgrade.class);
            if (r != null && r.getData() != null) {
                r.getData().setError_code(r.getCode());
                r.getData().setMsg(r.getMsg());
                return r.getData();
            }
        }
        return null;
    }
}
