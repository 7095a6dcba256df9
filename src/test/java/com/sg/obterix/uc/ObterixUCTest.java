/*
 * Drives ObterixUC through Robolectric and checks it from three sides. The first is the calls
 * UCGameSDK logs, read back by sdkCalls, count and lastCall. The second is the login JSON the
 * game's listener collects in logins. The third is the dialogs, started intents and printed output
 * the activity leaves. setUp clears the static flags and SDK switches, then builds a fresh
 * activity, so each test starts with no init done and no float button. Tests call Platform as the
 * game would, and the SDK answers synchronously on the main thread, so results can be checked
 * right after each call.
 */
package com.sg.obterix.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.util.Log;

import cn.uc.gamesdk.UCGameSDK;

import com.sg.obterix.Platform;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Each job of ObterixUC as Android starts it and the game calls it through Platform, with the SDK
 * stand-in beneath. The stand-in logs each call it is given under "UCGameSDK" at DEBUG.
 */
@RunWith(RobolectricTestRunner.class)
public class ObterixUCTest {

	/**
	 * The role name mixes a non-ASCII character, a space and ';' to test how customInfo encodes it
	 * (see the pay test).
	 */
	private static final String ORDER = "{\"hero_id\":\"7\",\"money\":\"1050\",\"amount\":\"1\","
			+ "\"server_id\":\"3\",\"hero_name\":\"李 a;b\",\"hero_level\":\"12\",\"user_id\":\"u9\"}";

	/**
	 * Every JSON string the game's listener receives, in arrival order; loginSid(i) reads the
	 * i-th.
	 */
	private final List<String> logins = new ArrayList<String>();
	private ActivityController<ObterixUC> controller;
	private ObterixUC activity;

	@Before
	public void setUp() throws Exception {
		// The flags are static and outlive each test in the sandbox.
		setFlag("isInited", false);
		setFlag("isButtonInit", false);
		Platform.isFinishInvoke = false;
		// The SDK's static test switches persist across tests, so they are put back to unpaid and
		// init success.
		UCGameSDK.paid = false;
		UCGameSDK.initCode = 0;
		Platform.loginListener = new Platform.LoginListener() {
			public void onLogin(String loginInfo) {
				logins.add(loginInfo);
			}
		};
		// setup() runs create, start, postCreate, resume and visible, and during it the activity
		// sets Platform.channel and Platform.context.
		controller = Robolectric.buildActivity(ObterixUC.class).setup();
		activity = controller.get();
	}

	/**
	 * The null target works only because the flag is a static field.
	 */
	private static void setFlag(String name, boolean value) throws Exception {
		Field flag = ObterixUC.class.getDeclaredField(name);
		flag.setAccessible(true);
		flag.setBoolean(null, value);
	}

