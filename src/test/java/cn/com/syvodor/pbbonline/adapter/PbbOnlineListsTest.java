/*
 * Renders rows of AlbumListAdapter and BookmarkAdapter from beans parsed with fastjson and checks
 * the text they show. Album rows take their validity from RightsManager's shared content-rights
 * list by position. The test therefore fills that singleton list before rendering and clears it
 * afterwards, so no state is left for other tests.
 */
package cn.com.syvodor.pbbonline.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.resources.ResourceIds;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.sz.mobilesdk.database.bean.AlbumContent;
import com.sz.mobilesdk.database.bean.Bookmark;
import com.sz.mobilesdk.database.bean.ContentRight;
import com.sz.mobilesdk.util.RightsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PbbOnlineListsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * SupportNonPublicField lets fastjson fill private fields that have no setters. The JSON given
     * here uses unquoted keys, which fastjson accepts.
     */
    private static <T> T bean(String json, Class<T> type) {
        return JSON.parseObject(json, type, Feature.SupportNonPublicField);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void albumListShowsNameValidityAndType() {
        List<AlbumContent> albums = Arrays.asList(bean("{content_id:'c1',name:'第一集',file_type:'MP3'}", AlbumContent.class),
                bean("{content_id:'c2',name:'讲义',file_type:'PDF'}", AlbumContent.class));
        // The adapter reads this list, not one passed to it, so it must be cleared first.
        List<ContentRight> rights = RightsManager.getInstance().getContentRights();
        rights.clear();
        // Right 0 pairs with album 0. availableTime 172800000 ms is two days, shown as "剩余 2 天".
        rights.add(bean("{availableTime:172800000,odd_datetime_end:'2030-01-01'}", ContentRight.class));
        // availableTime 0 on album 1 shows as expired.
        rights.add(bean("{availableTime:0}", ContentRight.class));
        AlbumListAdapter adapter = new AlbumListAdapter(context, albums);
        FrameLayout parent = new FrameLayout(context);
        View first = adapter.getView(0, null, parent);
        assertEquals("第一集", text(first, ResourceIds.name_title));
        assertEquals("剩余 2 天", text(first, ResourceIds.val_time));
        // MP3 is shown as a label, while PDF is shown as it stands.
        assertEquals("音乐", text(first, ResourceIds.val_type));
        // Passing the first row as convertView checks that a recycled row is fully rewritten.
        View second = adapter.getView(1, first, parent);
        assertEquals("讲义", text(second, ResourceIds.name_title));
        assertEquals("已到期", text(second, ResourceIds.val_time));
        assertEquals("PDF", text(second, ResourceIds.val_type));
        rights.clear();
    }

    @Test
    public void bookmarkListShowsOneBasedPages() {
        // pagefew is stored as text. "0" is shown as page 1, and the unparsable "x" also shows
        // page 1.
        List<Bookmark> marks = Arrays.asList(bean("{pagefew:'0',content:'序言',time:'2024-05-01'}", Bookmark.class),
                bean("{pagefew:'x',content:'坏页码',time:''}", Bookmark.class));
        BookmarkAdapter adapter = new BookmarkAdapter(LayoutInflater.from(context), marks);
        View row = adapter.getView(0, null, new FrameLayout(context));
        assertEquals("序言", text(row, ResourceIds.content));
        assertEquals("第1页", text(row, ResourceIds.pagefew));
        assertEquals("2024-05-01", text(row, ResourceIds.time));
        assertEquals("第1页", text(adapter.getView(1, null, new FrameLayout(context)), ResourceIds.pagefew));
    }
}
