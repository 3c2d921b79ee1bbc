/*
 * Robolectric tests of the older app's background parts against a StandInServer holding one
 * account. BeatService sends heartbeats for the session and drops its timer when destroyed.
 * MyPushIntentService turns push messages into notification 1, whose content intent points at a
 * receiver or activity chosen by the push code and login state. DownloadService fetches an offered
 * update into external storage under ongoing notification 0 and starts the installer. A
 * connectivity broadcast with no network shows a warning dialog. setUp resets AppStatics and
 * starts a new server before each test, and push, custom and notified build a push and read back
 * the notification.
 */
package com.tl.sun.service;

import static com.tl.sun.ui.activity.OldMainScreen.app;
import static com.tl.sun.ui.activity.OldMainScreen.next;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;

import com.tl.sun.AppSettings;
import com.tl.sun.AppStatics;
import com.tl.sun.StandInTestRunner;
import com.tl.sun.broadcastreceiver.PackageReceiver;
import com.tl.sun.broadcastreceiver.RemindReceiver;
import com.tl.sun.broadcastreceiver.URLReceiver;
import com.tl.sun.module.update.DownloadService;
import com.tl.sun.server.Backend;
import com.tl.sun.server.MainLooper;
import com.tl.sun.server.StandInServer;
import com.tl.sun.ui.activity.BindPhoneActivity;
import com.tl.sun.ui.activity.MainActivity;
import com.tl.sun.ui.activity.OldMainScreen;
import com.tl.sun.ui.activity.SplashActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;

/** The old version's services and receivers: the heartbeat, push messages, the update download, the network warning. */
@RunWith(StandInTestRunner.class)
public class OldServicesTest {
    private StandInServer server;
    /**
     * The server's backend, used both to seed accounts, downloads and version data and to inspect
     * what the app sent, such as heartbeats.
     */
    private Backend backend;

    @Before
    public void setUp() {
        // Reset comes before the server starts so app-wide static state from an earlier test does
        // not leak into this one.
        AppStatics.reset();
        server = StandInServer.start();
        backend = server.backend();
        backend.addAccount("alice", "secret1");
    }

    @Test
    public void theHeartbeatReportsTheSessionUntilTheServiceStops() {
        OldMainScreen.logIn("alice", "secret1");
        // The session id is read after logging in, so the heartbeat check can look for exactly
        // that key among the backend's heartbeats.
        String session = com.tl.sun.manager.SessionManager.getInstance().getSessionId();
        ServiceController<BeatService> beat = Robolectric.buildService(BeatService.class).create();
        MainLooper.until("the heartbeat", () -> backend.heartbeats.containsKey(session));
        beat.destroy();
        // The test takes a null timer after destroy as proof that the service has stopped
        // scheduling beats.
        assertNull(beat.get().timer);
    }

    /** Umeng's part: a push message with this custom content handed to the app's push service. */
    private static void push(String custom) throws Exception {
        // nanoTime makes the msg_id differ on every call, so two pushes in one test carry distinct
        // ids.
        JSONObject message = new JSONObject().put("msg_id", "m" + System.nanoTime()).put("body", new JSONObject().put("custom", custom));
        // The message travels as the "body" extra, and handleIntent below runs the service's work
        // on the test thread before push returns.
        Intent intent = new Intent(app(), MyPushIntentService.class).putExtra("body", message.toString());
        Robolectric.buildIntentService(MyPushIntentService.class, intent).create().handleIntent();
    }

    /** The custom content of a push: the first field under the key the app reads it by. */
    private static String custom(String code, JSONObject data) throws Exception {
        // Puts the title and text into the caller's data object itself. The code picks the target:
        // "1" a link, "2" the main screen or another app, "4" an activity named in data.
        return new JSONObject().put("", "0").put("code", code).put("data", data.put("title", "太阳").put("text", "通知")).toString();
    }

