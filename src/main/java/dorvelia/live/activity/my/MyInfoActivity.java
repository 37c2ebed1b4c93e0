/*
 * Shows the signed-in user's profile as a ten-row list built from the cached UserEntity in
 * LocalData, and sends each row tap to an editor: a photo picker for the avatar, dialogs for
 * birthday, emotion status and city, and editor activities started for a result for the text
 * fields. Every edited value goes through update(position, value), which changes the adapter row,
 * sends the field to the server through MyDao and writes it into the cached bean. The avatar takes
 * a longer path: onCrop, then the UploadUtil upload, then update(0, url). Row positions also serve
 * as request codes and update keys, so the row order in setData must match the cases in
 * onItemClick, onActivityResult and update.
 */
package dorvelia.live.activity.my;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import dorvelia.live.R;
import dorvelia.live.adapter.my.MyInfoAdapter;
import dorvelia.live.bean.ItemMyInfo;
import dorvelia.live.bean.UserEntity;
import dorvelia.live.dao.JsonData;
import dorvelia.live.dao.MyDao;
import dorvelia.live.dao.ResultCallBack;
import dorvelia.live.dao.UploadUtil;
import dorvelia.live.dialog.DatePickerDialog;
import dorvelia.live.dialog.EmotionStatusDialog;
import dorvelia.live.dialog.SelectCityDialog;
import dorvelia.live.dialog.SelectPicDialog;
import dorvelia.live.utils.LocalData;

import java.util.ArrayList;
import java.util.List;

