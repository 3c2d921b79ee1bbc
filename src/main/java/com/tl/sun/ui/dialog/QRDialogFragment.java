/*
 * Shows a dialog with a QR code fetched from the server and logs the user in once that code is
 * scanned. onCreateDialog binds the image view and posts to wx/get_qr; on a ret of "0" the
 * returned QrEneity is kept in qrInfo, its image is loaded into the view and a timer starts
 * polling. Each poll posts qrInfo's sence_id to wx/scan_qr, and the first reply with ret "0" fills
 * SessionManager and UserInfoManager from the returned session, opens MainActivity and finishes
 * the host. Every request carries the tag "qr", which the poll task uses to cancel them when it
 * gives up, and onDestroyView stops the timer.
 */
package com.tl.sun.ui.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.utils.LogUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.tl.sun.AppContext;
import com.tl.sun.R;
import com.tl.sun.manager.SessionManager;
import com.tl.sun.manager.UserInfoManager;
import com.tl.sun.model.BaseModel;
import com.tl.sun.model.QrEneity;
import com.tl.sun.model.SessionEnetity;
import com.tl.sun.model.UserEnetity;
import com.tl.sun.ui.activity.MainActivity;
import com.tl.sun.utils.ToastUtils;

import java.lang.reflect.Type;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Response;

public class QRDialogFragment extends DialogFragment {
    @Bind(R.id.iv_qr_pic)
    ImageView mIvQrPic;
    /**
     * Set only by a successful wx/get_qr reply, and polling starts only after that, so
     * checkScanStatus always finds it set.
     */
    private QrEneity qrInfo;
    protected Timer pollTimer;
    protected PollTask pollTask;
    /**
     * Starts at 1 and is raised before each check, so the timer's runs see 2, 3 and so on; runs
     * that reach values up to 20 poll, which makes 19 checks, and the 20th run, at 21, gives up.
     */
    private int pollCount = 1;

