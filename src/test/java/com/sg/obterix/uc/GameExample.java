/*
 * Runs the channel flow once under Robolectric and prints each step instead of asserting.
 * ObterixUC is brought to resumed, the login listener is set, every Platform entry is called in
 * the game's order, and the activity is destroyed. The test thread is the main thread, so each
 * posted hook runs before its Platform call returns.
 */
package com.sg.obterix.uc;

import com.sg.obterix.Platform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The start: plays the game's part (the engine is not here). Android launches ObterixUC, then the
 * game calls it through Platform as it would; the SDK stand-in logs what it is asked.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

	@Test
	public void play() {
		ActivityController<ObterixUC> controller = Robolectric.buildActivity(ObterixUC.class)
				.create().start().resume();
		System.out.println("game: channel " + Platform.channel + " started");
		// Set before login(), which hands its JSON to this listener.
		Platform.loginListener = new Platform.LoginListener() {
			public void onLogin(String loginInfo) {
				System.out.println("game: login " + loginInfo);
			}
		};

		System.out.println("game: getLoadingPage() gives " + Platform.getLoadingPage());
		System.out.println("game: login()");
		Platform.login();
		System.out.println("game: setChannelButtonVisible(1)");
		Platform.setChannelButtonVisible(1);
		System.out.println("game: goPay(...), billing answers unpaid, so no order is printed");
		// Platform.fromId is read while this string is built, so it holds the sid of the login
		// above.
		Platform.goPay("{\"hero_id\":\"102\",\"money\":\"600\",\"amount\":\"60\","
				+ "\"server_id\":\"1\",\"hero_name\":\"游戏角色名\",\"hero_level\":\"12\","
				+ "\"user_id\":\"" + Platform.fromId + "\"}");
		System.out.println("game: switchLogin()");
		Platform.switchLogin();
		System.out.println("game: setChannelButtonVisible(0)");
		Platform.setChannelButtonVisible(0);
		System.out.println("game: finish()");
		Platform.finish();
		// Prints true, as Platform.finish calls finish on this activity through Platform.context.
		System.out.println("game: finishing " + controller.get().isFinishing());
		controller.pause().stop().destroy();
		System.out.println("game: destroyed");
	}
}
