/*
 * Empty support-library fragment base that adds nothing to Fragment.
 */
package com.brarilia.mobile.ui;

import android.support.v4.app.Fragment;

public class AbstractFragment extends Fragment {
	
}
