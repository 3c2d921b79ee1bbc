/*
 * Shows a non-cancelable dialog with one text field, pinned to the bottom of the screen at full
 * width, that either creates a group or edits a line's remark. newInstance puts a mode string and
 * a line id into the arguments, onCreate reads them back, and both the title and the submit action
 * branch on whether the mode equals "1". On submit, the entered text is posted to a server
 * endpoint with shared headers. A reply with ret 0 is broadcast on the default EventBus and the
 * dialog dismisses itself; some error replies show the server message as a toast.
 */
package com.tl.sun.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.utils.EmptyUtils;
import com.blankj.utilcode.utils.LogUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.tl.sun.AppContext;
import com.tl.sun.HeaderUtils;
import com.tl.sun.R;
import com.tl.sun.event.CollectSelectedEvent;
import com.tl.sun.event.DialogEvent;
import com.tl.sun.model.GroupEntity;
import com.tl.sun.model.base.BaseEntity;
import com.tl.sun.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 鱼塘的dialog,收藏到分组/修改备注
 */
public class AddEtDialogFragment extends DialogFragment {


    @Bind(R.id.tv_title_add)
    TextView mTvTitleAdd;
    @Bind(R.id.tv_title_submit)
    TextView mTvTitleSubmit;
    @Bind(R.id.et_title_name)
    EditText mEtTitleName;

    /**
     * The mode comes from the arguments, and initTitle and onViewClicked call equals on it, so it
     * must be non-null by then.
     */
    private String addEt;//1-->收藏到分组     其他-->修改备注

    /**
     * Sent only in remark updates; the group path ignores it.
     */
    private String lineId;

    public static AddEtDialogFragment newInstance(String add_et, String line_id) {
        Bundle args = new Bundle();
        args.putString("add_et", add_et);
        args.putString("line_id", line_id);
        AddEtDialogFragment fragment = new AddEtDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When there are no arguments, addEt and lineId keep their null defaults.
        if (EmptyUtils.isNotEmpty(getArguments())) {
            addEt = getArguments().getString("add_et");
            lineId = getArguments().getString("line_id");
        }

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.Dialog_Tips);
        // Inflated with no parent; the AlertDialog supplies the container through setView.
        View v = getActivity().getLayoutInflater().inflate(R.layout.dialog_add_et, null);
        builder.setView(v);
        builder.setCancelable(false);
        // Binding must come before initTitle, which writes through the bound mTvTitleAdd.
        ButterKnife.bind(this, v);
        initTitle();
        return builder.create();
    }

    private void initTitle() {
        if (addEt.equals("1")) {
            mTvTitleAdd.setText("收藏到分组");
        } else {
            mTvTitleAdd.setText("修改备注");
        }
        LogUtils.e("打开了");
    }


    @Override
    public void onStart() {
        super.onStart();
        // onStart runs after onCreateDialog, so getDialog() returns the built dialog, whose window
        // is stretched and moved here.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams l = window.getAttributes();
        l.gravity = Gravity.BOTTOM;
        l.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(l);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the three bound fields so the fragment stops holding the destroyed views.
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.tv_title_submit)
    public void onViewClicked() {
        // The text is sent as typed, so an empty field is still submitted.
        String et_name = mEtTitleName.getText().toString();
        if (addEt.equals("1")) {//添加分组
            addGroup(et_name);
        } else {
            updateRemark(et_name);
        }
    }

    /**
     * 添加分组
     *
     * @param et_name 分组名称
     */
    private void addGroup(final String et_name) {
        Map<String, String> map = new HashMap<>();
        map.put("name", et_name);
        map.put("type", "add");
        // Headers go onto the shared OkGo instance, so they also apply to later requests made
        // through it.
        OkGo.getInstance().addCommonHeaders(HeaderUtils.getHeaders(getActivity()));
        OkGo.post(AppContext.getInstance().getBaseUrl() + "pond/update_group").tag("et")
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The reply is parsed twice: first to read ret, then, when ret is 0, again
                        // with a TypeToken so that data comes back as a GroupEntity.
                        BaseEntity baseEntity = AppContext.parseBaseEntity(s);
                        if (baseEntity.getRet() == 0) {
                            baseEntity = new Gson().fromJson(s, new TypeToken<BaseEntity<GroupEntity>>() {
                            }.getType());
                            GroupEntity groupEntity = (GroupEntity) baseEntity.getData();
                            // The new group's id is broadcast with "1" before dismissing, so
                            // subscribers can select the created group.
                            EventBus.getDefault().post(new CollectSelectedEvent(groupEntity.getId(), "1"));

                            dismiss();
                        } else if (baseEntity.getRet() == -1) {
                            ToastUtils.show(baseEntity.getMsg());
                        }
                    }
                });

    }

    /**
     * 修改备注
     *
     * @param et_name 备注内容
     */
    private void updateRemark(final String et_name) {
        Map<String, String> map = new HashMap<>();
        map.put("line_id", lineId);
        map.put("remark", et_name);
        OkGo.getInstance().addCommonHeaders(HeaderUtils.getHeaders(getActivity()));
        OkGo.post(AppContext.getInstance().getBaseUrl() + "pond/remark_update").tag("ip")
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        BaseEntity baseEntity = AppContext.parseBaseEntity(s);
                        if (baseEntity.getRet() == 0) {

                            // Subscribers receive the text the user submitted, tagged "2", not a
                            // value from the server.
                            EventBus.getDefault().post(new DialogEvent("2", et_name));
                            dismiss();
                        } else {
                            ToastUtils.show(baseEntity.getMsg());
                        }
                    }

                });

    }
}
