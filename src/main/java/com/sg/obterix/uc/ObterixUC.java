/*
 * Connects the game activity to the UC game SDK for login, account switching, payment, the
 * floating button and exit. realLogin checks the network, then runs SDK init while isInited is
 * false and login once it is set. The init success callback sets isInited and opens login, and the
 * login callback copies the SDK session id into Platform and passes it to Platform.getLoginInfo. A
 * logout listener registered during init reopens login on status 0. realGoPay turns a JSON order
 * into a PaymentInfo whose result goes to payResultListener. The static flags carry state across
 * instances, and onResume rebuilds the float button while isButtonInit is set.
 */
package com.sg.obterix.uc;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCFloatButtonCreateException;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.UCLogLevel;
import cn.uc.gamesdk.UCOrientation;
import cn.uc.gamesdk.info.FeatureSwitch;
import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;
import cn.uc.gamesdk.info.PrivilegeInfo;
import cn.uc.gamesdk.info.UCFriendList;
import cn.uc.gamesdk.info.VipInfo;

import com.sg.obterix.Platform;
import com.sg.obterix.obterix;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Static, so these flags outlive one activity instance and are shared by every ObterixUC in the
 * process.
 */
public class ObterixUC extends obterix {

	private static boolean isInited = false;
	private static boolean isLogined = false;
	private static boolean isButtonInit = false;

	/**
	 * Read only by ucSdkPay, which passes it as the payment amount.
	 */
	private float amount = 0;

	private UCCallbackListener<OrderInfo> payResultListener = new UCCallbackListener<OrderInfo>() {

		@Override
		public void callback(int statusCode, OrderInfo orderInfo) {
			// Only a successful order (status 0 with a non-null OrderInfo) is printed; every other
			// status is ignored without logging.
			if (statusCode == 0 && orderInfo != null) {
				final String orderId = orderInfo.getOrderId();
				final float orderAmount = orderInfo.getOrderAmount();
				final int payWay = orderInfo.getPayWay();
				final String payWayName = orderInfo.getPayWayName();
 				System.out.print(orderId + "," + orderAmount + "," + payWay
 						+ "," + payWayName);
 
			}
		}

	};

	protected void onCreate(android.os.Bundle savedInstanceState) {
 		// Set before super.onCreate, so any base-class startup code that reads Platform.channel
 		// already sees "uc"; Platform.context is assigned only after the base onCreate returns.
 		Platform.channel = "uc";

		super.onCreate(savedInstanceState);
		Platform.context = this;
	}

	protected void realLogin() {
		if (checkNetwork()) {
			// isInited is set only when init answers code 0, which also logs in; until then each
			// call runs init again, and once set every later call goes straight to login.
			if (!isInited) {
				ucSdkInit();
			} else {
				ucSdkLogin();
			}
		}
	}

	public String getLoadingPage() {

		// Always yields {"page":"uc.png"}.
		JSONObject json = new JSONObject();

		try {
			json.put("page", "uc.png");
		} catch (Exception e) {
			e.printStackTrace();
		}

		return json.toString();
 
	}

	protected void realSwitchLogin() {
		if (checkNetwork()) {
			ucSdkLogout();
		}
	}

