/*
 * Shows the agreement page from a fixed address in a web view, with JavaScript on, single-column
 * layout and no options menu.
 */
package com.brarilia.mobile.ui;

import android.os.Bundle;
import android.view.Menu;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.brarilia.mobile.R;

public class AgreementActivity extends AbstractActivity {
	private WebView 		mAgreementWeb;
	private final String 	url				= "http://en.vendor.example/en/protocol";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate so the base class finds the back view in this layout.
		setContentView(R.layout.activity_agreement);
        super.onCreate(savedInstanceState);
        
        mAgreementWeb 		= (WebView)	findViewById(R.id.brarilia_agreementweb);

        mAgreementWeb.getSettings().setJavaScriptEnabled(true);
        mAgreementWeb.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mAgreementWeb.loadUrl(url);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning false keeps the options menu from being shown.
		return false;
	}
	

}
