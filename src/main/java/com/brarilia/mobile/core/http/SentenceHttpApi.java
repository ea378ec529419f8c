/*
 * Fetches the sentence history list and downloads audio files. getSentenceList builds the shared
 * query, adding offset only when one is given, parses the reply as an array of Sentence and
 * returns the list, or null on an empty reply or a missing list.
 */
package com.brarilia.mobile.core.http;

import android.content.Context;

import com.brarilia.mobile.core.entity.Entity;
import com.brarilia.mobile.core.entity.data.Sentence;
import com.brarilia.mobile.utils.HttpUtils;
import com.brarilia.mobile.utils.JsonUtils;
import com.brarilia.mobile.utils.LogUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 与服务器交互业务类
 *
 */
public class SentenceHttpApi extends AbstractApi{

    public static final int TIMEOUT = 20000;
    public static final String API_SENTENCE_URL = "/en/history";

    public SentenceHttpApi(Context context) {
        super(context);
    }


    public List<Sentence> getSentenceList() {
        return getSentenceList(null);
    }



    public List<Sentence> getSentenceList(String offset) {
        String url;
        // A null offset uses the default query with no offset parameter, the same request as
        // getSentenceList().
        if (offset != null) {
            Map<String,String> p = new HashMap<String,String>();
            p.put("offset", offset);
            url = getApiUrl(API_SENTENCE_URL, getHttpQuery(p));
        } else {
            url = getApiUrl(API_SENTENCE_URL);
        }
        String json = mHttpUtil.httpGetData(mApp, url, TIMEOUT);
        LogUtils.info("-->"+ json);
        if (!"".equals(json)) {
            Entity<Sentence> r = JsonUtils.getArray(json, Sentence.class);
            if (r != null && r.getDatas() != null) {
                return r.getDatas();
            }
        }
        return null;
    }

    public boolean getAudioFile(String path, String url) {
        // The download's own outcome is ignored; success is judged only by whether a file exists
        // at path afterwards, which also holds for a file already there before the call.
        HttpUtils.httpDownloadFile(url, path, null);
        File file = new File(path);
        return file.exists();
    }
}