    private static PendingIntent notified() {
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // Pushes post under id 1, so a later push replaces the earlier notification and this
        // always reads the newest.
        Notification notification = shadowOf(manager).getNotification(1);
        // Checking the title taken from custom's data shows the notification came from a push
        // built here.
        assertEquals("太阳", shadowOf(notification).getContentTitle().toString());
        return notification.contentIntent;
    }

    @Test
    public void aPushCountsItsClickRaisesTheBadgeAndALinkOpensInTheBrowser() throws Exception {
        push(custom("1", new JSONObject().put("android_url", "http://news.example/today")));
        PendingIntent link = notified();
        assertEquals(URLReceiver.class.getName(), shadowOf(link).getSavedIntent().getComponent().getClassName());
        // click_count already reads 1 before the link is sent, so it is recorded when the
        // notification is handled, not when it is tapped.
        assertEquals(1, app().getSharedPreferences("umeng_track", Context.MODE_PRIVATE).getInt("click_count", 0));
        link.send();
        // The PendingIntent reaches URLReceiver through the main looper, so time is advanced
        // before looking for the started browser activity.
        MainLooper.advance(100);
        Intent browser = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://news.example/today", browser.getDataString());

        push(custom("1", new JSONObject().put("android_url", "http://news.example/more")));
        // After this second push the badger count reads 3. Entering through OldMainScreen.main
        // then clears every key of the count preferences.
        assertEquals(3, app().getSharedPreferences("count", Context.MODE_PRIVATE).getInt("badger", 0));
        OldMainScreen.main("alice", "secret1");
        assertEquals(0, app().getSharedPreferences("count", Context.MODE_PRIVATE).getAll().size());
    }

