/*
 * Checks three game rules directly, without the activity. They are Helper.checkWordMade's matching
 * and cell marking, Puzzle.changeWordOld padding a short word to the row length, and SoundPlay
 * staying silent when built with false. Each object is built on the Robolectric application
 * context.
 */
package com.eldarel.jumbledwords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    Context context = RuntimeEnvironment.getApplication();

    @Test
    public void checkWordMadeNeedsAnUnsolvedWordInAdjacentCells() {
        ArrayList<RelativeLayout> row = new ArrayList<>();
        for (int c = 0; c < 7; c++)
            row.add(new RelativeLayout(context));
        Helper helper = new Helper(context);
        Puzzle cat = new Puzzle("cat", "pet");
        // "CXATYZQ" holds C, A and T but not side by side, so it fails. "XCATYZQ" matches at index
        // 1 and marks containers 1 to 3 only, leaving 0 and 4 without a background.
        assertFalse(helper.checkWordMade(cat.word, "CXATYZQ".split(""), row, cat));
        assertTrue(helper.checkWordMade(cat.word, "XCATYZQ".split(""), row, cat));
        assertNull(row.get(0).getBackground());
        for (int c = 1; c <= 3; c++)
            assertEquals(R.drawable.done_tv, shadowOf(row.get(c).getBackground()).getCreatedFromResId());
        assertNull(row.get(4).getBackground());

        Puzzle whole = new Puzzle("jumbled", "mixed");
        // A word filling all seven cells matches at index 0. Once solved is set, the same letters
        // return false and mark nothing new.
        assertTrue(helper.checkWordMade(whole.word, "JUMBLED".split(""), row, whole));
        whole.solved = true;
        assertFalse(helper.checkWordMade(whole.word, "JUMBLED".split(""), row, whole));
    }

    @Test
    public void shortWordsArePaddedToTheRowLength() {
        Puzzle cat = new Puzzle("cat", "pet");
        // Padding "cat" to 5 gives five upper-case letters. Removing one C, one A and one T leaves
        // exactly two extra letters.
        StringBuilder padded = new StringBuilder(cat.changeWordOld(cat.word, 5));
        assertTrue(padded.toString().matches("[A-Z]{5}"));
        for (char c : "CAT".toCharArray())
            padded.deleteCharAt(padded.indexOf(String.valueOf(c)));
        assertEquals(2, padded.length());
    }

    @Test
    public void soundOffPlaysNothing() {
        SoundPlay soundPlay = new SoundPlay(context, false);
        // Built with false, none of the four play calls reaches the pool, so no resource counts as
        // played.
        soundPlay.playPickSound();
        soundPlay.playWordFoundSound();
        soundPlay.playSolutionSound();
        soundPlay.playLevelDoneSound();
        for (int sound : new int[]{R.raw.pick, R.raw.find_word_mid, R.raw.hint, R.raw.good_music})
            assertFalse(shadowOf(soundPlay.soundPool).wasResourcePlayed(sound));
    }
}
