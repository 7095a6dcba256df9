/*
 * Static bridge between the game and the channel activity held in context. login, switchLogin,
 * setChannelButtonVisible and goPay post the matching real hook to the UI thread, so from another
 * thread they return before the hook runs. getLoadingPage and finish call context directly.
 * context must be set before any call. The channel reports a sign-in through getLoginInfo, which
 * hands JSON to loginListener.
 */
package com.sg.obterix;

import org.json.JSONObject;

/**
 * What the game calls, handed on to the channel's activity on the UI thread, and where the
 * channel reports back.
 */
public class Platform {

	/** Set by the game; gets the login JSON that getLoginInfo builds. */
	public interface LoginListener {
		void onLogin(String loginInfo);
	}

	public static String channel;
	public static obterix context;
	public static String fromId;
	public static String fromSessionId;
	/**
	 * Static, so once finish has run it stays true for the rest of the process unless something
	 * resets it, as ObterixUCTest's setUp does.
	 */
	public static boolean isFinishInvoke = false;
	public static LoginListener loginListener;

	public static void login() {
		context.runOnUiThread(new Runnable() {
			public void run() {
				context.realLogin();
			}
		});
	}

	public static void switchLogin() {
		context.runOnUiThread(new Runnable() {
			public void run() {
				context.realSwitchLogin();
			}
		});
	}

	public static void setChannelButtonVisible(final int isVisible) {
		context.runOnUiThread(new Runnable() {
			public void run() {
				context.realSetChannelButtonVisible(isVisible);
			}
		});
	}

	public static void goPay(final String jsonStr) {
		context.runOnUiThread(new Runnable() {
			public void run() {
				context.realGoPay(jsonStr);
			}
		});
	}

	public static String getLoadingPage() {
		return context.getLoadingPage();
	}

	/** Marks the end as the game's, so that the channel tears its SDK down in onDestroy. */
	public static void finish() {
		// Set before finish() so the flag is already true when the activity's teardown reads it.
		isFinishInvoke = true;
		context.finish();
	}

	public static void getLoginInfo(String fromId, String fromSessionId, String third) {

		JSONObject json = new JSONObject();

		try {
			json.put("channel", channel);
			json.put("fromId", fromId);
			json.put("fromSessionId", fromSessionId);
			json.put("third", third);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// A failed put is only printed, so the listener may get JSON with fields missing;
		// loginListener must be set or this throws NullPointerException.
		loginListener.onLogin(json.toString());
	}

}
