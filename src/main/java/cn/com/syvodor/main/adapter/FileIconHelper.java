/*
 * Chooses an ImageView icon from a file path's extension: audio, video, PDF and JPEG or PNG images
 * each get their own mipmap, and any other path gets a generic file flag. The matching is
 * case-sensitive, so "clip.MP4" falls through to the generic icon, and a null path throws. The
 * adapter overrides report no rows, so only the static method does any work.
 */
package cn.com.syvodor.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.com.syvodor.drm.R;

public class FileIconHelper  extends BaseAdapter {
    public static  void setFileIcon(Context context,ImageView imageView,String filePath){
        if (filePath.endsWith(".mp3") || filePath.endsWith(".wav")){
            imageView.setImageResource(R.mipmap.ic_pbb_facade_voice);
        }else  if (filePath.endsWith(".mp4") || filePath.endsWith(".avi")||filePath.endsWith(".3gp")||filePath.endsWith(".wmv")||filePath.endsWith(".flv")){
            imageView.setImageResource(R.mipmap.ic_pbb_facade_video);
        }else  if (filePath.endsWith(".pdf")){
            imageView.setImageResource(R.mipmap.ic_pbb_facade_pdf);
        }else  if (filePath.endsWith(".jpg") || filePath.endsWith(".jpeg")){
            imageView.setImageResource(R.mipmap.ic_pbb_facade_img);
        }else  if (filePath.endsWith(".png") ){
            imageView.setImageResource(R.mipmap.ic_pbb_facade_img);
        }else{
            imageView.setImageResource(R.mipmap.ic_pbb_file_flag);
        }
    }

    /**
     * Always zero rows, so a list using this adapter shows nothing.
     */
    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return convertView;
    }
}
