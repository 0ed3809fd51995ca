/*
 * Checks two unrelated things under Robolectric. First, each WeChat entry activity must be
 * exported in the manifest and, when created from a plain intent, must finish at once with
 * RESULT_CANCELED. Second, the three Trace$$ExternalSyntheticApiModelOutline0.m overloads must
 * make the platform calls their arguments imply.
 */
package com.valviza.sports.globox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Region;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebMessagePort;

import androidx.tracing.Trace$$ExternalSyntheticApiModelOutline0;

import com.valviza.sports.globox.wxapi.WXEntryActivity;
import com.valviza.sports.globox.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

/** The WeChat entry activities, as the manifest declares them, and the outline helpers. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @Test
    public void weChatEntryActivitiesTakeTheCallbackAndFinish() throws Exception {
        for (Class<? extends Activity> entry : List.of(WXEntryActivity.class, WXPayEntryActivity.class)) {
            ComponentName name = new ComponentName(RuntimeEnvironment.getApplication(), entry);
            // getActivityInfo throws if the activity is not declared, and exported must be true
            // for another app to be able to start it.
            assertTrue(RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(name, 0).exported);
            Activity activity = Robolectric.buildActivity(entry, new Intent().setComponent(name)).create().get();
            assertTrue(activity.isFinishing());
            assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        }
    }

    @Test
    public void outlineHelpersMakeTheirPlatformCalls() {
        EditorInfo editorInfo = new EditorInfo();
        String[] mimeTypes = {"image/png"};
        // The helper is expected to store this very array in contentMimeTypes, which is why
        // assertSame is used rather than an equality check.
        Trace$$ExternalSyntheticApiModelOutline0.m(editorInfo, mimeTypes);
        assertSame(mimeTypes, editorInfo.contentMimeTypes);
        View view = new View(RuntimeEnvironment.getApplication());
        // A map with one region is expected to produce a TouchDelegateInfo with one region.
        assertEquals(1, Trace$$ExternalSyntheticApiModelOutline0.m(Collections.singletonMap(new Region(0, 0, 8, 8), view)).getRegionCount());
        // The cast selects the (String, WebMessagePort[]) overload; the resulting WebMessage keeps
        // the string as its data.
        assertEquals("hello", Trace$$ExternalSyntheticApiModelOutline0.m("hello", (WebMessagePort[]) null).getData());
    }
}