    @Test
    public void aPushOpensTheMainScreenWhenLoggedInElseTheOtherApp() throws Exception {
        // With no login, code "2" aims the notification at PackageReceiver, with the other app's
        // package in the "package" extra.
        push(custom("2", new JSONObject()));
        PendingIntent other = notified();
        Intent wake = shadowOf(other).getSavedIntent();
        assertEquals(PackageReceiver.class.getName(), wake.getComponent().getClassName());
        String otherApp = wake.getStringExtra("package");
        // A launcher activity is registered for that package so the package manager can resolve
        // its launch intent; otherwise nothing would be started to check.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(otherApp);
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = otherApp;
        info.activityInfo.name = otherApp + ".Start";
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(launch, info);
        other.send();
        MainLooper.advance(100);
        assertEquals(otherApp + ".Start", shadowOf(app()).getNextStartedActivity().getComponent().getClassName());

        // Once logged in, the same code "2" targets MainActivity instead.
        OldMainScreen.logIn("alice", "secret1");
        push(custom("2", new JSONObject()));
        assertEquals(MainActivity.class.getName(), shadowOf(notified()).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void anActivityPushOpensTheBindScreenOrTheExpiryReminder() throws Exception {
        OldMainScreen.logIn("alice", "secret1");
        // The "activity" value chooses the target: "bind_phone" opens BindPhoneActivity and
        // "three_expire" goes to RemindReceiver.
        push(custom("4", new JSONObject().put("activity", "bind_phone")));
        assertEquals(BindPhoneActivity.class.getName(), shadowOf(notified()).getSavedIntent().getComponent().getClassName());
        push(custom("4", new JSONObject().put("activity", "three_expire")));
        assertEquals(RemindReceiver.class.getName(), shadowOf(notified()).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void theUpdateOfferedAtStartIsDownloadedWithItsNotificationAndHandedToTheInstallerAndAFailedOneEndsItsNotification() throws Exception {
        // 96 KiB of bytes from a fixed seed, so the saved file can be compared byte for byte with
        // what the server served.
        byte[] apk = new byte[96 * 1024];
        new Random(7).nextBytes(apk);
        backend.downloads.put("tlsun-1.1.apk", apk);
        // Version code 2 with name 1.1 is the offer the splash screen's update prompt shows in
        // this test.
        backend.latestVersionCode = 2;
        backend.latestVersionName = "1.1";
        AppSettings.getInstance().setGuideShowing(true);
        // the system's part: the service that bindService reaches
        Intent intent = new Intent(app(), DownloadService.class).putExtra("download_url", StandInServer.BASE_URL + "download/tlsun-1.1.apk");
        // Robolectric does not start a service on bindService, so the test creates DownloadService
        // itself and registers its binder for that component, letting the prompt's bind reach it.
        DownloadService service = Robolectric.buildService(DownloadService.class, intent).create().get();
        shadowOf(app()).setComponentNameAndServiceForBindService(new ComponentName(app(), DownloadService.class), service.onBind(intent));
        Robolectric.buildActivity(SplashActivity.class).setup();
        MainLooper.until("the update prompt", () -> ShadowDialog.getLatestDialog() != null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // Runs at most 50 main-looper tasks one by one and stops as soon as notification 0 exists,
        // so its ongoing state is seen before the download can finish.
        for (int task = 0; task < 50 && shadowOf(manager).getNotification(0) == null; task++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // The flags must equal FLAG_ONGOING_EVENT exactly, so no other flag is set on the progress
        // notification.
        assertEquals(Notification.FLAG_ONGOING_EVENT, shadowOf(manager).getNotification(0).flags);

        Intent install = null;
        // The download finishes off the test thread, so this polls for up to ten seconds of real
        // time, skipping any started activity that is not ACTION_VIEW.
        long end = System.currentTimeMillis() + 10_000;
        while (install == null || !Intent.ACTION_VIEW.equals(install.getAction())) {
            assertTrue("the installer", System.currentTimeMillis() < end);
            MainLooper.advance(100);
            install = shadowOf(app()).getNextStartedActivity();
        }
        assertEquals("application/vnd.android.package-archive", install.getType());
        File file = new File(Environment.getExternalStorageDirectory(), "tlsun/download/tlsun-1.1.apk");
        // The installer receives a FileProvider content URI for the file under external storage,
        // not a file path.
        assertEquals("content://com.tl.sun.fileprovider/external/tlsun/download/tlsun-1.1.apk", install.getDataString());
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
        // The progress notification is cancelled once the file is complete.
        assertNull(shadowOf(manager).getNotification(0));

        // a download the server does not have takes its notification away
        Intent missing = new Intent(app(), DownloadService.class).putExtra("download_url", StandInServer.BASE_URL + "download/tlsun-9.9.apk");
        // The second service is driven through its binder's start without the splash prompt; the
        // file it asks for is absent from the backend's downloads.
        DownloadService failing = Robolectric.buildService(DownloadService.class, missing).create().get();
        ((DownloadService.DownloadBinder) failing.onBind(missing)).start();
        // The notification still goes up as ongoing before the failure is known.
        assertEquals(Notification.FLAG_ONGOING_EVENT, shadowOf(manager).getNotification(0).flags);
        MainLooper.until("the failed download's notification gone", () -> shadowOf(manager).getNotification(0) == null);
        // The request appears in the server log, so the notification's removal follows a fetch
        // that was actually attempted.
        assertTrue(server.log.contains("GET /download/tlsun-9.9.apk"));
    }

    @Test
    public void losingTheNetworkWarnsAndOffersTheSettings() {
        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both Wi-Fi and mobile are marked disconnected so the device has no network at all.
        for (int type : new int[]{ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
            shadowOf(connectivity).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0, true,
                    NetworkInfo.State.DISCONNECTED));
        }
        // The connectivity broadcast is what makes the app check the network and show the warning.
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        MainLooper.advance(100);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("您的网络已断开,请检查您的网络设置", shadowOf(dialog).getMessage().toString());
        // The negative button leads to the system settings screen.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        MainLooper.advance(100);
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(app()).getNextStartedActivity().getAction());

        // a device with Wi-Fi alone: no mobile network at all
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        MainLooper.advance(100);
        assertNotSame(dialog, ShadowDialog.getLatestDialog());
        assertEquals("您的网络已断开,请检查您的网络设置", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
    }
}
