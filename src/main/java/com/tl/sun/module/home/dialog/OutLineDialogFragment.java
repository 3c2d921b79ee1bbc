/*
 * Shows a full-screen notice with a caller-supplied title; back, outside touches and cancel cannot
 * close it. newInstance packs title and type into the arguments, onCreate unpacks them, and
 * onCreateView shows the title and keeps the close button only when type is 1. tv_close posts
 * IndexInfo(998) on EventBus before dismissing, while tv_know just dismisses. Both onCreate and
 * onSaveInstanceState strip the support FragmentManager's saved child-fragment state.
 */
package com.tl.sun.module.home.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.tl.sun.R;
import com.tl.sun.holder.IndexInfo;

import org.greenrobot.eventbus.EventBus;

/**
 * Package: com.tl.sun.module.home.dialog
 */
public class OutLineDialogFragment extends DialogFragment implements DialogInterface.OnKeyListener {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_close)
    TextView mTvClose;

    /**
     * Filled from the arguments in onCreate; if no arguments were set it stays null, and the title
     * view then shows empty text.
     */
    private String title;
    /**
     * Only the value 1 keeps tv_close visible; any other value, including the default 0, hides it.
     */
    private int type;
    public OutLineDialogFragment() {
    }

    public static OutLineDialogFragment newInstance(String title,int type) {
        Bundle args = new Bundle();
        OutLineDialogFragment fragment = new OutLineDialogFragment();
        args.putString("title",title);
        args.putInt("type",type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Removing this key before super.onCreate means no child fragments are restored from saved
        // state when the fragment is re-created.
        if (savedInstanceState != null) {
            savedInstanceState.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);
        if(ObjectUtils.isNotEmpty(getArguments())){
            title = (String) getArguments().get("title");
            // The int cast unboxes the value, so a bundle without "type" would throw; newInstance
            // always puts the key.
            type = (int) getArguments().get("type");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Strips the child-fragment state that super just wrote, matching the removal in onCreate.
        if(outState != null) {
            outState.remove("android:support:fragments");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().setCanceledOnTouchOutside(false);
        View v = inflater.inflate(R.layout.dialog_out_line, container, false);
        ButterKnife.bind(this, v);
        Window window = getDialog().getWindow();
        // The same full-screen window setup is used here: no padding, MATCH_PARENT in both
        // directions.
        window.setBackgroundDrawableResource(R.color.reveal_five);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        getDialog().setOnKeyListener(this);
        mTvTitle.setText(title);
        if(type != 1){
            mTvClose.setVisibility(View.GONE);
        }
        return v;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Swallows back key events in both directions; other keys pass through.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else
            return false;
    }
    @OnClick({R.id.tv_close, R.id.tv_know})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Only this button notifies subscribers; tv_know closes without posting any event.
            case R.id.tv_close:
                EventBus.getDefault().post(new IndexInfo(998));
                dismiss();
                break;
            case R.id.tv_know:
                dismiss();
                break;
        }
    }
}
