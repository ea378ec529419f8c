/*
 * Builds Android intents for the app's screens. Intents.Builder wraps one Intent, created either
 * from a prefixed action name or from an explicit activity class. Each helper method puts extras
 * under the prefixed keys declared here. Callers chain helpers and finish with toIntent, and
 * receivers read the values back using the same key constants.
 */
package com.brarilia.mobile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.brarilia.mobile.core.entity.account.User;
import com.brarilia.mobile.core.entity.data.Sentence;

import java.io.Serializable;

public class Intents {

	public static final String INTENT_PREFIX = "com.brarilia.mobile.";
	
	/**
	 * Every extra key below starts with this prefix; for example, EXTRA_NAV_MAIN is
	 * "com.brarilia.mobile.extra.nav_main".
	 */
	public static final String INTENT_EXTRA_PREFIX =	"com.brarilia.mobile.extra.";
	
	//主面板
	public final static String EXTRA_NAV_MAIN = INTENT_EXTRA_PREFIX + "nav_main";
	
	//用户相关
	public final static String EXTRA_USER_VIEW = INTENT_EXTRA_PREFIX + "USER_VIEW";
	
	public final static String EXTRA_SEARCH_VERIFY = INTENT_EXTRA_PREFIX + "verify_user";
	
	//标注相关
	public final static String EXTRA_SENTENCE_VIEW = INTENT_EXTRA_PREFIX + "task_view";
	
	//用户相关
	public final static String EXTRA_REG_NEXT = INTENT_EXTRA_PREFIX + "reg_next";
	public final static String EXTRA_REG_VCODE = INTENT_EXTRA_PREFIX + "reg_vcode";
	public final static String EXTRA_REG_TELEPHONE = INTENT_EXTRA_PREFIX + "reg_telephone";
	
	public static class Builder {

		/**
		 * Every helper changes this one Intent. toIntent returns the field itself, so adds made
		 * after toIntent still change the intent already handed out.
		 */
		private final Intent intent;

		/**
		 * The action is the prefix plus the given name, e.g. "login" becomes
		 * "com.brarilia.mobile.login".
		 */
		public Builder(final String action) {
			intent = new Intent(INTENT_PREFIX + action);
		}
		
		public Builder(Context context, Class<? extends Activity> cls){
			intent = new Intent(context, cls);
		}

		/*******************************用户相关******************************/
		public Builder user(User user){
			// Only the uid is stored, not the User object, so a receiver gets just the id under
			// EXTRA_USER_VIEW.
			return add(EXTRA_USER_VIEW, user.getUid());
		}
		public Builder next_reg(String telephone){
			return add(EXTRA_REG_NEXT, telephone);
		}
		
		public Builder next_password(String telephone,String vcode){
			// The telephone and the code go under separate keys, and the telephone key is the same
			// one send_vcode uses.
			this.add(EXTRA_REG_TELEPHONE, telephone);
			this.add(EXTRA_REG_VCODE, vcode);
			return this;
		}
		
		public Builder send_vcode(String telephone){
			return add(EXTRA_REG_TELEPHONE, telephone);
		}
		
		/*******************************标注相关******************************/
		public Builder sentence_view(Sentence sentence){
			// The Sentence resolves to the Serializable overload, so a receiver reads it back with
			// getSerializableExtra.
			return add(EXTRA_SENTENCE_VIEW, sentence);
		}
		/****************************公共方法**************************/
		public Builder add(final String field, final String value) {
			intent.putExtra(field, value);
			return this;
		}

		public Builder add(final String field, final CharSequence[] value) {
			intent.putExtra(field, value);
			return this;
		}

		public Builder add(final String field, final int value) {
			intent.putExtra(field, value);
			return this;
		}

		public Builder add(final String field, final int[] value) {
			intent.putExtra(field, value);
			return this;
		}

		public Builder add(final String field, final boolean[] value) {
			intent.putExtra(field, value);
			return this;
		}

		public Builder add(final String field, final Serializable value) {
			intent.putExtra(field, value);
			return this;
		}

		public Intent toIntent() {
			return intent;
		}
	}
}
