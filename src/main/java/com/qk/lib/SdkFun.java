/*
 * Static bridge that Unity calls with string parameters, mostly JSON. Each call logs its input and
 * posts its SDK work to the main looper through a Handler. Results return to Unity through
 * UnitySendMessage, either directly or through the notifiers set up in MainActivity. Those
 * notifiers write m_isSdkInit and m_isSwitchAccount, which init and login read. setExtendData
 * stores the role fields that pay later copies into its GameRoleInfo, so role data should be
 * reported before the first payment.
 */
package com.qk.lib;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkFun {

    static public final String TAG = "SdkFun";

    /**
     * Set to true only by MainActivity's init notifier, and never cleared here.
     */
    static public boolean m_isSdkInit = false;
    /**
     * True after a switch-account success and false after a login or logout success. It chooses
     * between the two branches in login.
     */
    static public boolean m_isSwitchAccount = false;
    static public String m_player_id;
    static public String m_server_id;

    /**
     * Role fields are overwritten as a group by every successful setExtendData. They are read
     * inside the posted tasks of pay and setExtendData at the moment each task runs.
     */
    static public String m_ExtendDataStep;
    static public String m_serverid;
    static public String m_servername;
    static public String m_actorname;
    static public String m_actorid;
    static public String m_actorlevel;
    static public String m_actorvip;
    static public String m_actortoken;
    static public String m_clubname;
    static public String m_createtime;
    static public String m_levelmtime;

    /**
     * Order fields are overwritten by each pay call, in key order, until the first missing key.
     */
    static public String m_product_id;
    static public int m_product_price;
    static public String m_product_order;
    static public String m_product_actorid;
    static public String m_product_ext;
    static public String m_product_name;
    static public String m_product_notifyurl;
    static public String m_product_notifyurl_params;

    /**
     * 初始化
     */
    static public void init(String param) {
        // The parameter is only logged. init does not start the SDK, which MainActivity already
        // did in onCreate.
        Log.d(TAG, param);
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Reports the stored init outcome: "1" if the init notifier has succeeded,
                // otherwise "0", including when the SDK has not answered yet.
                if (m_isSdkInit) {
                    UnityPlayer.UnitySendMessage("SdkAndroidCallbackEntry", "onInit", "{\"result\":\"1\"}");
                } else {
                    UnityPlayer.UnitySendMessage("SdkAndroidCallbackEntry", "onInit", "{\"result\":\"0\"}");
                }

            }
        });
    }

    /**
     * 登录
     */
    static public void login(String param) {
        Log.d(TAG, param);

        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (m_isSwitchAccount == false) {
                    // In the normal path the result arrives later through LoginNotifier, not from
                    // this call.
                    User.getInstance().login(UnityPlayer.currentActivity);
                } else {
                    try {
                        // After an account switch, this replies at once with the SDK's current
                        // user, in the same JSON shape the login notifier uses.
                        UserInfo userInfo = User.getInstance().getUserInfo();
                        JSONObject j = new JSONObject();
                        j.put("result", "1");
                        j.put("ChannelId", Extend.getInstance().getChannelType());
                        j.put("ChannelUserId", userInfo.getUID());
                        j.put("token", userInfo.getToken());
                        UnityPlayer.UnitySendMessage("SdkAndroidCallbackEntry", "onLogin", j.toString());

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });


    }

    /**
     * 注销
     */
    static public void logout(String param) {
        Log.d(TAG, param);
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The outcome arrives through LogoutNotifier, which sends "4" to onLogout.
                User.getInstance().logout(UnityPlayer.currentActivity);
            }
        });
    }


    /**
     * 退出
     */
    static public void exit(String param) {
        Log.d(TAG, param);

        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {//在主线程执行
            @Override
            public void run() {
                // If the SDK shows its own exit dialog, exit is called directly. Otherwise a local
                // confirm dialog calls exit only on the positive button, and the null negative
                // listener just dismisses the dialog.
                if (QuickSDK.getInstance().isShowExitDialog()) {
                    Sdk.getInstance().exit(UnityPlayer.currentActivity);
                } else {
                    new AlertDialog.Builder(UnityPlayer.currentActivity)
                            .setTitle("退出")
                            .setMessage("是否退出游戏?")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Sdk.getInstance().exit(UnityPlayer.currentActivity);
                                }
                            })
                            .setNegativeButton("取消", null)
                            .show();
                }

            }
        });
    }


    /**
     * 支付
     */
    static public void pay(String param) {
        Log.d(TAG, param);

        try {
            // Expects keys product_actorid, product_id, product_price (an int), product_order,
            // product_ext, product_name, product_notifyurl and product_notifyurl_params. A missing
            // key throws, is caught, and no payment starts, but fields assigned before that key
            // keep their new values.
            JSONObject j = new JSONObject(param);
            m_product_actorid = j.getString("product_actorid");
            m_product_id = j.getString("product_id");
            m_product_price = j.getInt("product_price");
            m_product_order = j.getString("product_order");
            m_product_ext = j.getString("product_ext");
            m_product_name = j.getString("product_name");
            m_product_notifyurl = j.getString("product_notifyurl");
            m_product_notifyurl_params = j.getString("product_notifyurl_params");
            // This order's own values, so that a later pay call can't replace them before the task runs.
            final String orderId = m_product_order;
            final String goodsName = m_product_name;
            final int price = m_product_price;
            final String goodsId = m_product_id;
            final String ext = m_product_ext;

            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Role data comes from the static fields as they are when this task runs, and
                    // is null for any field setExtendData never set.
                    final GameRoleInfo gameRoleInfo = new GameRoleInfo();
                    gameRoleInfo.setServerID(m_serverid); //游戏服id
                    gameRoleInfo.setServerName(m_servername); //游戏服名称
                    gameRoleInfo.setGameRoleName(m_actorname); //游戏角色名称
                    gameRoleInfo.setGameRoleID(m_actorid); //游戏角色id
                    gameRoleInfo.setGameUserLevel(m_actorlevel); //游戏角色等级
                    gameRoleInfo.setVipLevel(m_actorvip);
                    gameRoleInfo.setGameBalance(m_actortoken);
                    gameRoleInfo.setPartyName(m_clubname);
                    gameRoleInfo.setRoleCreateTime(m_createtime);

                    final OrderInfo orderInfo = new OrderInfo();
                    orderInfo.setCpOrderID(orderId);
                    orderInfo.setGoodsName(goodsName);
                    orderInfo.setGoodsDesc("主人，您将会变得更加强大！");
                    // One unit whose amount is the integer price taken from the parameter.
                    orderInfo.setCount(1);
                    orderInfo.setAmount(price);
                    orderInfo.setGoodsID(goodsId);
                    orderInfo.setExtrasParams(ext);
                    Payment.getInstance().pay(UnityPlayer.currentActivity, orderInfo, gameRoleInfo);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * 上报角色信息
     */
    static public void setExtendData(String param) {

        try {
            // Expects keys step, actorname, actorid, actorlevel, actorvip, actortoken, clubname,
            // createtime, levelmtime, serverid and servername. A missing key throws before
            // anything is posted, and earlier fields keep their new values.
            JSONObject j = new JSONObject(param);

            m_ExtendDataStep = j.getString("step");
            m_actorname = j.getString("actorname");
            m_actorid = j.getString("actorid");
            m_actorlevel = j.getString("actorlevel");
            m_actorvip = j.getString("actorvip");
            m_actortoken = j.getString("actortoken");
            m_clubname = j.getString("clubname");
            m_createtime = j.getString("createtime");
            m_levelmtime = j.getString("levelmtime");
            m_serverid = j.getString("serverid");
            m_servername = j.getString("servername");
            final String step = m_ExtendDataStep;  // this report's step, whatever a later report sets

            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    final GameRoleInfo gameRoleInfo = new GameRoleInfo();
                    gameRoleInfo.setServerID(m_serverid); //游戏服id
                    gameRoleInfo.setServerName(m_servername); //游戏服名称
                    gameRoleInfo.setGameRoleName(m_actorname); //游戏角色名称
                    gameRoleInfo.setGameRoleID(m_actorid); //游戏角色id
                    gameRoleInfo.setGameUserLevel(m_actorlevel); //游戏角色等级
                    gameRoleInfo.setVipLevel(m_actorvip);
                    gameRoleInfo.setGameBalance(m_actortoken);
                    gameRoleInfo.setGameUserLevel(m_actorlevel);
                    gameRoleInfo.setPartyName(m_clubname);
                    gameRoleInfo.setRoleCreateTime(m_createtime);  // 角色创建时间


                    // Guild, gender, power, profession and friend-list fields are not in the
                    // parameter, so they always get these fixed values.
                    gameRoleInfo.setPartyId("0");  //工会ID
                    gameRoleInfo.setGameRoleGender("无");//性别
                    gameRoleInfo.setGameRolePower("0");//战力
                    gameRoleInfo.setPartyRoleId("0");//工会职位id
                    gameRoleInfo.setPartyRoleName("无");//工会职位名称
                    gameRoleInfo.setProfessionId("0");  //角色职业ID
                    gameRoleInfo.setProfession("无");  //角色职业名称
                    gameRoleInfo.setFriendlist("无");  //好友关系列表


                    // Only the step "createrole" passes true to setGameRoleInfo. Every other step,
                    // for example "levelup", passes false.
                    if (step.equals("createrole")) {
                        User.getInstance().setGameRoleInfo(UnityPlayer.currentActivity, gameRoleInfo, true);
                    } else {
                        User.getInstance().setGameRoleInfo(UnityPlayer.currentActivity, gameRoleInfo, false);
                    }
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 通用执行
     */
    static public void exec(String param) {
        Log.d(TAG, param);
        try {
            // Only parses the parameter and reads "op". A non-JSON parameter or a missing "op"
            // just prints a stack trace.
            JSONObject j = new JSONObject(param);
            // 读取 op，目前没有需要处理的操作
            j.getString("op");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 用户中心入口，目前不做任何操作
     */
    static public void user_center(String param) {
        // Posts an empty task, so a call has no effect.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    static public String getDeviceDesc() {
        String deviceDesc = "";
        return deviceDesc;
    }


}
