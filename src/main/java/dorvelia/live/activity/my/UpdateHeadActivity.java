/*
 * Avatar editor: it shows the current avatar from the cached bean and hands the camera and gallery
 * buttons to GetPhotoActivity. The cropped bitmap comes back through onCrop, where it is shown at
 * once and its file is uploaded. When the upload succeeds, the returned url is sent to the server
 * under "pic" and stored in the cached bean. Close only finishes the screen, and unlike the
 * profile editors it returns no result to its caller.
 */
package dorvelia.live.activity.my;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import dorvelia.live.R;
import dorvelia.live.dao.JsonData;
import dorvelia.live.dao.LoadImg;
import dorvelia.live.dao.MyDao;
import dorvelia.live.dao.ResultCallBack;
import dorvelia.live.dao.UploadUtil;
import dorvelia.live.utils.LocalData;

public class UpdateHeadActivity extends GetPhotoActivity {

    private ImageView img;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_update_head);
    }

    @Override
    public void initView() {
        img = findViewById(R.id.img);
        findViewById(R.id.camera).setOnClickListener(this);
        findViewById(R.id.thumb).setOnClickListener(this);
        findViewById(R.id.close).setOnClickListener(this);
        // 显示头像
        LoadImg.loadImg(img, LocalData.getBean().getPic());
        TitleHide();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.camera:
                useCamera(true);
                break;
            case R.id.thumb:
                selectPhoto(true);
                break;
            case R.id.close:
                finish();
                break;
        }
    }

    /**
     * 头像处理
     *
     * @param bitmap 位图
     * @param path   路径
     */
    @Override
    protected void onCrop(Bitmap bitmap, String path) {
        // The local bitmap is shown before the upload so the preview does not wait on the network.
        img.setImageBitmap(bitmap);
        uploadImg(path);
    }

    /**
     * 上传图片
     */
    private void uploadImg(String path) {
        UploadUtil.getInstance().upload(this, path, new ResultCallBack() {
            @Override
            public void onSuccess(JsonData data) {
                // The cached bean changes only after the upload succeeds, so a failed upload
                // leaves the old url in place.
                String url = data.getData().optString("url");
                updateInfo("pic", url);
                LocalData.getBean().setPic(url);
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
