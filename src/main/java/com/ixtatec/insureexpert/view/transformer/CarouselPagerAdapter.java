package com.ixtatec.insureexpert.view.transformer;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pager adapter that repeats its real pages so the pager can be swiped on round. Subclasses give
 * the real count and build real pages; positions are mapped back with modulo. When the pager
 * comes to rest on the first or last repeated page, it is moved without animation to the same real
 * page in the middle of the range.
 */
public abstract class CarouselPagerAdapter<T extends ViewPager> extends PagerAdapter {

    private static final int LOOP_COUNT = 300;

    private final T pager;

    public CarouselPagerAdapter(T pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                if (state != ViewPager.SCROLL_STATE_IDLE || CarouselPagerAdapter.this.pager.getAdapter() != CarouselPagerAdapter.this) {
                    return;
                }
                int count = getCount();
                int realCount = getRealDataCount();
                int current = CarouselPagerAdapter.this.pager.getCurrentItem();
                if (realCount > 1 && (current == 0 || current == count - 1)) {
                    int middle = (LOOP_COUNT / 2) * realCount + current % realCount;
                    CarouselPagerAdapter.this.pager.setCurrentItem(middle, false);
                }
            }
        });
    }

    public abstract Object instantiateRealItem(ViewGroup container, int position);

    public abstract int getRealDataCount();

    @Override
    public int getCount() {
        int realCount = getRealDataCount();
        // A single page, or none, is not repeated.
        return realCount > 1 ? realCount * LOOP_COUNT : realCount;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int realCount = getRealDataCount();
        return instantiateRealItem(container, realCount > 0 ? position % realCount : position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Every page is rebuilt after notifyDataSetChanged, so new data replaces the old pages.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
