package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The hidden settings come from the stand-in native library, which has no values: the code's own fallbacks take over. */
@RunWith(RobolectricTestRunner.class)
public class HiddenSettingsTest {
    @Test
    public void classesLoadAndTheApiUrlFallsBack() {
        assertNull(AppConstants.appId);
        assertEquals("28", AppConstants.apiVersion);
        assertEquals("nullnull", CryptoUtil.key);
        assertEquals("00", new AppRepository(RuntimeEnvironment.getApplication()).mainApiUrl);
    }
}
