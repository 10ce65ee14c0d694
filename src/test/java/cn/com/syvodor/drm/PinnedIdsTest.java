/*
 * Cross-checks every entry pinned in src/main/res/values/public.xml against the generated R class,
 * the runtime resource table and the constant classes the code reads ids through. Each entry's id
 * must equal R's field of the same type and name, and it must resolve back to that name and type.
 * Any NUMERIC class that has a field of that name and fits the type must hold the same id.
 */
package cn.com.syvodor.drm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The numbers the code reads through app.resources.* / app.resource2.* are R's and the resource table's. */
@RunWith(RobolectricTestRunner.class)
public class PinnedIdsTest {

    private static final Class<?>[] NUMERIC = {app.resources.ResourceIds.class, app.resources.Color2.class,
            app.resources.DrawableIds.class, app.resources.StringIds.class, app.resource2.ViewIds.class,
            app.resource2.DrawableIds.class, app.resource2.StringIds.class};

    @Test
    public void everyPinEqualsRAndTheCodesConstants() throws Exception {
        // The path is relative to the working directory, so the check only finds the file when run
        // from the module root.
        String xml = new String(Files.readAllBytes(new File("src/main/res/values/public.xml").toPath()), "UTF-8");
        // Attributes must appear in the order type, name, id, with lower-case hex; any other form
        // is not matched and so not counted.
        Matcher m = Pattern.compile("type=\"(\\w+)\" name=\"(\\w+)\" id=\"0x([0-9a-f]+)\"").matcher(xml);
        Resources res = RuntimeEnvironment.getApplication().getResources();
        int pins = 0, readByCode = 0;
        while (m.find()) {
            String type = m.group(1), name = m.group(2);
            // Parsing as a long and then casting keeps all 32 bits. For example, "7f0a0001" gives
            // 2131361793.
            int id = (int) Long.parseLong(m.group(3), 16);
            assertEquals(type + "/" + name, id, Class.forName("cn.com.syvodor.drm.R$" + type).getField(name).getInt(null));
            assertEquals(name, res.getResourceEntryName(id));
            assertEquals(type, res.getResourceTypeName(id));
            for (Class<?> c : NUMERIC) {
                try {
                    Field f = c.getField(name);
                    // A class fits when its lower-cased simple name contains the type, or "ids"
                    // for type id. So drawable matches DrawableIds, and color matches Color2.
                    if (c.getSimpleName().toLowerCase().contains(type.equals("id") ? "ids" : type)
                            || (type.equals("id") && c.getSimpleName().equals("ResourceIds"))) {
                        assertEquals(c.getName() + "." + name, id, f.getInt(null));
                        readByCode++;
                    }
                } catch (NoSuchFieldException ignored) {
                }
            }
            pins++;
        }
        assertEquals(58, pins);
        // One name can be found in several classes, so the count is a lower bound rather than an
        // exact figure.
        assertTrue("pins read through the code's classes: " + readByCode, readByCode >= 58);
    }
}
