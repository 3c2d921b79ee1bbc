/*
 * Shows a list of models as swipeable full-size pages. setData copies the models in, the inner
 * ViewPager's adapter builds one centre-cropped ImageView per page as the pager asks for it, and
 * the Adapter given to setAdapter fills that view from the page's model. Both setters call
 * notifyDataSetChanged so the page count follows the model list.
 */
package com.tl.sun.utils.bga;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * A pager of full-size pages, one per model; an Adapter fills each page's ImageView from its
 * model. The guide screen shows its pictures with it.
 */
public class BGABanner extends FrameLayout {
    private final ViewPager viewPager;
    /**
     * The banner's own list: setData replaces its content, so later changes to the caller's list
     * do not reach the pages.
     */
    private final List<Object> models = new ArrayList<>();
    /**
     * Null until setAdapter is called.
     */
    private Adapter adapter;

    public BGABanner(Context context) {
        this(context, null);
    }

    public BGABanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return models.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is its ImageView itself, which is why destroyItem can
                // cast it to View and remove it directly.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView page = new ImageView(container.getContext());
                page.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Without an Adapter the page is still added, as an empty ImageView.
                if (adapter != null) {
                    adapter.fillBannerItem(BGABanner.this, page, models.get(position), position);
                }
                // The page must be added to the container here, because the pager only lays out
                // views that instantiateItem attached.
                container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    /** Fills the view of one page from its model. */
    public interface Adapter {
        void fillBannerItem(BGABanner banner, View view, Object model, int position);
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        viewPager.getAdapter().notifyDataSetChanged();
    }

    /** One page per model; tips (page captions) are not shown by this banner. */
    public void setData(List<?> models, List<String> tips) {
        this.models.clear();
        this.models.addAll(models);
        viewPager.getAdapter().notifyDataSetChanged();
    }

    public int getItemCount() {
        return models.size();
    }

    @SuppressWarnings("deprecation")
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        viewPager.setOnPageChangeListener(listener);
    }

    @Override
    public void setOverScrollMode(int mode) {
        super.setOverScrollMode(mode);
        // This override can run from the superclass constructor, before viewPager is assigned,
        // hence the null check.
        if (viewPager != null) {
            viewPager.setOverScrollMode(mode);
        }
    }
}
