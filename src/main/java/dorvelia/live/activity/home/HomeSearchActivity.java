/*
 * Search screen without a title bar. When the keyboard's search key is pressed, the keyboard is
 * hidden and the typed text is sent to HomeDao.Search. initData runs the same request with an
 * empty string, so results appear before the user types anything. Each response can carry two
 * lists: list1 holds the matches and list2 is shown when there are none. Tapping a row opens
 * UserHomeActivity for that user's uid.
 */
package dorvelia.live.activity.home;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import dorvelia.live.R;
import dorvelia.live.adapter.HomeSearchAdapter;
import dorvelia.live.base.BaseActivity;
import dorvelia.live.bean.HomeSearchBean;
import dorvelia.live.bean.HomeSearchEntity;
import dorvelia.live.dao.HomeDao;
import dorvelia.live.dao.JsonData;
import dorvelia.live.dao.ResultCallBack;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

public class HomeSearchActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.et_search) EditText mEtSearch;
    @BindView(R.id.tv_finish) TextView mTvFinish;
    @BindView(R.id.tv_other) TextView mTvOther;
    @BindView(R.id.lv_search) ListView mLvSearch;
    HomeSearchAdapter homeSearchAdapter;

    @Override public void setRootView() {
        setContentView(R.layout.activity_home_search);
        ButterKnife.bind(this);
    }

    /**
     * Bound to tv_finish by the generated binder; it just closes the screen.
     */
    @OnClick(R.id.tv_finish) public void onClick() {
        finish();
    }

    @Override public void initView() {
        super.initView();
        TitleHide();
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override public boolean onEditorAction(TextView v,int actionId,KeyEvent event)
            {
                // Only the IME search action is handled. Any other action returns false, so the
                // editor keeps its default behaviour.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm =
                            (InputMethodManager) HomeSearchActivity.this.getSystemService(
                                    Context.INPUT_METHOD_SERVICE);
                    // The keyboard is hidden before the request, so the results are not covered.
                    imm.hideSoftInputFromWindow(mEtSearch.getWindowToken(),0);
                    String search = mEtSearch.getText().toString();
                    //搜索
                    getNetData(search);
                    return true;
                }
                return false;
            }
        });
        homeSearchAdapter = new HomeSearchAdapter(this);
        mLvSearch.setAdapter(homeSearchAdapter);
        mLvSearch.setOnItemClickListener(this);
    }

    @Override public void initData() {
        super.initData();
        // An empty query fills the list on first display.
        getNetData("");
    }

    private void getNetData(String search) {

        HomeDao.getInstance().Search(this,search,new ResultCallBack() {

            @Override public void onSuccess(JsonData data) {
                HomeSearchBean searchBean = data.getBean(HomeSearchBean.class);
                List<HomeSearchEntity> list1 = searchBean.getList1();
                List<HomeSearchEntity> list2 = searchBean.getList2();

                // Case by case: with list1 null, list2 is shown and mTvOther keeps its visibility;
                // with list1 empty, list2 is shown and the "other" label appears; with list1
                // holding items, say three, those three are shown and the label is hidden.
                if (list1!=null) {
                    //list1为空时显示推荐的人
                    if (list1.isEmpty()){
                        homeSearchAdapter.setList(list2);
                        mTvOther.setVisibility(View.VISIBLE);
                    }else{
                        homeSearchAdapter.setList(list1);
                        mTvOther.setVisibility(View.GONE);
                    }
                }else {
                    homeSearchAdapter.setList(list2);
                }
            }
        });
    }

    @Override public void onItemClick(AdapterView<?> parent,View view,int position,long id) {
        // The row comes from the adapter, so it matches whichever list was set last.
        HomeSearchEntity homeSearchEntity = homeSearchAdapter.getItem(position);
        String uid = homeSearchEntity.getUid();
        Intent intent=new Intent(this,UserHomeActivity.class);
        intent.putExtra("uid",uid);
        startActivity(intent);
    }
}
