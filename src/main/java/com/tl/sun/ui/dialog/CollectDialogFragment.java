/*
 * Shows a full-width dialog at the bottom of the screen that lists groups fetched from
 * pond/group_list. The user can pick a group, delete one, or, when type is "1", open an add
 * dialog. newInstance stores type in the arguments, onCreate reads it back, and onCreateDialog
 * inflates the layout, binds views and calls setupViews, which wires the listeners and starts
 * loadGroups. The collects list is shared by the adapter and every callback. Each reload clears
 * and refills it, starting with an entry of id 0, and requests are tagged "collect" so
 * onDestroyView can cancel any still pending.
 */
package com.tl.sun.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.utils.EmptyUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.tl.sun.AppContext;
import com.tl.sun.HeaderUtils;
import com.tl.sun.R;
import com.tl.sun.event.CollectSelectedEvent;
import com.tl.sun.helper.UIHelper;
import com.tl.sun.model.CollectEntity;
import com.tl.sun.model.base.BaseEntity;
import com.tl.sun.ui.adapter.CollectAdapter;
import com.tl.sun.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class CollectDialogFragment extends DialogFragment {

    @Bind(R.id.rl_model_collect_add)
    RelativeLayout mRlModelCollectAdd;
    @Bind(R.id.rv_model_collect)
    RecyclerView mRvModelCollect;
    @Bind(R.id.tv_dialog_edit)
    TextView mTvEdit;
    /**
     * This list is the adapter's data; loadGroups and the edit toggle change it in place, so the
     * adapter must be told after each change.
     */
    private List<CollectEntity> collects = new ArrayList<>();
    private CollectAdapter adapter;
    /**
     * True while the list shows its delete controls; a click copies it onto every entry through
     * setShow, and a successful delete resets it to false.
     */
    private boolean editing = false;

    /**
     * Read from the arguments; "1" shows the add row and also decides its later visibility in
     * loadGroups.
     */
    private String type;

    /**
     * Putting type in the arguments lets it survive fragment recreation, and onCreate reads it
     * back from there.
     */
    public static CollectDialogFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        CollectDialogFragment collectDialogFragment = new CollectDialogFragment();
        collectDialogFragment.setArguments(args);
        return collectDialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // type is only set when arguments exist, and setupViews calls type.equals, so this
        // fragment must be created through newInstance.
        if (EmptyUtils.isNotEmpty(getArguments())) {
            type = getArguments().getString("type");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.Dialog_Tips);
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_collect_list, null);
        builder.setView(view);
        builder.setCancelable(false);
        // Views must be bound before setupViews, which reads all three of them.
        ButterKnife.bind(this, view);
        setupViews();
        return builder.create();
    }

    private void setupViews() {
        if (type.equals("1")) {
            mRlModelCollectAdd.setVisibility(View.VISIBLE);
        } else {
            mRlModelCollectAdd.setVisibility(View.GONE);
        }
        adapter = new CollectAdapter(collects);
        mRvModelCollect.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvModelCollect.setAdapter(adapter);
        // position indexes collects directly, so position 0 posts the leading id-0 entry; after
        // posting the selection with type, the dialog closes.
        mRvModelCollect.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                super.onItemClick(baseAdapter, view, position);
                org.greenrobot.eventbus.EventBus.getDefault().post(new CollectSelectedEvent(collects.get(position).getId(), type));
                dismiss();
            }

            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseAdapter, View view, int position) {

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter baseAdapter, View view, int position) {
                super.onItemChildClick(baseAdapter, view, position);
                // Only the delete child is handled; the group id is turned into a String for the
                // request parameter.
                switch (view.getId()) {
                    case R.id.rl_group_delete:
                        deleteGroup(collects.get(position).getId() + "");
                        break;
                }
            }
        });
        mRlModelCollectAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.showAddEtDialog(getActivity(), "1", "");
                dismiss();
            }
        });
        mTvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editing) {
                    editing = false;
                    mTvEdit.setText("");
                } else {
                    mTvEdit.setText("");
                    editing = true;
                }
                // Every entry, including the leading id-0 one, gets the new flag, and
                // notifyDataSetChanged redraws all rows because the items changed in place.
                for (int i = 0; i < collects.size(); i++) {
                    collects.get(i).setShow(editing);
                }
                adapter.notifyDataSetChanged();
            }
        });
        // Loading starts only after the adapter exists, because the success callback calls
        // adapter.setNewData.
        loadGroups();
    }

    private void loadGroups() {
        // Common headers are added to the shared OkGo instance before each request, in both
        // loadGroups and deleteGroup.
        OkGo.getInstance().addCommonHeaders(HeaderUtils.getHeaders(getActivity()));
        OkGo.<String>post(AppContext.getInstance().getBaseUrl() + "pond/group_list")
                .tag("collect")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Only a reply whose ret is 0 touches the list; any other reply leaves
                        // collects and the adapter as they were.
                        if (AppContext.parseBaseEntity(s).getRet() == 0) {
                            // reloads replace the previous groups
                            collects.clear();
                            Gson gson = new Gson();
                            BaseEntity<List<CollectEntity>> baseEntity = gson.fromJson(s, new TypeToken<BaseEntity<List<CollectEntity>>>() {
                            }.getType());
                            if (EmptyUtils.isNotEmpty(baseEntity.getData())) {
                                // A made-up entry with id 0 always goes first, ahead of the
                                // server's groups.
                                CollectEntity collectEntity = new CollectEntity();
                                collectEntity.setId(0);
                                collectEntity.setName("");
                                collects.add(collectEntity);
                                collects.addAll(baseEntity.getData());
                                if (type.equals("1")) {
                                    // The size counts the leading entry, so four groups give 5 and
                                    // keep the add row visible, while five groups give 6 and hide
                                    // it.
                                    if (collects.size() <= 5) {
                                        mRlModelCollectAdd.setVisibility(View.VISIBLE);
                                    } else {
                                        mRlModelCollectAdd.setVisibility(View.GONE);
                                    }
                                }
                                adapter.setNewData(collects);
                            } else {
                                // With no groups from the server, the list holds only the leading
                                // id-0 entry.
                                CollectEntity collectEntity = new CollectEntity();
                                collectEntity.setId(0);
                                collectEntity.setName("");
                                collects.add(collectEntity);
                                adapter.setNewData(collects);
                            }
                        }
                    }
                });
    }

    /**
     * On success this leaves edit mode and reloads the whole list instead of removing the row
     * locally; on failure it shows the server's message.
     */
    private void deleteGroup(String id) {
        OkGo.getInstance().addCommonHeaders(HeaderUtils.getHeaders(getActivity()));
        OkGo.<String>post(AppContext.getInstance().getBaseUrl() + "pond/del_group")
                .tag("collect")
                .params("", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        BaseEntity baseEntity = AppContext.parseBaseEntity(s);
                        if (baseEntity.getRet() == 0) {
                            mTvEdit.setText("");
                            editing = false;
                            loadGroups();
                        }else{
                            ToastUtils.show(baseEntity.getMsg());
                        }
                    }
                });
    }

    @Override
    public void onStart() {
        super.onStart();
        com.orhanobut.logger.Logger.d("", new Object[0]);
        // The window exists only after the dialog is created, so its gravity and width are set
        // here rather than in onCreateDialog.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.gravity = Gravity.BOTTOM;
        windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(windowParams);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending "collect" requests are cancelled before unbinding, so their callbacks never run
        // against fields that unbind sets to null.
        OkGo.getInstance().cancelTag("collect");
        ButterKnife.unbind(this);
    }
}