	protected void realSetChannelButtonVisible(int isVisible) {
		// 0 hides the button and 1 shows it; any other value does nothing. Hiding clears
		// isButtonInit, so the next show, and onResume, create the button again through
		// ucSdkFloatButton.
		if (isVisible == 0) {
			isButtonInit = false;
			UCGameSDK.defaultSDK().showFloatButton(this, 100, 60, false);
		}
		if (isVisible == 1) {
			if (!isButtonInit) {
				isButtonInit = true;
				ucSdkFloatButton();
			}
			UCGameSDK.defaultSDK().showFloatButton(this, 100, 60, true);
		}
	}
	@Override
	protected void realGoPay(String jsonStr) {

		try {
			JSONObject json = new JSONObject(jsonStr);

			// All seven keys are required; a missing key makes getString throw, the outer catch
			// only prints the trace, and no payment starts.
			String hero_id = json.getString("hero_id");
			String money = json.getString("money");
			String amount = json.getString("amount");
			String server_id = json.getString("server_id");
			String hero_name = json.getString("hero_name");
			String hero_level = json.getString("hero_level");
			String user_id = json.getString("user_id");

  			PaymentInfo pInfo = new PaymentInfo();
			// URL-encoding in UTF-8 and then turning each % into _ leaves only letters, digits and
			// a few symbols, so a name holding ';' cannot split the custom info. For example, "张"
			// becomes "_E5_BC_A0", and spaces become "+".
			String hname = URLEncoder.encode(hero_name, "utf-8").replace("%",
					"_");
			// Custom info is server_id;user_id;encoded name;hero_id;hero_level. The JSON server_id
			// appears only here, because the payment's own server id comes from UCSdkConfig.
			String optInfo = server_id + ";" + user_id + ";" + hname + ";"
					+ hero_id + ";" + hero_level;

			pInfo.setCustomInfo(optInfo);
			pInfo.setServerId(UCSdkConfig.serverId);
			pInfo.setRoleId(hero_id);
			pInfo.setRoleName(hero_name);
			pInfo.setGrade(hero_level);
			// Integer division on the money string, so "650" pays 6 and the remainder is dropped.
			// A non-numeric value throws NumberFormatException, which the outer catch absorbs.
			pInfo.setAmount(Integer.valueOf(money) / 100);

			try {
				UCGameSDK.defaultSDK().pay(this.getApplicationContext(), pInfo,
						payResultListener);
			} catch (UCCallbackListenerNullException e) {
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public boolean checkNetwork() {
		// Returns false at once while the dialog is still showing; callers do not wait for the
		// user. "设置" opens system settings, and "退出" ends the whole process with System.exit.
		if (!APNUtil.isNetworkAvailable(this)) {
			AlertDialog.Builder ab = new AlertDialog.Builder(this);
			ab.setMessage("网络未连接,请设置网络");
			ab.setPositiveButton("设置", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Intent intent = new Intent("android.settings.SETTINGS");
					startActivityForResult(intent, 0);
				}
			});
			ab.setNegativeButton("退出", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					System.exit(0);
				}
			});
			ab.show();
			return false;
		} else {
			return true;
		}
	}

	// 初始化
	private void ucSdkInit() {

		// The dialog is shown before the network check, so every branch below must dismiss it.
		final ProgressDialog dialog = ProgressDialog.show(this, "", "正在初始化",
				true);
		// Cannot be dismissed by the user; the init callback closes it, or below no network or a
		// failed init call.
		dialog.setCancelable(false);

		// Checked again even though realLogin already checked, because this method is also reached
		// from the init retry on -100 and from the user-center callback on -10.
		if (checkNetwork()) {
			try {

				/** 监听注销消息 */
				UCGameSDK.defaultSDK().setLogoutNotifyListener(
						new UCCallbackListener<String>() {
							@Override
							public void callback(int statuscode, String msg) {

								String text = "游戏接收到用户退出通知。" + msg;
								Log.e("UCGameSDK", text);

								// Only status 0 reopens the SDK login view; other logout codes are
								// only logged.
								switch (statuscode) {
								case 0:
									// 弹出SDK登录界面
									ucSdkLogin();
									break;
								default:
									break;
								}
							}
						});

			} catch (UCCallbackListenerNullException e1) {
			}

			try {

				// cpId and gameId come straight from UCSdkConfig.
				GameParamInfo gpi = new GameParamInfo();
				gpi.setCpId(UCSdkConfig.cpId);
				gpi.setGameId(UCSdkConfig.gameId);
				gpi.setServerId(UCSdkConfig.serverId);
				gpi.setFeatureSwitch(new FeatureSwitch(true, true));

				/** 设置屏幕方向 **/
				UCGameSDK.defaultSDK().setOrientation(
						UCOrientation.LANDSCAPE);
				// The log level is always DEBUG; only the debug flag follows
				// UCSdkConfig.debugMode.
				UCGameSDK.defaultSDK().initSDK(getApplicationContext(),
						UCLogLevel.DEBUG, UCSdkConfig.debugMode, gpi,
						new UCCallbackListener<String>() {
							@Override
							public void callback(int code, String msg) {

								dialog.dismiss();

								Log.e("UCGameSDK", "UCGameSDK初始化接口返回数据 msg:"
										+ msg + ",code:" + code + ",debug:"
										+ UCSdkConfig.debugMode + "\n");

								// On 0, isInited is set and login opens. On -100, this method runs
								// again with no retry limit. Any other code leaves isInited false,
								// so the next realLogin retries init.
								switch (code) {
								case 0:
									// 初始化完成，可以显示登录界面
									isInited = true;
									ucSdkLogin();
									break;
								case -100:
									// 初始化SDK失败，重新初始化
									ucSdkInit();
									break;
								default:
									break;
								}
							}
						});
			} catch (UCCallbackListenerNullException e1) {
				// Both failure paths close the non-cancelable dialog, which would otherwise stay
				// on screen.
				dialog.dismiss();
				e1.printStackTrace();
			} catch (Exception e1) {
				dialog.dismiss();
				e1.printStackTrace();
			}
		} else {
			dialog.dismiss();
		}
	}

	/**
	 * 校验账号信息
	 * 
	 */
	private String verifyGameUser(final String sid, final String uid) {
		// Returns an empty string unless sid equals uid, in which case it returns the fixed string
		// below.
		String sign = "";

		// 如果账号验证成功
		if (sid.equals(uid)) {
			sign = "SAMPLE_SID_PLACEHOLDER";
		}
		return sign;
	}

	// 登录
	private void ucSdkLogin() {

		try {

			UCCallbackListener<String> loginCallbackListener = new UCCallbackListener<String>() {
				@Override
				public void callback(int code, String msg) {

					Log.e("UCGameSDK", "UCGameSdk登录接口返回数据:code=" + code + ",msg="
							+ msg);

					// Other codes are only logged, and isLogined is never cleared here.
					if (code == 0) {
						// 登录成功处理逻辑
						String sid = UCGameSDK.defaultSDK().getSid();
						
						 // The SDK session id serves as both the user id and the session id, and
						 // it is passed twice to getLoginInfo with an empty third argument.
						 Platform.fromId = sid;
						 Platform.fromSessionId = sid;
						
						Platform.getLoginInfo(sid,sid, "");	
			
						isLogined = true;
					}
				}
			};

			// UCSDK登录视图接口
			UCGameSDK.defaultSDK().login(getApplicationContext(),
					loginCallbackListener);

		} catch (UCCallbackListenerNullException e) {
			e.printStackTrace();
		}

	}

	// 退出SDK
	private void ucSdkExit() {
		UCGameSDK.defaultSDK().exitSDK();
	}

	// 注销
	private void ucSdkLogout() {
		try {
			// Nothing here calls ucSdkLogin, so any new login after logout comes from the logout
			// listener registered in ucSdkInit.
			UCGameSDK.defaultSDK().logout();
		} catch (UCCallbackListenerNullException e) {
		}
	}

	// 浮点按钮
	private void ucSdkFloatButton() {

		// createFloatButton is run through runOnUiThread; onResume calls this method on every
		// resume while isButtonInit is set.
		runOnUiThread(new Runnable() {

			public void run() {
				try {
					UCGameSDK.defaultSDK().createFloatButton(ObterixUC.this,
							new UCCallbackListener<String>() {
								@Override
								public void callback(int statuscode, String data) {
									Log.d("SelectServerActivity`floatButton Callback",
											"statusCode == " + statuscode
													+ "  data == " + data);
								}
							});
				} catch (UCCallbackListenerNullException e) {
					e.printStackTrace();
				} catch (UCFloatButtonCreateException e) {
					e.printStackTrace();
				}
			}
		});
	}

	// 进入用户中心
	private void ucSdkEnterUserCenter() {

		try {
			UCGameSDK.defaultSDK().enterUserCenter(
					ObterixUC.this.getApplicationContext(),
					new UCCallbackListener<String>() {
						@Override
						public void callback(int statuscode, final String data) {

							// -11 opens login again, and -10 restarts the whole init; other codes
							// are ignored.
							switch (statuscode) {
							case -11:
								// 重新登录
								ucSdkLogin();
								break;
							case -10:
								// 重新初始化
								ucSdkInit();
								break;
							default:
								break;
							}
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void ucSdkPay() {
		// Apart from the server id and amount, every field is a fixed value.
		PaymentInfo pInfo = new PaymentInfo();
		pInfo.setCustomInfo("callback");
		pInfo.setServerId(UCSdkConfig.serverId);
		pInfo.setRoleId("102");
		pInfo.setRoleName("游戏角色名");
		pInfo.setGrade("12");
		pInfo.setAmount(amount);
		try {
			UCGameSDK.defaultSDK().pay(this.getApplicationContext(), pInfo,
					payResultListener);
		} catch (UCCallbackListenerNullException e) {
		}

	}

	// 获取UC乐园好友接口
	private void ucGetUCZoneFriend() {

		try {
			// Requests only the first page of 10 entries. On success, the callback reads the count
			// and list without keeping them, then logs.
			int page = 1;// 第几页数据
			int pageSize = 10;// 一页中的数据项数量
			int getFriend = 1;
			UCGameSDK.defaultSDK().getUCZoneFriendList(
					ObterixUC.this.getApplicationContext(), page, pageSize,
					getFriend, new UCCallbackListener<UCFriendList>() {
						@Override
						public void callback(int statuscode, UCFriendList uFriends) {

							if (statuscode == 0
									&& uFriends != null) {

								uFriends.getTotalCount();
								uFriends.getEntityList();
								Log.e("UCGameSDK", "获取UC乐园好友接口调用成功");
							}
						}
					});
		} catch (UCCallbackListenerNullException e) {
		}
	}

	// 确认当前用户是否UC会员权限
	private void ucSdkIsUCVip() {
		try {
			UCGameSDK.defaultSDK().isUCVip(ObterixUC.this.getApplicationContext(),
					new UCCallbackListener<Boolean>() {

						@Override
						public void callback(int statuscode, Boolean data) {
							// texts is built but never used; the Log.e line runs whatever the
							// status code.
							String texts = "";

							if (statuscode == 0) {
								texts += "current user vip status is :" + data
										+ "\n";
							} else {
								System.out.println("获取是否会员信息失败,失败的代码是:"
										+ statuscode);
								texts += "获取是否会员信息失败,失败的代码是:" + statuscode
										+ "\n";
							}
							Log.e("UCGameSDK", "获取当前登录用户是否UC会员接口调用成功");
						}
					});
		} catch (UCCallbackListenerNullException e) {
			e.printStackTrace();
		}

	}

	// 获取当前用户UC会员特权信息
	private void ucSdkGetUCVipInfo() {
		try {
			UCGameSDK.defaultSDK().getUCVipInfo(ObterixUC.this.getApplicationContext(),
					new UCCallbackListener<VipInfo>() {

						@Override
						public void callback(int statuscode, VipInfo data) {
							// data is dereferenced only on status 0.
							String texts = "";

							if (statuscode == 0) {
								texts += "vipinfo is ,会员的状态标识:"
										+ data.getStatus() + ",会员等级:"
										+ data.getGrade()
										+ ",会员身份有效期开始时间:"
										+ data.getValidFrom()
										+ ",会员身份有效期结束时间:"
										+ data.getValidTo()
										+ ",会员享受特权集合:"
										+ getVipPrivilegeListStr(data
												.getPrivilegeList()) + "\n";
							} else {
								System.out.println("获取会员特权信息失败,失败的代码是:"
										+ statuscode);
								texts += "获取会员特权信息失败,失败的代码是:" + statuscode
										+ "\n";
							}
							Log.e("UCGameSDK", "获取当前用户UC会员信息接口调用成功");
						}
					});
		} catch (UCCallbackListenerNullException e) {
			e.printStackTrace();
		}

	}

	private String getVipPrivilegeListStr(ArrayList<PrivilegeInfo> privileges) {
		// Produces "pId,enjoy;" for each privilege in list order; an empty list yields "".
		String ret = "";
		for (int i = 0; i < privileges.size(); i++) {
			ret += privileges.get(i).getpId() + ","
					+ privileges.get(i).getEnjoy() + ";";
		}
		return ret;
	}

	// 通知SDK用户进入游戏分区
	private void ucSdkNotifyZone() {
		// Zone, role and server names are fixed strings.
		UCGameSDK.defaultSDK().notifyZone("龙吟虎啸", "111", "傲红尘");
		Log.e("UCGameSDK", "通知SDK用户进入游戏分区功能调用成功");
	}

	// 提交游戏扩展数据
	private void ucSdkSubmitExtendData() {
		// Any exception from building the JSON or submitting it is swallowed without a log.
		try {
			JSONObject jsonExData = new JSONObject();
			jsonExData.put("roleId", "R0010");
			jsonExData.put("roleName", "令狐一冲");
			jsonExData.put("serverId", 192825);
			jsonExData.put("serverName", "笑傲少年");
			UCGameSDK.defaultSDK().submitExtendData("createGameRole",
					jsonExData);
			Log.e("UCGameSDK", "提交游戏扩展数据功能调用成功");
		} catch (Exception e) {
		}
	}

	public void onBackPressed() {
		// super.onBackPressed is not called, so Back only shows this dialog. Confirming exits the
		// SDK before finishing the activity, and cancelling just closes the dialog.
		Dialog dialog = new AlertDialog.Builder(this)
				.setTitle("信息提示")
				.setMessage("您确定要退出游戏及UCSDK吗?")
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								ucSdkExit();
								ObterixUC.this.finish();
							}
						})
				.setNeutralButton("取消", new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
					}
				}).create();
		dialog.show();
	}

	protected void onDestroy() {

		try {
			// The float button is destroyed and the SDK exited only when Platform.isFinishInvoke
			// is true; super.onDestroy runs either way unless an SDK call throws first.
			if (Platform.isFinishInvoke) {
				UCGameSDK.defaultSDK().destoryFloatButton(this);
				ucSdkExit();
			}
			super.onDestroy();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void onResume() {
		super.onResume();
		// isButtonInit is static and survives instances, so the button is recreated and shown
		// again on every resume after it was first shown.
		if (isButtonInit) {
			ucSdkFloatButton();
			UCGameSDK.defaultSDK().showFloatButton(this, 100, 60, true);
		}
	}

	public void onPause() {
		super.onPause();
	}

}
