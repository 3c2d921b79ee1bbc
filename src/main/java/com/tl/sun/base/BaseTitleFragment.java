/*
 * Title-bar fragment base that fixes the root layout to fragment_base_title and inflates the
 * subclass content layout into its ViewStub. initView finds the top bar. setTitle and
 * hideLeftButton only act once initView has assigned topBar. The title's left area navigates back
 * through the hosting BaseCommonActivity.
 */
package com.tl.sun.base;

import android.os.Build;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.tl.sun.R;
import com.tl.sun.widget.CommonTopBar;

/**
 * 所有带状态栏标题的基类
 */
public abstract class BaseTitleFragment extends BaseLoadingFragment {

    /**
     * Assigned in initView; every method here that touches it checks for null first, so calls made
     * before then leave the bar unchanged.
     */
    private CommonTopBar topBar;
    private View titleLine;

    @Override
    protected final void onViewInflated(View view) {
        super.onViewInflated(view);
        // The root layout must contain a ViewStub with id layout_content. The method is final, so
        // subclasses supply their content only through getContentLayoutId.
        final ViewStub viewStub = (ViewStub) view.findViewById(R.id.layout_content);
        viewStub.setLayoutResource(getContentLayoutId());
        viewStub.inflate();
    }

    @LayoutRes
    protected abstract int getContentLayoutId();

    @Override
    protected void initView(View view) {
        super.initView(view);
        topBar = view.findViewById(R.id.top_bar);
        titleLine = view.findViewById(R.id.v_title_line);
        // Sets light status bar text for the host activity.
        ImmersionBar.with(activity).statusBarDarkFont(false).init();
        // From KitKat on, the top bar gets a top margin equal to the status bar height; if the
        // dimension is not found, the height used is -1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int resourceId = getActivity().getResources().getIdentifier("status_bar_height", "dimen",
                    "android");
            int height = resourceId > 0 ? getActivity().getResources().getDimensionPixelSize(resourceId) : -1;

            // The cast requires top_bar to have RelativeLayout layout params.
            RelativeLayout.LayoutParams top = (RelativeLayout.LayoutParams) topBar.getLayoutParams();
            top.setMargins(0, height, 0, 0);
            topBar.setLayoutParams(top);
        }
    }

    /**
     * 设置标题
     *
     * @param name 标题
     */
    public final BaseTitleFragment setTitle(String name) {
        return applyTitle(name);
    }

    /**
     * 设置标题
     *
     * @param resId 标题资源
     */
    public final BaseTitleFragment setTitle(@StringRes int resId) {
        // Needs an attached activity, since getActivity supplies the resources.
        final String text = getActivity().getResources().getString(resId);
        return applyTitle(text);
    }

    /**
     * Shows the top bar with the title in white at size 18 and colors the background image if
     * present. Each call also attaches a new TitleLeftClickListener to the left area.
     */
    private BaseTitleFragment applyTitle(String textTitle) {
        if (topBar != null) {
            TextView tvTitleCenter = topBar.findViewById(R.id.tv_title_center);
            tvTitleCenter.setText(textTitle);
            tvTitleCenter.setTextColor(getActivity().getResources().getColor(R.color.white));
            tvTitleCenter.setTextSize(18);
            topBar.setVisibility(View.VISIBLE);
        }

        if (topBar != null) {
            ImageView iv_title_bg = topBar.findViewById(R.id.iv_title_bg);
            if (iv_title_bg != null) {
                iv_title_bg.setBackgroundColor(getActivity().getResources().getColor(R.color.reveal));
            }
        }

        TitleLeftClickListener oc = new TitleLeftClickListener(this);
        if (topBar != null) {
            FrameLayout flTitleLeft = (FrameLayout) topBar.findViewById(R.id.fl_title_left);
            flTitleLeft.setOnClickListener(oc);
        }
        return this;
    }

    /**
     * 返回上一个fragment
     */
    final void onBackClicked() {
        // Package-private; TitleLeftClickListener calls it when the left title area is tapped.
        navigateBack();
    }

    /**
     * 隐藏顶部左上角的按钮
     */
    public final BaseTitleFragment hideLeftButton() {
        if (topBar != null) {
            FrameLayout flTitleLeft = (FrameLayout) topBar.findViewById(R.id.fl_title_left);
            // INVISIBLE rather than GONE, so the left area keeps its layout space.
            flTitleLeft.setVisibility(View.INVISIBLE);
        }
        return this;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_base_title;
    }

}
