package com.brarilia.mobile.core.http;

import android.content.Context;
import android.net.Uri;

import com.brarilia.mobile.preference.BrariLiaApplication;
import com.brarilia.mobile.utils.HttpUtils;
import com.brarilia.mobile.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public abstract class AbstractApi {

    protected Context mContext;
    protected BrariLiaApplication mApp = null;
    protected HttpUtils mHttpUtil = new HttpUtils();

    /**
     * Only the application context is kept, in mApp; mContext stays null. The cast throws
     * ClassCastException unless the application is a BrariLiaApplication.
     */
    public AbstractApi(Context context) {
        mApp = (BrariLiaApplication) context.getApplicationContext();
    }

    /**
     * A path that already holds a query, such as "/android/rest?method=...", gets this one after
     * '&'; any other path after '?'.
     */
    public String getApiUrl(String url, String query){
        return BrariLiaApplication.API_HTTP_HOST + url+(url.contains("?") ? "&" : "?")+query;
    }

    public String getApiUrl(String url){
        return getApiUrl(url, getHttpQuery());
    }

    protected String getHttpQuery() {
        return getHttpQuery(null);
    }

    /**
     * Common keys are put into the caller's map p itself, so a reused map keeps them, and caller
     * values for app_ver, app_uuid, from, channel or uid are overwritten.
     */
    protected String getHttpQuery(Map<String,String> p) {
        if (p == null) {
            p = new HashMap<String,String>();
        }
        String sign = "";
        String query = "";
        // String.valueOf(APP_VERSION) yields "0.16".
        p.put("app_ver", String.valueOf(BrariLiaApplication.APP_VERSION));
        p.put("app_uuid", mApp.getUUID());
        p.put("from", "android");
        String channel = StringUtils.getChannelName(mApp);
        if (channel != null && !channel.equals("")) {
            p.put("channel", channel);
        }

        if (mApp.getLoginUser() != null) {
            p.put("uid", String.valueOf(mApp.getLoginUser().getUid()));
        }

        // sign = md5 of the values ordered by key, each followed by '#', then the user token
        List<Map.Entry<String, String>> plist = new ArrayList<Map.Entry<String,String>>(p.entrySet()); 
        // Sorting by key makes the signature independent of HashMap iteration order.
        Collections.sort(plist, new Comparator<Map.Entry<String,String>>() { 
            @Override
            public int compare(Map.Entry<String, String> o1,
                    Map.Entry<String, String> o2) {
                return o1.getKey().compareTo(o2.getKey());
                 
            } 

        });

        Iterator<Map.Entry<String, String>> it = plist.iterator();

        // Signing happens only for a logged-in user. Example: app_uuid=U, app_ver=0.16,
        // from=android, uid=7 and token T give md5("U#0.16#android#7#T") in lowercase.
        if (mApp.getLoginUser() != null) {
            while (it.hasNext()) {
                Map.Entry<String, String> item = it.next();
                String val = item.getValue();
                sign += val+"#";
            }
            sign += mApp.getLoginUser().getToken();
            sign = StringUtils.getMD5(sign).toLowerCase(Locale.CHINESE);
        }

        // Query order follows HashMap iteration and is unsorted. The signature does not depend on
        // it. Values are URL-encoded; the signature is over the plain values.
        Iterator<String> its = p.keySet().iterator();
        while (its.hasNext()) {
            String key = its.next();
            String val = p.get(key);
            query += key+"="+Uri.encode(val)+"&";
        }
        if (sign != null && !sign.equals("")) {
            query += "sign=" + sign;
        }
        query += "&debug="+(BrariLiaApplication.APP_ENABLE_DEBUG?1:0);
        return query;
    }

}
