/*
 * Downloads an APK from a URL given in the bind intent, shows its progress in an ongoing
 * status-bar notification, and then hands the file to the installer. Clients bind, and onBind
 * reads the URL and title and builds the target path. DownloadBinder.start then shows the
 * notification and runs downloadTask on a worker thread, which streams the file in downloadFile.
 * downloadFile reports back through the main-thread handler: 1 with a percent in arg1, 0 when
 * done, and 2 (sent from downloadTask) on any exception. An optional DownloadCallback gets the
 * same percents directly from the worker thread.
 */
package com.tl.sun.module.update;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.widget.RemoteViews;

import com.tl.sun.ActivityStack;
import com.tl.sun.R;
import com.tl.sun.common.CommonConfig;
import com.tl.sun.ui.activity.MainActivity;
import com.tl.sun.utils.core.FileInstaller;
import com.tl.sun.utils.core.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadService extends Service {
    /**
     * Set through DownloadBinder.setListener; onProgress is called on the download thread, not the
     * main thread, with the same stepped percent the notification shows.
     */
    private DownloadCallback listener;//下载回调
    private final String downloadTag = "download";

    private NotificationManager notificationManager;// 状态栏通知管理
    private Handler handler;// Handler对象
    private DownloadBinder binder;
    private Context context;//上下文引用
    private String downloadUrl;// 下载APK文件地址
    private String title = "";// 消息栏显示的标题
    /**
     * Starts as the download directory; onBind appends the file name taken from the URL, and both
     * downloadTask and installApk read the resulting full path.
     */
    private String filePath = CommonConfig.downloadDir;// 下载完成APK储存的路径
    private int progress;// 进度条进度
    private Notification notification;// 状态栏通知
    private boolean downloadCompleted;// 下载成功标记
    private boolean finished = false;// 下载完成标记
    private Thread downloadThread;// 下载线程对象

    public DownloadService() {
        context = this;
        // Built in the constructor, which Android runs on the main thread, so the no-argument
        // Handler uses the main looper and every notification change below runs there even though
        // the messages come from the worker thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:// 下载完成
                        notificationManager.cancel(0);
                        installApk();
                        break;
                    case 1:// 正在下载，更新进度条
                        int rate = msg.arg1;
                        // Below 100 the custom RemoteViews are updated in place; at 100 the
                        // notification becomes auto-cancel, loses its custom view, and the service
                        // stops itself.
                        if (rate < 100) {
                            // Depends on showNotification having already set notification, which
                            // DownloadBinder.start guarantees by calling it before the thread
                            // starts.
                            RemoteViews contentView = notification.contentView;
                            contentView.setTextViewText(R.id.tv_download_state, title + "(" + rate+ "%)");
                            contentView.setProgressBar(R.id.pb_download, 100,rate, false);
                        } else {// 下载完毕后变换通知形式
                            notification.flags = Notification.FLAG_AUTO_CANCEL;
                            notification.contentView = null;
                            Intent intent = new Intent(context, ActivityStack.getInstance().getTopActivity().getClass());
                            intent.putExtra("completed", "yes");
                            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                            finished = true;
                            stopSelf();// 停掉服务自身
                        }
                        notificationManager.notify(0, notification);
                        break;
                    case 2://下载失败
                        notificationManager.cancel(0);
                        break;
                }
            }
        };
    }

    @Override
    public IBinder onBind(Intent intent) {
        downloadUrl = intent.getStringExtra("download_url");// 获取传递过来的下载地址
        // The path comes from the download directory plus the URL's last segment, e.g. a URL
        // ending in /app.apk gives downloadDir + "/app.apk".
        filePath = filePath + getFileName(downloadUrl);
        title = String.format(title, intent.getStringExtra("title"));
        return binder;
    }

    /**@param url
     * 获取url地址中文件名称*/
    private String getFileName(String url){
        String fileName = "";
        if (null != url && !StringUtils.isEmpty(url)) {
            // The substring starts at the last slash, so the slash itself is kept; that is what
            // joins the name to the directory in onBind.
            fileName = url.substring(url.lastIndexOf("/"));
        }
        return fileName;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Created here because Android runs onCreate before onBind, so onBind always returns a
        // ready binder.
        binder = new DownloadBinder();
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        stopForeground(true);
    }

    private Runnable downloadTask = new Runnable() {
        @Override
        public void run() {
            // Only the download directory is created; the APK file itself is created by the
            // FileOutputStream in downloadFile.
            File file = new File(CommonConfig.downloadDir);
            if(!file.exists()) file.mkdirs();
            File apkFile = new File(filePath);
            try {
                downloadFile(downloadUrl, apkFile);//从网络下载文件
            } catch (Exception e) {
                e.printStackTrace();
                handler.sendEmptyMessage(2);
            }
        }
    };

    /**
     * 启动下载
     */
    private void startDownload() {
        downloadCompleted = false;
        startDownloadThread();
    }

    /**
     * 创建版本更新通知
     */
    @SuppressWarnings("deprecation")
    private void showNotification() {
        long when = System.currentTimeMillis();
        notification = new Notification(R.drawable.app_logo, "", when);
        notification.flags = Notification.FLAG_ONGOING_EVENT;// ongoing事件（不能清除）
        RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.download_notification_show);
        remoteViews.setTextViewText(R.id.tv_download_state, title);
        notification.contentView = remoteViews;
        Intent intent = new Intent(this, MainActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,PendingIntent.FLAG_UPDATE_CURRENT);
        notification.contentIntent = pendingIntent;
        notificationManager.notify(0, notification);
    }

    /**
     * 启动下载线程
     */
    private void startDownloadThread() {
        downloadThread = new Thread(downloadTask);
        downloadThread.start();
    }

    /**
     * 安装APK文件
     */
    private void installApk() {
        // A missing file makes this a silent no-op, so a failed or empty path never reaches the
        // installer.
        File apkFile = new File(filePath);
        if (!apkFile.exists())  return;
        FileInstaller.install(context,apkFile);
    }

    /**
     * 从服务器下载文件
     *
     * @param httpUrl服务路径
     * @param file将文件保存到本地的文件
     * @return long文件大小
     * @throws Exception
     */
    public long downloadFile(String httpUrl, File file) throws Exception {
        URL url = new URL(httpUrl);
        HttpURLConnection urlConnection = null;
        InputStream is = null;
        FileOutputStream fileOutputStream = null;
        long fileSize = 0;// 下载文件大小
        try {
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestProperty("User-Agent", "PacificHttpClient");
            // 设置超时为10秒
            urlConnection.setConnectTimeout(10 * 1000);
            urlConnection.setReadTimeout(20 * 1000);
            // Read before streaming to compute percents; HttpURLConnection returns -1 when the
            // length is unknown, and then every computed progress is negative, so only the first
            // update fires.
            int totaltLength = urlConnection.getContentLength();
            // Only 404 is rejected here; other error statuses make getInputStream throw an
            // IOException, which also ends in message 2.
            if (urlConnection.getResponseCode() == 404) throw new Exception("fail!");
            is = urlConnection.getInputStream();
            //输出流路径
            fileOutputStream = new FileOutputStream(file, false);
            byte buffer[] = new byte[1024];
            int readsize = 0;
            int percent = 0;
            while ((readsize = is.read(buffer)) > 0) {
                fileOutputStream.write(buffer, 0, readsize);
                fileSize += readsize;
                int progress = (int) (fileSize * 100L / totaltLength);
                // The first chunk always reports 4; afterwards percent steps by 4 only once real
                // progress passes it by more than 4. For 100000 bytes, 9000 read gives progress 9
                // > 8, so percent moves from 4 to 8.
                if (percent == 0 || progress - 4 > percent) {
                    percent += 4;
                    Message message = handler.obtainMessage();
                    message.what = 1;
                    message.arg1 = percent;
                    handler.sendMessage(message);
                    if(listener != null) {
                        listener.onProgress(percent);
                    }
                }
            }
            // 下载完成
            handler.sendEmptyMessage(0);
            downloadCompleted = true;
        } finally {
            // Runs on success and on failure, so the connection and both streams are released
            // before the exception reaches downloadTask.
            if (urlConnection != null) urlConnection.disconnect();
            if (is != null) is.close();
            if (fileOutputStream != null) fileOutputStream.close();
        }
        return fileSize;
    }

    public class DownloadBinder extends Binder {
        /**
         * 开始下载
         */
        public void start() {
            // A second start while the worker thread is still running is ignored, so the
            // notification and download are not duplicated.
            if (downloadThread != null && downloadThread.isAlive()) return;
            progress = 0;
            // Must come before the download starts, because progress messages update this
            // notification's content view.
            DownloadService.this.showNotification();

            new Thread() {
                @Override
                public void run() {
                    DownloadService.this.startDownload();
                }
            }.start();
        }

        public void setListener(DownloadCallback listener){
            DownloadService.this.listener = listener;
        }
    }
}
