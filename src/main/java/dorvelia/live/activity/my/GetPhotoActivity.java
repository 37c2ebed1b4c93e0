/*
 * Base activity that gets a picture from the camera or the gallery, can pass it through the system
 * crop screen, and hands the decoded bitmap and its file path to the subclass's onCrop. Each
 * public entry point first records the crop flag and aspect ratio with setCrop, then starts the
 * camera or the album. onActivityResult dispatches on the request code and either launches the
 * crop with the stored ratio or delivers the file. Camera output, crop output and album copies are
 * timestamped jpg files under the cache photo directory, shared with other apps through a
 * FileProvider URI. Because the fields are set before each request, a new request overwrites the
 * settings of one still pending.
 */
package dorvelia.live.activity.my;

import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import dorvelia.live.base.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 拍照或从相册取图（可裁剪），得到的图片交给 onCrop
 */
public abstract class GetPhotoActivity extends BaseActivity {
    private static final int REQUEST_CAMERA = 1001;
    private static final int REQUEST_ALBUM = 1002;
    private static final int REQUEST_CROP = 1003;

    /**
     * Read in onActivityResult after the other app returns, so it must still hold the value set by
     * the call that started the request.
     */
    private boolean crop;
    private int aspectX = 1, aspectY = 1;
    /**
     * Kept in a field because the camera writes into it through EXTRA_OUTPUT and its result does
     * not carry the path.
     */
    private File photoFile; // 拍照存放的文件
    private File cropFile;  // 裁剪结果

    /**
     * 拍照
     *
     * @param crop 是否裁剪（1:1）
     */
    public void useCamera(boolean crop) {
        setCrop(crop, 1, 1);
        openCamera();
    }

    /**
     * 拍照后按 aspectX:aspectY 裁剪
     */
    public void useCamera(int aspectX, int aspectY) {
        setCrop(true, aspectX, aspectY);
        openCamera();
    }

    /**
     * 从相册选择
     *
     * @param crop 是否裁剪（1:1）
     */
    public void selectPhoto(boolean crop) {
        setCrop(crop, 1, 1);
        openAlbum();
    }

    /**
     * 从相册选择后按 aspectX:aspectY 裁剪
     */
    public void selectPhoto(int aspectX, int aspectY) {
        setCrop(true, aspectX, aspectY);
        openAlbum();
    }

    /**
     * 取到图片
     *
     * @param bitmap 图片
     * @param path   图片文件路径
     */
    protected abstract void onCrop(Bitmap bitmap, String path);

    private void setCrop(boolean crop, int aspectX, int aspectY) {
        this.crop = crop;
        this.aspectX = aspectX;
        this.aspectY = aspectY;
    }

    private void openCamera() {
        photoFile = newFile("camera");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, toUri(photoFile));
        // The flag gives the camera app write access to the FileProvider URI it must save into.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    private void openAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, REQUEST_ALBUM);
    }

    private void openCrop(Uri uri) {
        cropFile = newFile("crop");
        Uri output = toUri(cropFile);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        intent.putExtra("scale", true);
        // return-data false asks the crop app to write to the output URI instead of returning the
        // bitmap inside the result intent.
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        // 让裁剪程序可以写入结果文件
        intent.setClipData(ClipData.newRawUri("", output));
        // Read access lets the crop app open the input image, and write access lets it fill the
        // output file.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CROP);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result is ignored, so onCrop is not called at all in that case.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CAMERA:
                if (crop) {
                    openCrop(toUri(photoFile));
                } else {
                    onPhoto(photoFile);
                }
                break;
            case REQUEST_ALBUM:
                // Gallery picks are cropped straight from the returned content URI; without
                // cropping, the content is first copied to a local file so onCrop gets a real
                // path.
                if (crop) {
                    openCrop(data.getData());
                } else {
                    File file = newFile("album");
                    // onCrop is not called when the copy reports failure.
                    if (copy(data.getData(), file)) {
                        onPhoto(file);
                    }
                }
                break;
            case REQUEST_CROP:
                // cropFile was set in openCrop just before the crop started, so it names the
                // output of the latest crop request.
                onPhoto(cropFile);
                break;
        }
    }

    private void onPhoto(File file) {
        // BitmapFactory.decodeFile returns null when the file cannot be decoded, and onCrop then
        // receives a null bitmap together with the path.
        onCrop(BitmapFactory.decodeFile(file.getPath()), file.getPath());
    }

    private File newFile(String name) {
        File dir = new File(getCacheDir(), "photo");
        // mkdirs returns false when the directory already exists; that result is not needed here.
        dir.mkdirs();
        // The millisecond time suffix keeps files from different calls apart; two calls with the
        // same prefix in the same millisecond would get the same name.
        return new File(dir, name + System.currentTimeMillis() + ".jpg");
    }

    private Uri toUri(File file) {
        // The authority is the package name plus ".fileprovider", and it has to match the provider
        // declared for this app.
        return FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
    }

    private boolean copy(Uri uri, File file) {
        try {
            InputStream in = getContentResolver().openInputStream(uri);
            OutputStream out = new FileOutputStream(file);
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            out.close();
            in.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