public class MyInfoActivity extends GetPhotoActivity implements AdapterView.OnItemClickListener,
        SelectPicDialog.OnDialogClickListener, DatePickerDialog.OnEnsureClickListener,
        EmotionStatusDialog.OnChangeListener, SelectCityDialog.OnEnsureClickListener {

    /**
     * Rows are edited in place through the adapter's upInfo, so this list is not rebuilt after an
     * edit.
     */
    private ListView listView;
    private MyInfoAdapter adapter;

    // Dialog
    private SelectPicDialog selectPicDialog;            // 选择图片弹框
    private DatePickerDialog datePickerDialog;          // 时间选择器
    private EmotionStatusDialog emotionStatusDialog;    // 选择情感状态
    private SelectCityDialog selectCityDialog;          // 选择城市

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_my_info);
    }

    @Override
    public void initData() {
        setTitle("个人资料");
        // initView must run before setData because setData fills the adapter that initView
        // creates; the dialogs exist before any row can be tapped because initData finishes first.
        initView();
        setData();
        initDialog();
    }

    @Override
    public void initView() {
        listView = findViewById(R.id.my_info_listView);
        adapter = new MyInfoAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    /**
     * The order of these rows is the position contract used by every switch in this class: 0
     * avatar, 1 nickname, 2 sign_id, 3 sex, 4 signature, 5 verification, 6 birthday, 7 emotion
     * status, 8 address, 9 occupation.
     */
    private void setData() {
        UserEntity user = LocalData.getBean();
        List<ItemMyInfo> list = new ArrayList<>();
        list.add(new ItemMyInfo("我的头像", user.getPic(), true, false, false));
        list.add(new ItemMyInfo("昵称", user.getNickname(), true, false, false));
        list.add(new ItemMyInfo("小熊号", user.getSign_id(), false, false, false));
        list.add(new ItemMyInfo("性别", user.getSex(), true, false, false));
        list.add(new ItemMyInfo("个性签名", user.getSignature(), true, false, true));
        // The verification row shows text, not the raw state, e.g. a check_state of 2 shows "已认证".
        list.add(new ItemMyInfo("认证", getStatus(user.getCheck_state()), true, true, true));
        list.add(new ItemMyInfo("生日", user.getBirthday(), true, true, false));
        list.add(new ItemMyInfo("情感状况", user.getLove_state(), true, false, false));
        list.add(new ItemMyInfo("所在地", user.getAddress(), true, false, false));
        list.add(new ItemMyInfo("职业", user.getProfessional(), true, false, true));
        adapter.setList(list);
    }

    private void initDialog() {
        selectPicDialog = new SelectPicDialog(this);
        datePickerDialog = new DatePickerDialog(this);
        emotionStatusDialog = new EmotionStatusDialog(this);
        selectCityDialog = new SelectCityDialog(this);

        selectPicDialog.setOnDialogClickListener(this);
        datePickerDialog.setOnEnsureClickListener(this);
        emotionStatusDialog.setOnChangeListener(this);
        selectCityDialog.setOnEnsureClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 2 has no case, so tapping the sign_id row does nothing.
        switch (position) {
            case 0:
                selectPicDialog.show();
                break;
            case 1:
                // Rows 1 and 9 share UpdateInfoActivity, and the type extra (1 or 2) selects the
                // nickname or the occupation editor; -1 tells openActivity to send no type.
                openActivity(1, 1, UpdateInfoActivity.class);
                break;
            case 3:
                openActivity(3, -1, UpdateSexActivity.class);
                break;
            case 4:
                openActivity(4, -1, UpdateSignActivity.class);
                break;
            case 5:
                // Only state 0, the one getStatus shows as "未认证", opens UserVipData; rows in
                // states 1 or 2 do nothing on tap.
                if (LocalData.getBean().getCheck_state() == 0) {
                    showActivity(UserVipData.class);
                }
                break;
            case 6:
                datePickerDialog.show();
                break;
            case 7:
                emotionStatusDialog.show();
                break;
            case 8:
                selectCityDialog.show();
                break;
            case 9:
                openActivity(9, 2, UpdateInfoActivity.class);
                break;
        }
    }

    /**
     * 跳转
     *
     * @param requestCode 请求码
     * @param type        类型
     */
    private void openActivity(int requestCode, int type, Class clazz) {
        Intent intent = new Intent(this, clazz);
        if (type != -1) {
            intent.putExtra("type", type);
        }
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result that has an intent and result code 200 is applied; the editor activities
        // return 200 with the new text under "data" when they save.
        if (data != null) {
            if (resultCode == 200) {
                String text = data.getStringExtra("data");
                // Each handled request code is also the row position, so requestCode 4 with
                // "hello" becomes update(4, "hello").
                switch (requestCode) {
                    case 1:
                        update(1, text);
                        break;
                    case 3:
                        update(3, text);
                        break;
                    case 4:
                        update(4, text);
                        break;
                    case 9:
                        update(9, text);
                        break;
                }
            }
        }
    }

    @Override
    public void onDialogClick(int flag) {
        // Flag 0 opens the camera. Any other flag picks from the gallery.
        if (flag == 0) {
            useCamera(true);
        } else {
            selectPhoto(true);
        }
    }

    /**
     * 获取状态
     */
    private String getStatus(int state) {
        // Maps 1 to "认证中", 2 to "已认证" and any other value, 0 included, to "未认证".
        return state == 1 ? "认证中" : (state == 2 ? "已认证" : "未认证");
    }

    // 头像
    @Override
    protected void onCrop(Bitmap bitmap, String path) {
        // Only the file path is used; the row gets the server url after the upload succeeds, not
        // the local path.
        uploadImg(path);
    }

    // 生日
    @Override
    public void onClick(int[] date) {
        // Joins the three picker values with hyphens and no zero padding, e.g. {1990, 5, 3}
        // becomes "1990-5-3".
        update(6, date[0] + "-" + date[1] + "-" + date[2]);
    }

    // 情感状态
    @Override
    public void onChange(int index, String content) {
        update(7, content);
    }

    // 城市
    @Override
    public void onClick(String[] city) {
        // Uses the first two entries of the city array, e.g. {"A", "B"} becomes "A-B", so the
        // array needs at least two entries.
        update(8, city[0] + "-" + city[1]);
    }

    /**
     * 更新
     *
     * @param position item 的位置
     * @param value    数据
     */
    private void update(int position, String value) {
        // The row and, below, the cached bean change straight away and do not wait for the server
        // reply.
        adapter.upInfo(position, value);
        // 更新数据
        switch (position) {
            case 0:
                updateInfo("pic", value);
                LocalData.getBean().setPic(value);
                break;
            case 1:
                updateInfo("nickname", value);
                LocalData.getBean().setNickname(value);
                break;
            case 3:
                // The server receives sex as a number, 1 for "男" and 0 for any other text, while
                // the cached bean keeps the text.
                updateInfo("sex", "男".equals(value) ? 1 : 0);
                LocalData.getBean().setSex(value);
                break;
            case 4:
                updateInfo("signature", value);
                LocalData.getBean().setSignature(value);
                break;
            case 6:
                updateInfo("birthday", value);
                LocalData.getBean().setBirthday(value);
                break;
            case 7:
                updateInfo("love_state", value);
                LocalData.getBean().setLove_state(value);
                break;
            case 8:
                updateInfo("address", value);
                LocalData.getBean().setAddress(value);
                break;
            case 9:
                updateInfo("professional", value);
                LocalData.getBean().setProfessional(value);
                break;
        }
    }

    /**
     * 上传图片
     *
     * @param path 路径
     */
    private void uploadImg(String path) {
        UploadUtil.getInstance().upload(this, path, new ResultCallBack() {
            @Override
            public void onSuccess(JsonData data) {
                // optString returns an empty string when "url" is absent, and that empty value
                // would then be written to row 0.
                String url = data.getData().optString("url");
                update(0, url);
            }
        });
    }

    /**
     * 更新信息
     *
     * @param key 更新的类型
     * @param obj 更新的值
     */
    private void updateInfo(String key, Object obj) {
        MyDao.getInstance().updateInfo(this, key, obj, new ResultCallBack() {
            @Override
            public void onSuccess(JsonData data) {

            }
        });
    }
}
