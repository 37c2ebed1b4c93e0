/*
 * A fragment base whose subclass supplies the layout and wires its views, and whose data load runs
 * each time the page becomes visible once its view exists.
 */
package dorvelia.live.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * ViewPager 里的页面基类：布局由 getLayout 给出，initView 初始化控件，
 * 页面显示时（ViewPager 切到本页，或不在 ViewPager 中时视图建好后）调用 loadDataOnViewPager 加载数据
 */
public abstract class RBaseFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayout(), container, false);
        initView(view);
        // Outside a ViewPager the hint keeps its default of true, and inside one a true hint that
        // arrived before the view existed was skipped in setUserVisibleHint, so this check covers
        // both cases.
        if (getUserVisibleHint()) {
            loadDataOnViewPager();
        }
        return view;
    }

    /**
     * FragmentPagerAdapter 切换页面时调用
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && getView() != null) {
            loadDataOnViewPager();
        }
    }

    protected abstract int getLayout();

    protected abstract void initView(View view);

    /**
     * 页面显示时加载数据
     */
    protected abstract void loadDataOnViewPager();
}
