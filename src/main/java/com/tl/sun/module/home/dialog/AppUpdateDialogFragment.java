/*
 * Full-screen, non-cancelable dialog that either offers an app update described by an UpdateEntity
 * or, when needUpdate is false, states that the running version is current. onCreate reads the
 * arguments set by newInstance, and onCreateView fills the views from them. The submit click
 * downloads the APK with OkGo into ServerUrls.rootDir under apkName, then launches the system
 * installer through installApk. The download is tagged with the fragment so onDestroy can cancel
 * it, and closing posts an "update" MessageInfo on the EventBus before dismissing.
 */
package com.tl.sun.module.home.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.tl.sun.AppContext;
import com.tl.sun.R;
import com.tl.sun.config.ServerUrls;
import com.tl.sun.holder.MessageInfo;
import com.tl.sun.model.entity.UpdateEntity;
import com.tl.sun.widget.UpdataAPPProgressBar;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class AppUpdateDialogFragment extends DialogFragment implements DialogInterface.OnKeyListener {

    @BindView(R.id.tv_update_version)
    TextView mTvUpdateVersion;
    @BindView(R.id.tv_update_content)
    TextView mTvUpdateContent;
    @BindView(R.id.uapb_update_progress)
    UpdataAPPProgressBar mUapbUpdateProgress;
    @BindView(R.id.ll_update_progress)
    LinearLayout mLlUpdateProgress;
    @BindView(R.id.tv_update_submit)
    TextView mTvUpdateSubmit;
    @BindView(R.id.rl_update_close)
    RelativeLayout mRlUpdateClose;
    @BindView(R.id.view_bottom)
    View mViewBottom;
    @BindView(R.id.rl_updata)
    RelativeLayout mRlUpdata;

    /**
     * Set in onCreateView only on the update path. The download target and installApk both use it
     * as the file name.
     */
    String apkName;

    private UpdateEntity updateEntity;

    /**
     * 是否需要更新 false 已经是最新的版本
     * true 需要更新
     */
    private boolean needUpdate;

    public static AppUpdateDialogFragment newInstance(UpdateEntity log, boolean needUpdate) {
        Bundle args = new Bundle();
        args.putSerializable("model", log);
        args.putBoolean("need_updata", needUpdate);

        AppUpdateDialogFragment fragment = new AppUpdateDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, updateEntity stays null and needUpdate stays false, which selects the
        // up-to-date layout.
        if(ObjectUtils.isNotEmpty(getArguments())) {
            updateEntity = (UpdateEntity) getArguments().getSerializable("model");
            needUpdate = getArguments().getBoolean("need_updata", false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().setCanceledOnTouchOutside(false);
        View view = inflater.inflate(R.layout.dialog_update, container, false);
        ButterKnife.bind(this, view);

        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.color.reveal_five);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;

        window.setAttributes(lp);

        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);

        getDialog().setOnKeyListener(this);
        // On the update path, the close view is hidden when forceUpdate is the string "true", so a
        // forced update leaves downloading as the only action.
        if(needUpdate) {
            mTvUpdateContent.setText(updateEntity.getDesc());
            mTvUpdateVersion.setText(updateEntity.getShowVersion());
            if(updateEntity.getForceUpdate().equals("true")) {
                mRlUpdateClose.setVisibility(View.GONE);
            } else {
                mRlUpdateClose.setVisibility(View.VISIBLE);
            }
            // Joins the app name, the shown version and ".apk". For example, "App" and "1.2.0"
            // give "App1.2.0.apk".
            apkName = getActivity().getResources().getString(R.string.app_name) + updateEntity.getShowVersion() + ".apk";
        } else {
            // Up-to-date path: shows the installed version name prefixed with V and a centred
            // fixed message at size 15, hides mRlUpdata and shows mViewBottom.
            mTvUpdateVersion.setText("V" + AppUtils.getAppVersionName());
            mTvUpdateContent.setText("当前已经是最新版本");

            mTvUpdateContent.setGravity(Gravity.CENTER);
            mTvUpdateVersion.setTextSize(15);
            mTvUpdateContent.setTextSize(15);

            mViewBottom.setVisibility(View.VISIBLE);
            mRlUpdata.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * 按返回键，无效果
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    @OnClick({R.id.tv_update_submit, R.id.rl_update_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_update_submit:
                // Swaps the submit button for the progress bar. After the request starts, close is
                // hidden so the dialog cannot be left mid-download.
                mTvUpdateSubmit.setVisibility(View.GONE);
                mLlUpdateProgress.setVisibility(View.VISIBLE);
                OkGo.<File>get(updateEntity.getDownloadPath()).tag(this)
                        .execute(new FileCallback(ServerUrls.rootDir, apkName) {
                    @Override
                    public void downloadProgress(Progress progress) {
                        super.downloadProgress(progress);
                        // fraction runs from 0 to 1 and is rounded to a whole percent, so 0.456
                        // becomes 46.
                        int value = Math.round(progress.fraction * 100);
                        mUapbUpdateProgress.setProgress(value);
                    }

                    @Override
                    public void onSuccess(Response<File> response) {
                        // Installs from the same directory and file name the download was saved
                        // under.
                        installApk(getActivity(), ServerUrls.rootDir, apkName);
                    }

                    @Override
                    public void onError(Response<File> response) {
                        super.onError(response);
                        // On failure the submit button comes back for a retry. Close returns only
                        // for non-forced updates, matching onCreateView.
                        mLlUpdateProgress.setVisibility(View.GONE);
                        mTvUpdateSubmit.setVisibility(View.VISIBLE);
                        if(!updateEntity.getForceUpdate().equals("true")) {
                            mRlUpdateClose.setVisibility(View.VISIBLE);
                        }
                    }

                });
                mRlUpdateClose.setVisibility(View.GONE);
                break;
            case R.id.rl_update_close:
                // Tells subscribers the update dialog was closed, then dismisses it.
                EventBus.getDefault().post(new MessageInfo("update"));
                dismiss();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Cancels any download tagged with this fragment so its callbacks stop once the fragment
        // is destroyed.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }

    /**
     * Builds an ACTION_VIEW intent for rootDir/apkName with the APK MIME type. The NEW_TASK flag
     * lets it start from any Context, not only an activity.
     */
    public static void installApk(Context context, String rootDir, String apkName) {
        File apkFile = new File(rootDir, apkName);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From API 24, file URIs may not be exposed to other apps. A FileProvider content URI with
        // a read grant is used there, with the package name plus ".fileprovider" as its authority.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri fileUri = FileProvider.getUriForFile(context, AppContext.getInstance().getPackageName() + ".fileprovider", apkFile);//在AndroidManifest中的android:authorities值
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(fileUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }
}
