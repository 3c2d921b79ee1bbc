/*
 * Checks, on each broadcast, whether the Wi-Fi or the mobile network is in the CONNECTED state,
 * and returns quietly if either one is. Otherwise it builds an alert dialog: its 确定 button opens
 * the system Settings screen and its 取消 button ends the process. As in the other receivers, a
 * Robust patch held in the static changeQuickRedirect field can take over the whole call.
 */
package com.tl.sun.broadcastreceiver;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tl.sun.R;

/**
 * 广播:检查网络
 */
public class NetReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, Intent intent) {
        // When changeQuickRedirect is set and PatchProxy.isSupport accepts these arguments, the
        // patch runs instead of the body below. With no patch loaded the field is null and this
        // check costs nothing.
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{context, intent}, this, changeQuickRedirect, false, 1482)) {
            PatchProxy.accessDispatchVoid(new Object[]{context, intent}, this, changeQuickRedirect, false, 1482);
        } else {

            ConnectivityManager manager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // 获取WIFI网络的连接情况
            boolean isWifiConn = false;
            // null on a device without that kind of network
            NetworkInfo wifiInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // Only CONNECTED counts here. States such as CONNECTING or DISCONNECTED leave the flag
            // false, so a network that is still coming up still brings up the dialog.
            if (wifiInfo != null && NetworkInfo.State.CONNECTED == wifiInfo.getState()) {
                isWifiConn = true;
            }
            // 获取GPRS网络的连接情况
            boolean isGPRSConn = false;
            NetworkInfo GPRSInfo = manager.getNetworkInfo(
                    ConnectivityManager.TYPE_MOBILE);
            // This is the same test for the mobile network; a device with no mobile radio gives
            // null, which counts as not connected.
            if (GPRSInfo != null && NetworkInfo.State.CONNECTED == GPRSInfo.getState()) {
                isGPRSConn = true;
            }
            // 如果3G、wifi、2G等网络状态是连接的，则退出，否则显示提示信息进入网络设置界面
            if (isWifiConn || isGPRSConn) {
                // One connected network is enough: for example, Wi-Fi disconnected with mobile
                // CONNECTED returns here and shows no dialog.
                return;
            }
            // The dialog is built on the receiver's context. That context is declared final so the
            // click listener below can still use it after onReceive has returned.
            new AlertDialog.Builder(context).setIcon(R.drawable.app_logo)
                    .setMessage("您的网络已断开,请检查您的网络设置")
                    .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                        // Each anonymous listener has its own patch field, so a patch can replace
                        // one button handler without touching onReceive.
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{dialogInterface, new Integer(i)}, this, changeQuickRedirect, false, 1484)) {
                                PatchProxy.accessDispatchVoid(new Object[]{dialogInterface, new Integer(i)}, this, changeQuickRedirect, false, 1484);
                            } else {
                                Intent mIntent = new Intent(Settings.ACTION_SETTINGS);
                                // the receiver's context may be the application's (manifest receiver)
                                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(mIntent);
                            }
                        }
                    }).setPositiveButton("取消", new DialogInterface.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{dialogInterface, new Integer(i)}, this, changeQuickRedirect, false, 1487)) {
                        PatchProxy.accessDispatchVoid(new Object[]{dialogInterface, new Integer(i)}, this, changeQuickRedirect, false, 1487);
                    } else {
                        // This ends the whole process, not just the dialog.
                        System.exit(0);
                    }
                }
            }).create().show();
        }


    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
