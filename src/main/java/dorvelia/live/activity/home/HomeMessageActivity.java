/*
 * Message list in which each row can be swiped left to reveal a red "删除" button. initView builds
 * the swipe menu, the adapter and both click handlers. initData asks HomeDao for the messages,
 * stores them in dataList and hands them to the adapter. Tapping a row opens the detail screen
 * with that message's time and text. Pressing delete calls DelMsg, which asks the server to delete
 * the message and removes it from dataList only once the request succeeds. dataList stays null
 * until the first load succeeds.
 */
package dorvelia.live.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;

import dorvelia.live.R;
import dorvelia.live.adapter.HomeMessageAdapter;
import dorvelia.live.base.BaseActivity;
import dorvelia.live.bean.HomeMessageEntity;
import dorvelia.live.dao.HomeDao;
import dorvelia.live.dao.JsonData;
import dorvelia.live.dao.ResultCallBack;
import dorvelia.live.utils.ScreenUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;

import java.util.List;

/**
 * 消息列表界面
 */
public class HomeMessageActivity extends BaseActivity {

    @BindView(R.id.lv_msg) SwipeMenuListView mLvMsg;

    HomeMessageAdapter adapter;
    List<HomeMessageEntity> dataList;

    @Override public void setRootView() {
        setContentView(R.layout.activity_home_message);
        ButterKnife.bind(this);
    }

    @Override public void initView() {
        super.initView();
        setTitle("消息");
        setRight("忽略未读");
        // ScreenUtil must be initialised before the menu creator calls dip2px to size the button.
        ScreenUtil.init(this);

        //实例化SwipeListView创建器
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override public void create(SwipeMenu menu) {
                // 实例化一个 删除按钮
                SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
                // 90 dp is converted to pixels, so the button keeps the same physical width on any
                // screen density.
                deleteItem.setWidth(ScreenUtil.dip2px(90));
                deleteItem.setTitleSize(16);
                deleteItem.setTitleColor(Color.WHITE);
                deleteItem.setTitle("删除");
                menu.addMenuItem(deleteItem);
            }
        };
        mLvMsg.setMenuCreator(creator);
        mLvMsg.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {

            // position is the row that was swiped; index is the menu button pressed, and since the
            // menu has only one button it is ignored.
            @Override public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                DelMsg(position);
                // Returning true reports the click as handled.
                return true;
            }
        });
        mLvMsg.setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT);
        adapter = new HomeMessageAdapter(this);
        mLvMsg.setAdapter(adapter);
        mLvMsg.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override public void onItemClick(AdapterView<?> parent,View view,int position,long id)
            {
                HomeMessageEntity msgEntity = adapter.getItem(position);
                Intent intent = new Intent(HomeMessageActivity.this,HomeMessageDetailActivity.class);
                // The extra keys "time" and "info" must match the ones HomeMessageDetailActivity
                // reads.
                intent.putExtra("time",msgEntity.getTimestamp());
                intent.putExtra("info",msgEntity.getMsg());
                startActivity(intent);
            }
        });
    }

    /**
     * 删除消息
     * @param position
     */
    private void DelMsg(final int position) {

        // position comes from the swiped row and picks the message in dataList. That message is
        // removed only inside onSuccess, so a failed request leaves the list as it was, and rows
        // removed meanwhile don't change which one goes.
        final HomeMessageEntity homeMessageEntity = dataList.get(position);
        HomeDao.getInstance().Msg_Del(this,homeMessageEntity.getId(),new ResultCallBack() {

            @Override public void onSuccess(JsonData data) {
                dataList.remove(homeMessageEntity);
                // The adapter is told to redraw after the entity is removed, so the deleted row
                // disappears.
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override public void initData() {
        super.initData();

        HomeDao.getInstance().Msg_List(this,new ResultCallBack() {

            @Override public void onSuccess(JsonData data) {
                // The list is kept in dataList because DelMsg looks rows up in it by position.
                dataList = data.getList(HomeMessageEntity.class);
                adapter.setList(dataList);
            }
        });

    }
}
