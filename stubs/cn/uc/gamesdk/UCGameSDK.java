/*
 * Stand-in of the UC game SDK, a sign-in and billing service that no registry serves. It answers at
 * once, on the caller's thread, and logs every call under the tag "UCGameSDK". Billing answers
 * unpaid; only a test's own call may set paid.
 */
package cn.uc.gamesdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;
import cn.uc.gamesdk.info.UCFriendList;
import cn.uc.gamesdk.info.VipInfo;

import java.util.UUID;

import org.json.JSONObject;

public class UCGameSDK {

	private static final String TAG = "UCGameSDK";

	/** The code of every answer that is not a success. */
	private static final int FAILED = -1;

	private static final UCGameSDK sdk = new UCGameSDK();

	/** Test switch: false (unpaid) unless a test sets it. */
	public static boolean paid = false;

	/** Test switch: the code that init answers, 0 (success) unless a test sets it. */
	public static int initCode = 0;

	private UCCallbackListener<String> logoutListener;
	private UCOrientation orientation;
	private String sid;
	private boolean floatButtonExists = false;

	public static UCGameSDK defaultSDK() {
		return sdk;
	}

	private static void check(UCCallbackListener<?> listener)
			throws UCCallbackListenerNullException {
		if (listener == null) {
			throw new UCCallbackListenerNullException();
		}
	}

	public void setLogoutNotifyListener(UCCallbackListener<String> listener)
			throws UCCallbackListenerNullException {
		check(listener);
		logoutListener = listener;
		Log.d(TAG, "setLogoutNotifyListener");
	}

	public void setOrientation(UCOrientation orientation) {
		this.orientation = orientation;
		Log.d(TAG, "setOrientation " + orientation);
	}

	public void initSDK(Context context, UCLogLevel logLevel, boolean debugMode,
			GameParamInfo gpi, UCCallbackListener<String> listener)
			throws UCCallbackListenerNullException {
		check(listener);
		Log.d(TAG, "initSDK " + gpi + ",logLevel=" + logLevel + ",debugMode=" + debugMode
				+ ",orientation=" + orientation);
		listener.callback(initCode, "init");
	}

	public void login(Context context, UCCallbackListener<String> listener)
			throws UCCallbackListenerNullException {
		check(listener);
		// Makes a random UUID sid and answers success at once, with no sign-in screen, whereas the
		// real SDK gets the sid from the user's UC sign-in.
		sid = UUID.randomUUID().toString();
		Log.d(TAG, "login sid=" + sid);
		listener.callback(0, "login");
	}

	public String getSid() {
		return sid;
	}

	public void logout() throws UCCallbackListenerNullException {
		check(logoutListener);
		Log.d(TAG, "logout sid=" + sid);
		sid = null;
		logoutListener.callback(0, "logout");
	}

	public void exitSDK() {
		Log.d(TAG, "exitSDK sid=" + sid);
		sid = null;
	}

	public void pay(Context context, PaymentInfo paymentInfo,
			UCCallbackListener<OrderInfo> listener) throws UCCallbackListenerNullException {
		check(listener);
		Log.d(TAG, "pay " + paymentInfo + ",paid=" + paid);
		if (paid) {
			listener.callback(0, new OrderInfo(UUID.randomUUID().toString(),
					paymentInfo.getAmount(), 0, "stand-in"));
		} else {
			listener.callback(FAILED, null);
		}
	}

	public void createFloatButton(Activity activity, UCCallbackListener<String> listener)
			throws UCCallbackListenerNullException, UCFloatButtonCreateException {
		check(listener);
		// Only marks the button as existing; nothing is drawn, unlike the real SDK, which puts a
		// floating button over the activity.
		floatButtonExists = true;
		Log.d(TAG, "createFloatButton");
	}

	public void showFloatButton(Activity activity, int x, int y, boolean visible) {
		boolean shown = floatButtonExists && visible;
		Log.d(TAG, "showFloatButton x=" + x + ",y=" + y + ",visible=" + visible + ",shown="
				+ shown);
	}

	public void destoryFloatButton(Activity activity) {
		floatButtonExists = false;
		Log.d(TAG, "destoryFloatButton");
	}

	public void enterUserCenter(Context context, UCCallbackListener<String> listener)
			throws UCCallbackListenerNullException {
		check(listener);
		Log.d(TAG, "enterUserCenter");
		listener.callback(FAILED, null);
	}

	public void getUCZoneFriendList(Context context, int page, int pageSize, int getFriend,
			UCCallbackListener<UCFriendList> listener) throws UCCallbackListenerNullException {
		check(listener);
		Log.d(TAG, "getUCZoneFriendList page=" + page + ",pageSize=" + pageSize + ",getFriend="
				+ getFriend);
		listener.callback(FAILED, null);
	}

	public void isUCVip(Context context, UCCallbackListener<Boolean> listener)
			throws UCCallbackListenerNullException {
		check(listener);
		Log.d(TAG, "isUCVip");
		listener.callback(FAILED, null);
	}

	public void getUCVipInfo(Context context, UCCallbackListener<VipInfo> listener)
			throws UCCallbackListenerNullException {
		check(listener);
		Log.d(TAG, "getUCVipInfo");
		listener.callback(FAILED, null);
	}

	public void notifyZone(String zoneName, String roleId, String roleName) {
		Log.d(TAG, "notifyZone " + zoneName + "," + roleId + "," + roleName);
	}

	public void submitExtendData(String type, JSONObject data) {
		Log.d(TAG, "submitExtendData " + type + "," + data);
	}
}
