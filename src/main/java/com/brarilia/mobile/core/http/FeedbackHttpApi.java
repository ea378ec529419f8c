/*
 * Sends user feedback: doFeedback posts uuid, uid ("0" when no user is logged in) and the content
 * to the feedback path, whose URL carries the shared query from getApiUrl. On a non-empty reply it
 * parses a Result, copies the envelope's code and message onto it and returns it; an empty reply
 * or missing data gives null.
 */
package com.brarilia.mobile.core.http;

import android.content.Context;

import com.brarilia.mobile.core.entity.Entity;
import com.brarilia.mobile.core.entity.Result;
import com.brarilia.mobile.utils.JsonUtils;

import java.util.HashMap;

public class FeedbackHttpApi extends AbstractApi {

    public static final String API_FEEDBACK_URL = "/v1/android/feedback";
    public static final int TIMEOUT = 20000;

    public FeedbackHttpApi(Context context) {
        super(context);
    }

    public Result doFeedback(String content) {
        HashMap<String, String> q = new HashMap<String, String>();
        q.put("uuid", mApp.getUUID());
        if (mApp.getLoginUser() != null) {
            q.put("uid", mApp.getLoginUser().getUid()+"");
        } else {
            q.put("uid", "0");
        }
        q.put("content", content);
        String url = getApiUrl(API_FEEDBACK_URL);
        String json = mHttpUtil.httpPostJsonData(mApp, url, q, TIMEOUT);
        if (!"".equals(json)) {
            Entity<Result> r = JsonUtils.getObject(json, Result.class);
            if (r != null && r.getData() != null) {
                r.getData().setError_code(r.getCode());
                r.getData().setMsg(r.getMsg());
                return r.getData();
            }
        }
        return null;
    }
}