	/**
	 * Only DEBUG entries count, as UCGameSDK logs each call at DEBUG; Robolectric clears ShadowLog
	 * between tests, so the list holds this test's calls only.
	 */
	private static List<String> sdkCalls() {
		List<String> calls = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UCGameSDK")) {
			if (item.type == Log.DEBUG) {
				calls.add(item.msg);
			}
		}
		return calls;
	}

	/**
	 * Matches the call name as a whole word: "login" counts "login sid=…" but not "logout sid=…".
	 */
	private static int count(String call) {
		int n = 0;
		for (String line : sdkCalls()) {
			if (line.startsWith(call + " ") || line.equals(call)) {
				n++;
			}
		}
		return n;
	}

	/**
	 * Throws IndexOutOfBoundsException if no SDK call was logged.
	 */
	private static String lastCall() {
		List<String> calls = sdkCalls();
		return calls.get(calls.size() - 1);
	}

	/**
	 * Idling the main looper lets work posted by the button run before the test checks its
	 * effects.
	 */
	private static void click(Dialog dialog, int button) {
		((AlertDialog) dialog).getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void turnNetworkOff() {
		ConnectivityManager cm = (ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	/**
	 * Every login JSON must carry channel "uc" and a fromId equal to fromSessionId; that shared
	 * value, the sid, is returned.
	 */
	private String loginSid(int i) throws Exception {
		JSONObject login = new JSONObject(logins.get(i));
		assertEquals("uc", login.getString("channel"));
		assertEquals(login.getString("fromId"), login.getString("fromSessionId"));
		return login.getString("fromId");
	}

	@Test
	public void startSetsTheChannelAndTheContext() {
		assertEquals("uc", Platform.channel);
		assertSame(activity, Platform.context);
	}

	@Test
	public void loadingPageIsUcPng() {
		assertEquals("{\"page\":\"uc.png\"}", Platform.getLoadingPage());
	}

	@Test
	public void firstLoginInitsThenLogsInAndALaterLoginLogsInAgainAtOnce() throws Exception {
		Platform.login();
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress instanceof ProgressDialog);
		// The progress dialog shown during init is expected to be dismissed by the time login()
		// returns.
		assertFalse(progress.isShowing());
		assertEquals(1, count("setLogoutNotifyListener"));
		assertEquals(1, count("initSDK"));
		// The game gets the SDK's current sid, and Platform.fromId holds the same value.
		assertEquals(UCGameSDK.defaultSDK().getSid(), loginSid(0));
		assertEquals(Platform.fromId, loginSid(0));

		// The second login skips initSDK, because isInited stays set. Each SDK login makes a fresh
		// UUID sid, so the two ids differ.
		Platform.login();
		assertEquals(1, count("initSDK"));
		assertEquals(2, count("login"));
		assertNotEquals(loginSid(0), loginSid(1));
	}

	@Test
	public void aFailedInitRunsAgainAtTheNextLogin() throws Exception {
		UCGameSDK.initCode = -1;
		Platform.login();
		// A non-zero init code means no login JSON reaches the game.
		assertTrue(logins.isEmpty());

		UCGameSDK.initCode = 0;
		Platform.login();
		// isInited stayed false after the failure, so the second login inits again, giving two
		// initSDK calls and one login.
		assertEquals(2, count("initSDK"));
		assertEquals(1, count("login"));
		assertEquals(UCGameSDK.defaultSDK().getSid(), loginSid(0));
	}

	@Test
	public void initThatFindsNoNetworkClosesItsProgress() throws Exception {
		turnNetworkOff();
		// As the retry after code -100 calls it.
		Method init = ObterixUC.class.getDeclaredMethod("ucSdkInit");
		init.setAccessible(true);
		// With the network off, init is expected to show its progress dialog, close it, and leave
		// the settings alert showing.
		init.invoke(activity);
		assertTrue(ShadowDialog.getShownDialogs().get(0) instanceof ProgressDialog);
		assertFalse(ShadowDialog.getShownDialogs().get(0).isShowing());
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void loginWithoutNetworkOnlyShowsTheSettingsDialog() {
		turnNetworkOff();
		Platform.login();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("网络未连接,请设置网络", shadowOf(dialog).getMessage());
		// No SDK call at all, so the network check comes before init.
		assertTrue(sdkCalls().isEmpty());

		// The positive button starts the system settings screen.
		click(dialog, DialogInterface.BUTTON_POSITIVE);
		assertEquals("android.settings.SETTINGS",
				shadowOf(activity).getNextStartedActivity().getAction());
	}

	@Test
	public void switchLoginLogsOutAndTheGameGetsTheNewSid() throws Exception {
		Platform.login();
		Platform.switchLogin();
		// The logout triggers the listener set during init. The second login entry, carrying the
		// current sid, shows the activity logs in again afterwards.
		assertEquals(1, count("logout"));
		assertEquals(UCGameSDK.defaultSDK().getSid(), loginSid(1));
		assertNotEquals(loginSid(0), loginSid(1));
	}

	@Test
	public void floatButtonIsCreatedOnceHiddenByZeroAndShownAgainOnResume() {
		Platform.setChannelButtonVisible(1);
		// The repeated 1 creates nothing new, since the button is already made.
		Platform.setChannelButtonVisible(1);
		assertEquals(1, count("createFloatButton"));
		assertTrue(lastCall().endsWith("visible=true,shown=true"));

		// 0 hides the button; the creation count of 2 after the next 1 shows it was also destroyed
		// and its flag cleared.
		Platform.setChannelButtonVisible(0);
		assertTrue(lastCall().endsWith("visible=false,shown=false"));
		Platform.setChannelButtonVisible(1);
		assertEquals(2, count("createFloatButton"));

		// The resume in setUp created no button, yet this one does, so onResume re-creates the
		// button only after the game has asked for it.
		controller.pause().resume();
		assertEquals(3, count("createFloatButton"));
		assertTrue(lastCall().endsWith("visible=true,shown=true"));
	}

	@Test
	public void payHandsTheOrderOnAndPrintsOnlyAPaidOne() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		try {
			Platform.goPay(ORDER);
			// An unpaid answer prints nothing.
			assertEquals("", printed.toString());
			UCGameSDK.paid = true;
			Platform.goPay(ORDER);
		} finally {
			System.setOut(out);
		}
		// customInfo is server_id;user_id;name;hero_id;hero_level, with the name URL-encoded and
		// '%' turned into '_' ("李 a;b" becomes "_E6_9D_8E+a_3Bb"), so the name's ';' cannot split
		// the fields. serverId is 1812 whatever the order's server_id. money 1050 gives amount
		// 10.0, so the fraction of 10.5 is dropped. get(0) is the first, unpaid call.
		assertEquals("pay customInfo=3;u9;_E6_9D_8E+a_3Bb;7;12,serverId=1812,roleId=7,"
				+ "roleName=李 a;b,grade=12,amount=10.0,paid=false", sdkCalls().get(0));
		// A paid answer prints the order id (a 36-character UUID), the amount, the pay way and its
		// name, joined by commas.
		assertTrue(printed.toString(), printed.toString().matches("[0-9a-f-]{36},10.0,0,stand-in"));
	}

	@Test
	public void payWithNonNumericMoneyStartsNoPayment() {
		// money that does not parse as a number ends goPay before the SDK's pay is called.
		Platform.goPay(ORDER.replace("1050", "ten"));
		assertEquals(0, count("pay"));
	}

	@Test
	public void backExitsAndFinishesOnlyOnConfirm() {
		// The neutral button only closes the exit dialog.
		activity.onBackPressed();
		click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEUTRAL);
		assertFalse(activity.isFinishing());
		assertEquals(0, count("exitSDK"));

		// The positive button calls exitSDK and finishes the activity.
		activity.onBackPressed();
		click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
		assertEquals(1, count("exitSDK"));
	}

	@Test
	public void onlyTheGamesFinishTearsTheSdkDownOnDestroy() {
		// A destroy the game did not ask for makes no SDK call.
		controller.pause().stop().destroy();
		assertTrue(sdkCalls().isEmpty());

		ActivityController<ObterixUC> ended = Robolectric.buildActivity(ObterixUC.class).setup();
		// Platform.context now points to the second activity, whose setup replaced it, so that is
		// the one finished.
		Platform.finish();
		assertTrue(ended.get().isFinishing());
		ended.pause().stop().destroy();
		// destoryFloatButton is the SDK method's name as spelled in UCGameSDK.
		assertEquals(1, count("destoryFloatButton"));
		assertEquals(1, count("exitSDK"));
	}
}
