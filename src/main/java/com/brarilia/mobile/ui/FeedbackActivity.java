/*
 * Lets the user type feedback and send it to the server. Pressing submit first checks that the
 * text box is not empty and that the network is up, and each failure shows a short toast. Only
 * when both checks pass does FeedbackAsyncTask send the text through FeedbackHttpApi behind a wait
 * dialog. The returned Result decides which toast appears on completion, and the text box is
 * cleared only on success.
 */
package com.brarilia.mobile.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.brarilia.mobile.NetworkAsyncTask;
import com.brarilia.mobile.R;
import com.brarilia.mobile.core.entity.AbstractEntity;
import com.brarilia.mobile.core.entity.Request;
import com.brarilia.mobile.core.entity.Response;
import com.brarilia.mobile.core.entity.Result;
import com.brarilia.mobile.core.http.FeedbackHttpApi;
import com.brarilia.mobile.utils.NetUtils;
import com.brarilia.mobile.widget.PageToast;

public class FeedbackActivity extends AbstractActivity {

    private EditText mEditText;
    private Button mButton;

    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so it already exists when the base class's
        // onCreate runs.
        super.setContentView(R.layout.activity_feedback);
        super.onCreate(savedInstanceState);

        mEditText = (EditText) this.findViewById(R.id.brarilia_back_feed);
        mButton = (Button) this.findViewById(R.id.brarilia_backfeed_submit);
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(checkForm()) {
                    if(NetUtils.checkNetwork(FeedbackActivity.this)) {
                        FeedbackAsyncTask task = new FeedbackAsyncTask(FeedbackActivity.this, mHandler);
                        task.execute(new Request());
                    }else {
                        PageToast.makeText(FeedbackActivity.this, "网络断开，请检查网络状况！", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    private boolean checkForm() {
        boolean valid = false;
        // Only an exactly empty string is rejected; text made only of spaces passes.
        if(mEditText.getText().toString().equals("")) {
            PageToast pageToast = PageToast.makeText(this, "您反馈的意见内容不能为空！", Toast.LENGTH_SHORT);
            pageToast.show();
        }else {
            valid = true;
        }

        return valid;
    }

    private class FeedbackAsyncTask extends NetworkAsyncTask {

        public FeedbackAsyncTask(Context ctx, Handler handler) {
            super(ctx, handler);
            // The wait dialog is turned on for every feedback send.
            this.setShowWaitProgressDialog(true);
        }

        @Override
        protected Response doInBackground(Request param) {
            FeedbackHttpApi api = new FeedbackHttpApi(FeedbackActivity.this);
            // The text is read from the EditText when the task runs, not when the button is
            // pressed.
            Result ret = api.doFeedback(mEditText.getText().toString());

            return new Response.Builder().getResponse().addParam("result", ret);
        }

        @Override
        protected void onPostExecute(Response result) {
            super.onPostExecute(result);

            Result ret = (Result) result.getEntityParam("result");

            // A null Result, or any code other than SUCCESS, counts as failure and keeps the typed
            // text.
            if(ret != null && AbstractEntity.SUCCESS.equals(ret.getCode())) {
                mEditText.setText("");
                Toast.makeText(FeedbackActivity.this, R.string.brarilia_feedback_success, Toast.LENGTH_SHORT).show();
            }else {
                Toast.makeText(FeedbackActivity.this, R.string.brarilia_feedback_error, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false keeps the options menu from being shown.
        return false;
    }
}