    /**
     * The arguments bundle is empty; the fragment needs no input because it fetches its own code.
     */
    public static QRDialogFragment newInstance() {
        Bundle bundle = new Bundle();
        QRDialogFragment fragment = new QRDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.Dialog_Tips);
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_qr, null);
        builder.setView(view);
        builder.setCancelable(true);
        // Binding happens before requestQrCode, so mIvQrPic is in place by the time the image
        // reply arrives.
        ButterKnife.bind(this, view);

        requestQrCode();

        return builder.create();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        // -1 is MATCH_PARENT, so the window spans the screen width; this runs after super.onStart
        // has shown the dialog, when its window exists.
        layoutParams.width = -1;
        window.setAttributes(layoutParams);
    }

    /**
     * 开启轮询扫描结果
     */
    private void startPolling() {
        //定时任务,延迟1秒后每3秒执行一次
        pollTimer = new Timer(true);
        // Timer(true) runs on a daemon thread, so PollTask.run and each checkScanStatus call
        // execute off the main thread.
        pollTask = new PollTask();
        // With a 1000 ms delay and a 3000 ms period, run n fires at 1 + 3(n - 1) seconds, so the
        // 20th run, which stops polling, comes about 58 seconds after polling starts.
        pollTimer.schedule(pollTask, 1000, 3000);
    }

    private void requestQrCode() {
        PostRequest entityRequest = OkGo.post(AppContext.getInstance().getBaseUrl() + "wx/get_qr");
        // The "qr" tag lets PollTask cancel this request together with any pending scan checks.
        entityRequest.tag("qr");
        entityRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // The dialog may have been closed while the code was on its way.
                if (getActivity() == null) {
                    return;
                }
                Gson gson = new Gson();
                Type type = new TypeToken<BaseModel<QrEneity>>() {
                }.getType();
                BaseModel model;
                try {
                    model = gson.fromJson(s, type);
                } catch (JsonSyntaxException e) {
                    // If data does not fit QrEneity, Gson throws; reparsing as a raw BaseModel
                    // still yields ret and msg for the toast below.
                    model = gson.fromJson(s, BaseModel.class);
                }
                if (model.getRet().equals("0")) {
                    qrInfo = (QrEneity) model.getData();
                    LogUtils.e("图片连接：" + qrInfo.getImageUrl());
                    Glide.with(getActivity()).load(qrInfo.getImageUrl()).into(mIvQrPic);
                    startPolling();//开启二维码是否扫描的轮询
                } else {
                    // A non-zero ret shows the server message and starts no polling, so the dialog
                    // stays open without a code.
                    ToastUtils.show(model.getMsg());
                }
            }
        });
    }

    private void checkScanStatus() {
        PostRequest postRequest = OkGo.post(AppContext.getInstance().getBaseUrl() + "wx/scan_qr");
        // Sends the sence_id from the wx/get_qr reply, so the server checks the same code this
        // dialog shows.
        postRequest.params("sence_id", qrInfo.getSenceId());
        postRequest.tag("qr");
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // A scan reported after the dialog was closed does not log in.
                if (getActivity() == null) {
                    return;
                }
                Gson gson = new Gson();
                // A raw parse first reads ret without needing data to fit SessionEnetity; any
                // non-zero ret is ignored and the next timer run asks again.
                BaseModel model = gson.fromJson(s, BaseModel.class);
                if (model.getRet().equals("0")) {
                    Type type = new TypeToken<BaseModel<SessionEnetity>>() {
                    }.getType();
                    try {
                        model = gson.fromJson(s, type);
                    } catch (JsonSyntaxException e) {
                        model = gson.fromJson(s, BaseModel.class);
                    }

                    SessionEnetity sessionEnetity = (SessionEnetity) model.getData();
                    SessionManager.getInstance().setSession(sessionEnetity.getSession());
                    UserEnetity userEnetity = sessionEnetity.getUserInfo();

                    SessionManager.getInstance().setLoginType("0");
                    UserInfoManager.getInstance().setAwardFlag(userEnetity.getAward_flag());
                    UserInfoManager.getInstance().setId(userEnetity.getId());
                    UserInfoManager.getInstance().setUsername(userEnetity.getUsername());
                    UserInfoManager.getInstance().setNickName(userEnetity.getNick_name());
                    UserInfoManager.getInstance().setChange(userEnetity.getChange());
                    UserInfoManager.getInstance().setEmail(userEnetity.getEmail());
                    UserInfoManager.getInstance().setPhone(userEnetity.getPhone());
                    UserInfoManager.getInstance().setMoney(Double.valueOf(userEnetity.getMoney()));
                    UserInfoManager.getInstance().setLastTime(userEnetity.getLast_time());
                    UserInfoManager.getInstance().setLastTimeType(userEnetity.getLast_time_type());
                    UserInfoManager.getInstance().setStatus(userEnetity.getStatus());
                    UserInfoManager.getInstance().setToken(userEnetity.getToken());
                    UserInfoManager.getInstance().setNVipTime(userEnetity.getnVipTime());
                    UserInfoManager.getInstance().setSVipTime(userEnetity.getsVipTime());
                    UserInfoManager.getInstance().setCoupon(userEnetity.getCoupoum());
                    UserInfoManager.getInstance().setOrigin(userEnetity.getOrigin());
                    UserInfoManager.getInstance().setLogin(true);
                    UserInfoManager.getInstance().setThreeDayExpire(userEnetity.getThreeDayExpire());
                    SessionManager.getInstance().setLoggedIn(true);
                    SessionManager.getInstance().setShowName(userEnetity.getShowNmae());
                    SessionManager.getInstance().setRadiusPass(userEnetity.getRadiusPass());
                    // save runs after every setter above, so it sees the complete session and user
                    // state.
                    SessionManager.getInstance().save(getActivity());

                    //跳入主界面
                    Intent intent = new Intent(getActivity(), MainActivity.class);
                    startActivity(intent);
                    // getActivity is still non-null here because of the check at the top of this
                    // callback; the host is finished and the dialog dismissed once MainActivity is
                    // started.
                    getActivity().finish();
                    dismiss();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling the timer stops further runs of PollTask; requests already sent are not
        // cancelled here.
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
        }
        ButterKnife.unbind(this);
    }

    //根据定时任务进行轮询查询是否扫码
    protected class PollTask extends TimerTask {
        @Override
        public void run() {
            pollCount++;
            //超过20次后停止轮询并关闭对话框
            if (pollCount > 20) {
                // Cancels any pending request tagged "qr", the code fetch and scan checks alike.
                OkGo.getInstance().cancelTag("qr");
                // The timer runs on its own thread, and the host may already have saved its state.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        dismissAllowingStateLoss();
                    }
                });
            } else {
                // Only starts an asynchronous request from the timer thread; its reply arrives
                // through the StringCallback.
                checkScanStatus();
            }
        }
    }
}
