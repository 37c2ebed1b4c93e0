/*
 * Collects an avatar, nickname and sex for an account and saves them both to the server and to the
 * local user bean. The avatar location is kept in path, which is filled from the "pic" extra or by
 * onCrop after a camera or gallery pick. On commit, a path not starting with http is uploaded
 * first and the returned URL is passed to update; an http address goes to update directly. A
 * successful update opens MainActivity and calls Application.quit.
 */
package dorvelia.live.activity.login;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

import dorvelia.live.Application;
import dorvelia.live.MainActivity;
import dorvelia.live.R;
import dorvelia.live.activity.my.GetPhotoActivity;
import dorvelia.live.dao.JsonData;
import dorvelia.live.dao.LoadImg;
import dorvelia.live.dao.MyDao;
import dorvelia.live.dao.ResultCallBack;
import dorvelia.live.dao.UploadUtil;
import dorvelia.live.dialog.SelectPicDialog;
import dorvelia.live.utils.CircleImageView;
import dorvelia.live.utils.LocalData;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.HashMap;
import java.util.Map;

/**
 * 完善资料页面
 */
public class PerfectionUserData extends GetPhotoActivity implements SelectPicDialog.OnDialogClickListener {


    @BindView(R.id.iv_user_head)
    CircleImageView mIvUserHead;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.rb_man)
    RadioButton mRbMan;
    @BindView(R.id.rb_woman)
    RadioButton mRbWoman;
    @BindView(R.id.bt_commit)
    Button mBtCommit;
    private SelectPicDialog selectPicDialog;//选择相机(0)还是图库(1)
    /**
     * Holds the sex code sent to the server: 1 for man and 0 for woman. It stays 1 until a radio
     * button is tapped or the extras say otherwise.
     */
    private int sex = 1;
    @Override
    public void setRootView() {
        setContentView(R.layout.activity_perfection_user_data);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        super.initView();
        setTitle("完善资料");
        selectPicDialog = new SelectPicDialog(this);
        selectPicDialog.setOnDialogClickListener(this
        );
        String name=getIntent().getStringExtra("name");
        String pic=getIntent().getStringExtra("pic");
        String sex=getIntent().getStringExtra("sex");
        // The form is prefilled only when all three extras are present. If any one is missing, the
        // form starts empty and path stays null.
        if(name!=null&&pic!=null&&sex!=null)
        {
            mEtName.setText(name);
            // Any sex extra other than "m", for example "g", selects woman and sets 0. The local
            // variable sex shadows the field, hence this.sex.
            if("m".equals(sex))
            {
                mRbMan.setChecked(true);
                mRbWoman.setChecked(false);
                this.sex=1;
            }else {
                this.sex=0;
                mRbMan.setChecked(false);
                mRbWoman.setChecked(true);
            }
            path=pic;
            LoadImg.loadImg(mIvUserHead,pic);
        }
    }

    /**
     * 监听选择照相还是选择相册
     *
     * @param flag 标志是从照相机还是图库获取图片
     */
    @Override
    public void onDialogClick(int flag) {
        if (flag == 0) {
            useCamera(true);
        } else {
            selectPhoto(true);
        }
    }

    private String path;
    @Override
    protected void onCrop(Bitmap bitmap, String path) {
        // The path from cropping replaces any prefilled address. Unless it starts with http,
        // commit uploads it before updating.
        this.path=path;
        //设置头像
        mIvUserHead.setImageBitmap(bitmap);
    }

    private void uploadImg(String path)
    {
        UploadUtil.getInstance().upload(this, path, new ResultCallBack() {
            @Override
            public void onSuccess(JsonData data) {
                // Reads the uploaded image's URL from the response's url field. The name is read
                // from the field again at this point, after the upload completes.
                String path=data.getData().optString("url");
                update(path,mEtName.getText().toString().trim(),sex);
            }
        });
    }


    private void update(String img,String name,int sex){
        Map<String, Object> params = new HashMap<>();
        params.put("pic", img);
        // The local user bean is changed before the request is made. Its sex becomes "男" for 1 and
        // "女" for any other value.
        LocalData.getBean().setPic(img);
        params.put("nickname", name);
        LocalData.getBean().setNickname(name);
        params.put("sex", sex);
        LocalData.getBean().setSex(sex==1?"男":"女");
        params.put("uid", LocalData.getUserID());
        updateInfo(params);
    }
    private void updateInfo(Map<String, Object> params) {
        MyDao.getInstance().updateInfo(this, params, new ResultCallBack() {
            @Override
            public void onSuccess(JsonData data) {
                skipActivity(MainActivity.class);
                Application.getInstance().quit();
            }
        });
    }



    @Override
    @OnClick({R.id.iv_user_head, R.id.rb_man, R.id.rb_woman, R.id.bt_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_user_head:
                selectPicDialog.show();
                break;
            case R.id.rb_man:
                sex = 1;
                break;
            case R.id.rb_woman:
                sex = 0;
                break;
            case R.id.bt_commit:
                // Checks the avatar first, then a nickname that is not blank after trimming.
                // Either failure shows a toast and sends nothing.
                if (path == null) {
                    Toast.makeText(PerfectionUserData.this, "请上传头像！", Toast.LENGTH_SHORT).show();
                    break;
                }
                String name = mEtName.getText().toString().trim();
                if(name.length() == 0){
                    Toast.makeText(PerfectionUserData.this, "请输入昵称！", Toast.LENGTH_SHORT).show();
                    break;
                }
                // The prefix test ignores case, so an address beginning "HTTP" counts as remote
                // and skips the upload.
                if(!path.toLowerCase().startsWith("http"))
                {
                    uploadImg(path);
                }else {
                    update(path,name,sex);
                }
                break;
        }

    }


}
