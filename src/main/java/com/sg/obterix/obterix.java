/*
 * Abstract activity base holding the four hooks that Platform posts to the UI thread and the
 * loading page that Platform reads directly.
 */
package com.sg.obterix;

import android.app.Activity;

/**
 * The game's activity. Each channel fills these hooks; Platform calls them for the game.
 */
public abstract class obterix extends Activity {

	protected abstract void realLogin();

	protected abstract void realSwitchLogin();

	protected abstract void realSetChannelButtonVisible(int isVisible);

	protected abstract void realGoPay(String jsonStr);

	public abstract String getLoadingPage();

}
