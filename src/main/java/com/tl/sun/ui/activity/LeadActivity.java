/*
 * Shows a swipeable guide made of two full-screen images, with an enter button that fades in as
 * the user reaches the last page. Tapping it marks the guide as shown, saves the session through
 * SessionManager, opens LoginActivity and finishes this screen.
 */
package com.tl.sun.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tl.sun.AppSettings;
import com.tl.sun.R;
import com.tl.sun.manager.SessionManager;
import com.tl.sun.utils.bga.BGABanner;

import java.util.Arrays;

/**
 * 欢迎导引页
 */
public class LeadActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.banner_guide_background)
    BGABanner mBannerGuideBackground;
    @Bind(R.id.btn_guide_enter)
    Button mBtnGuideEnter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lead);
        ButterKnife.bind(this);
        setupPageListener();
        setupBanner();
        // The flag is set as soon as the guide opens, and set again in onClick.
        AppSettings.getInstance().setGuideShowing(true);
    }

    private void setupPageListener() {
        mBtnGuideEnter.setOnClickListener(this);
        mBannerGuideBackground.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // For example, if getItemCount reports 2, scrolling from page 0 with an offset of
                // 0.7 sets the alpha to 0.7 and shows the button. At an offset of 0.3 the alpha
                // becomes 0.3 but the button stays gone.
                if (position == mBannerGuideBackground.getItemCount() - 2) {
                    ViewCompat.setAlpha(mBtnGuideEnter, positionOffset);
                    if (positionOffset > 0.5) {
                        mBtnGuideEnter.setVisibility(View.VISIBLE);
                    } else {
                        mBtnGuideEnter.setVisibility(View.GONE);
                    }
                } else if (position == mBannerGuideBackground.getItemCount() - 1) {
                    // On the last page the button is always fully opaque and visible.
                    mBtnGuideEnter.setVisibility(View.VISIBLE);
                    ViewCompat.setAlpha(mBtnGuideEnter, 1);
                } else {
                    mBtnGuideEnter.setVisibility(View.GONE);
                }
            }
        });
    }

    private void setupBanner() {
        mBannerGuideBackground.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mBannerGuideBackground.setAdapter(new BGABanner.Adapter() {
            @Override
            public void fillBannerItem(BGABanner banner, View view, Object model, int position) {
                ((ImageView) view).setImageResource((Integer) model);
            }
        });
        // Each item in the list is a drawable id, which fillBannerItem casts back to Integer;
        // passing null as the second argument supplies no tips.
        mBannerGuideBackground.setData(Arrays.asList(R.drawable.lead_start1, R.drawable.lead_start2), null);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_guide_enter) {
            AppSettings.getInstance().setGuideShowing(true);
            // The session is saved before LoginActivity starts, and finish() then removes the
            // guide from the back stack.
            SessionManager.getInstance().save(this);
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplied on each resume, so the banner's background is white whenever the screen
        // returns.
        mBannerGuideBackground.setBackgroundResource(android.R.color.white);
    }
}
