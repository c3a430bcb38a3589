/*
 * Checks under Robolectric that the app's resource IDs, key colors and window themes resolve as
 * expected. One test walks each public nested class of R by reflection and checks every ID against
 * its name and type in both directions. The others compare color luminance and read
 * windowIsFloating, through two helpers over the application's Resources.
 */
package com.android.inputmethod.latin.Magpie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.ContextThemeWrapper;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThemeTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Resources res = context.getResources();

    @Test
    public void everyIdLoadsTheResourceOfItsName() throws Exception {
        for (Class<?> type : R.class.getClasses()) {
            for (Field field : type.getFields()) {
                // The null receiver works because R fields are static int constants.
                int id = field.getInt(null);
                String name = field.getName(), typeName = type.getSimpleName();
                assertEquals(name, res.getResourceEntryName(id));
                assertEquals(typeName, res.getResourceTypeName(id));
                assertEquals(id, res.getIdentifier(name, typeName, context.getPackageName()));
                // Colors are only loaded, so a color that cannot be resolved fails the test by
                // throwing.
                if (type == R.color.class) res.getColor(id, null);
                if (type == R.drawable.class) assertNotNull(res.getDrawable(id, null));
            }
        }
    }

    @Test
    public void darkDrawsLightKeyTextAndLightDarkKeyText() {
        // Dark keys need text brighter than the background, and light keys the reverse.
        assertTrue(luminance(R.color.key_text_color_lxx_dark) > luminance(R.color.key_background_lxx_dark));
        assertTrue(luminance(R.color.key_text_color_lxx_light) < luminance(R.color.key_background_lxx_light));
    }

    @Test
    public void onlyTheDialogThemeFloats() {
        assertEquals(false, floats(R.style.platformSettingsTheme));
        assertEquals(false, floats(R.style.platformActivityTheme));
        assertEquals(true, floats(R.style.platformDialogTheme));
    }

    private float luminance(int color) {
        return Color.luminance(res.getColor(color, null));
    }

    private boolean floats(int theme) {
        // The wrapper applies the given style, so the attribute is read from that theme,
        // defaulting to false when unset.
        return new ContextThemeWrapper(context, theme)
                .obtainStyledAttributes(new int[] {android.R.attr.windowIsFloating}).getBoolean(0, false);
    }
}
