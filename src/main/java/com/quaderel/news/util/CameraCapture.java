package com.quaderel.news.util;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.quaderel.news.entity.AttachmentEntity;

import java.io.File;

/**
 * Takes a picture with the camera app into a new file of the given folder; the crop that follows
 * writes "thumb_" + that name beside it, which is the attachment sent.
 */
public class CameraCapture {
    private final int count;
    private String dir;
    private String fileName;

    /** count: how many pictures the caller takes (the avatar takes one). */
    public CameraCapture(int count) {
        this.count = count;
    }

    /** The camera intent, writing a new jpeg into dir. */
    public Intent getTakePhotoIntent(String dir) {
        this.dir = dir;
        new File(dir).mkdirs();
        fileName = System.currentTimeMillis() + ".jpg";
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(dir, fileName)));
        return intent;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return dir + fileName;
    }

    public Bitmap getBitmap(String dir, String name) {
        return BitmapFactory.decodeFile(dir + name);
    }

    /** The cropped picture ("thumb_" + name) with its size, or null before any picture. */
    public AttachmentEntity getAttachment() {
        if (fileName == null) {
            return null;
        }
        String path = dir + "thumb_" + fileName;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        AttachmentEntity attachment = new AttachmentEntity();
        attachment.url = path;
        attachment.width = options.outWidth;
        attachment.height = options.outHeight;
        attachment.mime = "image/jpeg";
        return attachment;
    }
}
