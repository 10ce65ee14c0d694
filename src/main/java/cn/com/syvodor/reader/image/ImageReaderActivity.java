/*
 * Decodes the image at the path in the intent into a temporary file under the cache folder, loads
 * it as a bitmap and deletes the temporary file, then pages through the loaded bitmaps. Without
 * sm_info, after a failed decode or with an unreadable image, it shows a parse error and closes.
 */
package cn.com.syvodor.reader.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import cn.com.syvodor.base.PbbBaseActivity;
import cn.com.syvodor.bean.SmInfo;
import cn.com.syvodor.drm.R;
import cn.com.syvodor.xcoder.XCoder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 加密图片阅读: 用文件信息(sm_info)解出图片, 每张一页(ImageZoomView, 可缩放)
 */
public class ImageReaderActivity extends PbbBaseActivity {
    /**
     * Filled once in onCreate; with one input file it holds at most one bitmap.
     */
    private final List<Bitmap> images = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_reader);
        SmInfo smInfo = (SmInfo) getIntent().getSerializableExtra("sm_info");
        String path = getIntent().getStringExtra("path");
        File decoded = smInfo == null ? null
                : XCoder.decodeToTemp(path, smInfo.getRemarkKey(), smInfo.getCodeLen(), smInfo.getOffset(), smInfo.getFileLen(), getCacheDir());
        if (decoded != null) {
            Bitmap bitmap = BitmapFactory.decodeFile(decoded.getPath());
            if (bitmap != null) {
                images.add(bitmap);
            }
            // The bitmap is already in memory, so the decoded copy is removed right away.
            decoded.delete();
        }
        if (images.isEmpty()) {
            Toast.makeText(this, R.string.file_parsing_exception, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        ImageReaderViewPager pager = findViewById(R.id.vp_image_reader);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself, so an identity comparison is
                // enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageZoomView page = new ImageZoomView(ImageReaderActivity.this);
                page.setBitmap(images.get(position));
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the page but keeps its bitmap in images for when the page is rebuilt.
                container.removeView((View) object);
            }
        });
    }

    @Override
    protected boolean isAllowScreenShots() {
        return false;
    }
}
