/*
 * Full-screen promotional dialog that shows the image of the AdSEntity passed through newInstance.
 * Tapping the image hands the ad to UIHelper.showAdListener and then closes the dialog, while
 * tapping the close view just closes it. Outside touches, cancel and the back key are all blocked,
 * so these two clicks are how the user leaves it.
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
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.tl.sun.R;
import com.tl.sun.model.entity.AdSEntity;
import com.tl.sun.module.UIHelper;
import com.tl.sun.util.core.ImageLoader;

public class ActiveDialogFragment extends DialogFragment implements DialogInterface.OnKeyListener {
    private AdSEntity ad;

    public static ActiveDialogFragment newInstance(AdSEntity item) {
        Bundle args = new Bundle();
        args.putSerializable("entity", item);

        ActiveDialogFragment fragment = new ActiveDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are expected from newInstance. When they are absent, ad is left null, and
        // onCreateView relies on it being set.
        if(ObjectUtils.isEmpty(getArguments())) {
            return;
        }
        ad = (AdSEntity) getArguments().getSerializable("entity");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().setCanceledOnTouchOutside(false);
        View view = inflater.inflate(R.layout.dialog_active, container, false);
        ButterKnife.bind(this, view);

        // The window is stretched to match its parent in both directions with no decor padding,
        // using the reveal_five colour as its backdrop.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.color.reveal_five);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;

        window.setAttributes(lp);

        ImageView ivActive = view.findViewById(R.id.iv_active);
        ImageLoader.displayByUrl(getContext(), ad.getImgUrl(), ivActive);

        getDialog().setCanceledOnTouchOutside(false);
        // setCancelable(false) stops the dialog from cancelling itself, and the key listener set
        // next also consumes the back key.
        getDialog().setCancelable(false);

        getDialog().setOnKeyListener( this);
        return view;
    }

    @OnClick({R.id.iv_active, R.id.iv_active_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // There is no break here: after the ad action runs, the click falls through so the
            // dialog is dismissed as well.
            case R.id.iv_active:
                UIHelper.showAdListener(getActivity(), ad);
            case R.id.iv_active_close:
                dismiss();
                break;
        }
    }

    /**
     * Returning true for KEYCODE_BACK consumes both its down and up events, while every other key
     * passes through.
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // 禁止返回键
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
