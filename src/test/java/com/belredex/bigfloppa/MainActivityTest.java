/*
 * Robolectric tests that drive MainActivity through its main button and check the shown image, the
 * sound played and the timed return to the plain image. Each test reads the activity's own fields
 * (the image view, the sound pool and numero) directly. Time passes only when a test advances the
 * main looper, so delayed resets fire exactly when asked.
 */
package com.belredex.bigfloppa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioPlaybackConfiguration;
import android.os.Looper;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * JUnit builds a new test instance per test method, so each test gets its own activity,
     * already created, started and resumed by setup().
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    private final MainActivity activity = controller.get();
    /**
     * Reset delay in milliseconds for each slot, indexed by numero - 1; these must match the
     * activity's timings.
     */
    private final int[] delays = {600, 600, 1000, 1000, 1000, 600, 600, 1000, 3000, 1000, 1000};

    private int image() {
        // Identifies the shown image by the resource id its drawable was created from, as recorded
        // by the shadow.
        return shadowOf(activity.ImagenFloppa.getDrawable()).getCreatedFromResId();
    }

    private void advanceClock(int millis) {
        // Runs main-looper tasks that fall due within this span, which is how the delayed image
        // reset fires without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void startShowsThePlainImageAndTheButton() {
        assertEquals(R.drawable.floppasimple, image());
        assertEquals("Floppa", activity.btnPrincipal.getText().toString());
    }

    @Test
    public void eachTapPlaysItsSlotsSoundAndPutsThePlainImageBackAfterItsDelay() {
        int[] sounds = {R.raw.floppasoundone, R.raw.floppasoundtwo, R.raw.floppasoundthree,
                R.raw.floppasoundfour, R.raw.floppasoundfive, R.raw.floppasoundsix, R.raw.floppasoundseven,
                R.raw.floppasoundeight, R.raw.floppasoundnine, R.raw.bruh11, R.raw.floppasoundeleven};
        Set<Integer> slotsSeen = new HashSet<>();
        // Keeps tapping until all 11 slots have come up at least once; the 1000-tap cap fails the
        // test instead of looping forever.
        for (int tap = 0; slotsSeen.size() < sounds.length; tap++) {
            assertTrue("a slot never came up in 1000 taps", tap < 1000);
            // Clearing the played record makes each tap's check see only that tap's sound.
            shadowOf(activity.sp).clearPlayed();
            activity.btnPrincipal.performClick();
            // numero counts from 1, while the arrays are indexed from 0.
            int slot = activity.numero - 1;
            for (int i = 0; i < sounds.length; i++) {
                assertEquals(i == slot, shadowOf(activity.sp).wasResourcePlayed(sounds[i]));
            }
            assertEquals(R.drawable.floppaangry, image());
            // Example: slot 8 waits 3000 ms, so the angry image must still show at 2999 ms and the
            // plain one at 3000 ms.
            advanceClock(delays[slot] - 1);
            assertEquals(R.drawable.floppaangry, image());
            advanceClock(1);
            assertEquals(R.drawable.floppasimple, image());
            slotsSeen.add(slot);
        }
    }

    @Test
    public void aTapBeforeTheResetKeepsTheAngryImageForTheNewSoundsDelay() {
        activity.btnPrincipal.performClick();
        // Taps again one millisecond before the first reset is due; the image must stay angry for
        // the whole new delay, so the first tap's pending reset must not change it.
        advanceClock(delays[activity.numero - 1] - 1);
        activity.btnPrincipal.performClick();
        advanceClock(delays[activity.numero - 1] - 1);
        assertEquals(R.drawable.floppaangry, image());
        advanceClock(1);
        assertEquals(R.drawable.floppasimple, image());
    }

    @Test
    public void destroyReleasesTheSoundPool() {
        controller.destroy();
        // The pool's state is read by reflection from its internal field.
        assertEquals(AudioPlaybackConfiguration.PLAYER_STATE_RELEASED,
                (int) ReflectionHelpers.getField(activity.sp, "mState"));
    }
}
