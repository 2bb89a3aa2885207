/*
 * Drives MainActivity end to end under Robolectric, checking views, sound-pool plays, toasts and
 * fields. Each test launches it from the manifest's launch intent, with or without a "letters"
 * extra, then plays it through helpers that mimic touches, drags and clue taps. The helpers build
 * on each other: drag presses a letter and calls drop, makeWord repeats drag until a row spells
 * its puzzle's word, and playSet taps hints, fills all six rows and lets the delayed result
 * animations run. Delayed work runs when idle moves the main looper's clock forward.
 */
package com.eldarel.jumbledwords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import nl.dionsegijn.konfetti.KonfettiView;

/** Each test starts MainActivity from the manifest's launch intent. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Holds the controller of the latest launch, so a test can drive later lifecycle steps, as the
     * sound-release test does with pause, stop and destroy.
     */
    ActivityController<MainActivity> controller;

    /**
     * Every test fails here if the launcher no longer points at MainActivity. A null argument
     * leaves the extra unset, which the tests show gives the five-letter list.
     */
    ActivityController<MainActivity> launch(Integer letters) {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        if (letters != null)
            intent.putExtra("letters", letters);
        return controller = Robolectric.buildActivity(MainActivity.class, intent);
    }

    MainActivity start(Integer letters) {
        // setup takes the activity through create, start and resume to visible, so the returned
        // activity already has its board built.
        return launch(letters).setup().get();
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void touch(TextView letter, int action) {
        // Sends one event at (0, 0) with zero down and event times, so only the action tells
        // events apart.
        letter.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    /**
     * The drag as the window hands it on: the drag takes the touch from the letter (a cancel),
     * starts on every cell, then drops on cell to.
     */
    static void drop(MainActivity a, TextView letter, int to) {
        touch(letter, MotionEvent.ACTION_CANCEL);
        // Sent from the cell parent, so the started event reaches every cell under it before the
        // single drop on the target container.
        a.findViewById(R.id.cell_parent_lin).dispatchDragEvent(dragEvent(DragEvent.ACTION_DRAG_STARTED, letter));
        a.relativeLayouts.get(to).dispatchDragEvent(dragEvent(DragEvent.ACTION_DROP, letter));
    }

    static DragEvent dragEvent(int action, TextView letter) {
        // The dragged TextView rides as the event's local state; no clip data or coordinates are
        // set.
        return DragEventBuilder.newBuilder().setAction(action).setLocalState(letter).build();
    }

    static void drag(MainActivity a, int from, int to) {
        // Takes whatever letter currently sits in container from. Indices run row by row, row *
        // wordLength + column, as makeWord computes them.
        TextView letter = (TextView) a.relativeLayouts.get(from).getChildAt(0);
        touch(letter, MotionEvent.ACTION_DOWN);
        drop(a, letter, to);
    }

    /**
     * Spells puzzle row's word in that row, taking letters from that row and the rows below. Each
     * letter is dropped, even where it already stands, so the row is checked as a player's drop would.
     */
    static void makeWord(MainActivity a, int row) {
        String word = a.puzzles.get(row).word;
        int start = row * a.wordLength;
        // For each column it scans forward from the target cell for the needed letter, so cells
        // already fixed to the left are never disturbed. If column 0 needs A and cells 0 and 1
        // hold P and A, from stops at 1 and the drag swaps cells 1 and 0. The scan relies on the
        // letter being at or after from.
        for (int c = 0; c < word.length(); c++) {
            int from = start + c;
            while (!a.getTextOfRel(a.relativeLayouts.get(from)).equals(String.valueOf(word.charAt(c))))
                from++;
            drag(a, from, start + c);
        }
    }

    static void playSet(MainActivity a, int hints) {
        // Hints are tapped before any word is made because the grade depends on their count. The
        // 3000 ms idle covers the result panel at about 1000 ms and the stars 1500 ms later.
        for (int t = 0; t < hints; t++)
            a.hintTvs.get(t).performClick();
        for (int r = 0; r < 6; r++)
            makeWord(a, r);
        idle(3000);
    }

    static List<Integer> stars(MainActivity a) {
        // Visibility of star1 to star5 in order, for comparing with whole expected patterns.
        List<Integer> shown = new ArrayList<>();
        for (ImageView star : Arrays.asList(a.star1, a.star2, a.star3, a.star4, a.star5))
            shown.add(star.getVisibility());
        return shown;
    }

    static int resId(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    static ShadowSoundPool sounds(MainActivity a) {
        return shadowOf(a.soundPlay.soundPool);
    }

    static String rowLetters(MainActivity a, int row) {
        // Sorting makes the result independent of the row's shuffle, so it can be compared with a
        // sorted word.
        StringBuilder letters = new StringBuilder();
        for (int c = 0; c < a.wordLength; c++)
            letters.append(a.getTextOfRel(a.relativeLayouts.get(row * a.wordLength + c)));
        return sorted(letters.toString());
    }

    static String sorted(String word) {
        char[] letters = word.toCharArray();
        Arrays.sort(letters);
        return new String(letters);
    }

    @Test
    public void startShowsBoardCluesAndControls() {
        ShadowChoreographer.setPaused(true);  // no frames run on their own, so the clock moves only by idle
        MainActivity a = start(null);
        idle(100);
        assertTrue(a.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertTrue((a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals(6, ((LinearLayout) a.findViewById(R.id.cell_parent_lin)).getChildCount());
        // At 100 ms the 40 ms stagger has shown only the first containers; container 29 is due at
        // 1160 ms, so by 2000 ms all 30 are visible.
        assertEquals(View.VISIBLE, a.relativeLayouts.get(0).getVisibility());
        assertEquals(View.INVISIBLE, a.relativeLayouts.get(29).getVisibility());
        idle(2000);
        for (View cell : a.relativeLayouts)
            assertEquals(View.VISIBLE, cell.getVisibility());
        LinearLayout clues = a.findViewById(R.id.hint_lin);
        assertEquals(6, clues.getChildCount());
        TextView clue = (TextView) clues.getChildAt(0);
        assertEquals("a red fruit (5)", clue.getText().toString());
        assertEquals(a.getColor(R.color.synonm_col), clue.getCurrentTextColor());
        assertSame(ResourcesCompat.getFont(a, R.font.bubble), clue.getTypeface());
        assertEquals("Hint 0", a.hintTv.getText().toString());
        assertEquals(R.mipmap.sloution, resId(a.solutionIv.getDrawable()));
        assertEquals("New Game", ((TextView) a.findViewById(R.id.new_game_tv)).getText().toString());
    }

    @Test
    public void lettersExtraPicksListAndRowWidth() {
        MainActivity a = start(8);
        // With letters 8, the row width is 8 and each row holds exactly its own word's letters in
        // some order.
        assertEquals(8, ((LinearLayout) ((LinearLayout) a.findViewById(R.id.cell_parent_lin)).getChildAt(0)).getChildCount());
        assertEquals("flying machine (8)", a.hintTvs.get(0).getText().toString());
        for (int r = 0; r < 6; r++)
            assertEquals(sorted(a.puzzles.get(r).word), rowLetters(a, r));

        // On the five-letter board, letters can cross rows: at least one row is not an anagram of
        // its word, yet the whole grid holds the same letters as the six words together.
        MainActivity five = start(null);
        StringBuilder grid = new StringBuilder(), words = new StringBuilder();
        boolean mixed = false;
        for (int r = 0; r < 6; r++) {
            grid.append(rowLetters(five, r));
            words.append(five.puzzles.get(r).word);
            mixed |= !rowLetters(five, r).equals(sorted(five.puzzles.get(r).word));
        }
        assertEquals(sorted(words.toString()), sorted(grid.toString()));
        assertTrue(mixed);
    }

    @Test
    public void draggingALetterOntoACellSwapsThem() {
        MainActivity a = start(null);
        TextView letter = (TextView) a.relativeLayouts.get(0).getChildAt(0);
        TextView other = (TextView) a.relativeLayouts.get(7).getChildAt(0);
        // Pressing a letter hides it in its cell and plays the pick sound. The drop swaps the two
        // TextViews between containers and shows the dragged one again.
        touch(letter, MotionEvent.ACTION_DOWN);
        assertEquals(View.INVISIBLE, letter.getVisibility());
        assertTrue(sounds(a).wasResourcePlayed(R.raw.pick));
        drop(a, letter, 7);
        assertSame(letter, a.relativeLayouts.get(7).getChildAt(0));
        assertSame(other, a.relativeLayouts.get(0).getChildAt(0));
        assertEquals(View.VISIBLE, letter.getVisibility());

        // The letter that goes back to the dragged letter's row completes that row's word.
        String word = a.puzzles.get(0).word;
        // Writes word letters 0 to 3 into cells 0 to 3 and letter 4 into cell 5. Dragging cell 4
        // onto cell 5 then swaps letter 4 back into cell 4.
        for (int c = 0; c < 5; c++)
            ((TextView) a.relativeLayouts.get(c == 4 ? 5 : c).getChildAt(0)).setText(word.substring(c, c + 1));
        drag(a, 4, 5);
        assertTrue(a.puzzles.get(0).solved);
    }

    @Test
    public void makingAWordStrikesItsClueOnce() {
        MainActivity a = start(null);
        makeWord(a, 0);
        // Only clue 0 gets the strike-through. Dropping a letter of the solved row onto itself
        // re-runs the row check without raising counter past 1.
        assertTrue((a.hintTvs.get(0).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals(0, a.hintTvs.get(1).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);
        assertTrue(sounds(a).wasResourcePlayed(R.raw.find_word_mid));
        assertEquals(R.drawable.done_tv, resId(a.relativeLayouts.get(0).getBackground()));
        drag(a, 0, 0);
        assertEquals(1, a.counter);

        // Child count before any bonus: rows 1 to 3 add no overlay, while row 4 adds an awsome
        // image as the next child, removed again within 1500 ms.
        int children = a.inRel.getChildCount();
        for (int r = 1; r <= 3; r++)
            makeWord(a, r);
        assertEquals(children, a.inRel.getChildCount());
        makeWord(a, 4);  // eagle, marked difficult
        ImageView bonus = (ImageView) a.inRel.getChildAt(children);
        assertEquals(R.mipmap.awsome, resId(bonus.getDrawable()));
        idle(1500);
        assertEquals(children, a.inRel.getChildCount());
    }

    @Test
    public void tappingAClueHighlightsItsFirstLetterAndCountsOnce() {
        MainActivity a = start(null);
        // The hint marks the first cell, in grid order, whose text is the word's first letter.
        // Tapping the same clue again, or a solved clue, does not raise the count, and clue 0
        // reads tag "0" after its word is made.
        a.hintTvs.get(1).performClick();
        String first = a.puzzles.get(1).word.substring(0, 1);
        TextView hinted = null;
        for (TextView cell : a.cells)
            if (hinted == null && cell.getText().toString().equals(first))
                hinted = cell;
        assertEquals(R.drawable.hint_tv, resId(hinted.getBackground()));
        assertTrue(sounds(a).wasResourcePlayed(R.raw.hint));
        assertEquals("Hint 1", a.hintTv.getText().toString());
        a.hintTvs.get(1).performClick();
        assertEquals("Hint 1", a.hintTv.getText().toString());

        makeWord(a, 0);
        a.hintTvs.get(0).performClick();
        assertEquals("Hint 1", a.hintTv.getText().toString());
        assertEquals("0", a.hintTvs.get(0).getTag());
    }

    @Test
    public void solutionIconRevealsTheFirstTappedUnsolvedClue() {
        MainActivity a = start(null);
        // With no clue tapped, the icon only toasts. After clue 2 is tapped, it toasts the clue
        // and the word joined by " - " and marks that puzzle solutionViewed.
        a.solutionIv.performClick();
        assertEquals("Tap on any clue first", ShadowToast.getTextOfLatestToast());
        a.hintTvs.get(2).performClick();
        a.solutionIv.performClick();
        assertEquals("seat with a back - CHAIR", ShadowToast.getTextOfLatestToast());
        assertTrue(a.puzzles.get(2).solutionViewed);
    }

    @Test
    public void finishingTheSetShowsCupStarsAndConfetti() {
        MainActivity a = start(null);
        // The sixth word plays the level sound and clears every cell's touch listener at once. The
        // 0.2 alpha fade, the result panel and the confetti follow after about 1000 ms, and the
        // stars after a further 1500 ms.
        for (int r = 0; r < 6; r++)
            makeWord(a, r);
        assertTrue(sounds(a).wasResourcePlayed(R.raw.good_music));
        for (TextView cell : a.cells)
            assertNull(shadowOf(cell).getOnTouchListener());
        assertEquals(R.mipmap.cup, resId(a.cupIv.getDrawable()));
        assertEquals(View.INVISIBLE, a.resultLin.getVisibility());
        idle(1000);
        assertEquals(0.2f, a.inRel.getAlpha(), 0.001);
        assertEquals(View.VISIBLE, a.resultLin.getVisibility());
        assertTrue(((KonfettiView) a.findViewById(R.id.viewKonfetti)).isActive());
        idle(1500);
        assertEquals(Collections.nCopies(5, View.VISIBLE), stars(a));
    }

    @Test
    public void newGamePlaysTheNextWholeSetThenNoMore() {
        MainActivity a = start(null);
        // New game after one hint and one word resets counter and hintCounter and loads the next
        // six clues. The default list yields no further set, so a second tap only toasts and
        // leaves the board as it was.
        a.hintTvs.get(0).performClick();
        makeWord(a, 0);
        a.findViewById(R.id.new_game_tv).performClick();
        assertEquals("vine fruit (5)", a.hintTvs.get(0).getText().toString());
        assertEquals("Hint 0", a.hintTv.getText().toString());
        assertEquals(0, a.counter);
        assertEquals(0, a.hintCounter);
        a.findViewById(R.id.new_game_tv).performClick();
        assertEquals("No More Puzzles", ShadowToast.getTextOfLatestToast());
        assertEquals("vine fruit (5)", a.hintTvs.get(0).getText().toString());
    }

    @Test
    public void soundsPlayOnTheirEventsAndAreReleasedOnDestroy() {
        MainActivity a = start(null);
        playSet(a, 1);
        for (int sound : new int[]{R.raw.pick, R.raw.hint, R.raw.find_word_mid, R.raw.good_music})
            assertTrue(sounds(a).wasResourcePlayed(sound));
        // After destroy, the pool's private mState field reads 0, which the test takes as the pool
        // having been released.
        controller.pause().stop().destroy();
        assertEquals(0, (int) ReflectionHelpers.getField(a.soundPlay.soundPool, "mState"));
    }

    @Test
    public void bannerLoadsOnTheAdStandIn() {
        MainActivity a = start(null);
        // loadAd in the ads package shown here only paints the banner grey, so a grey background
        // proves the activity called loadAd.
        assertEquals(Color.GRAY, ((ColorDrawable) a.findViewById(R.id.adView).getBackground()).getColor());
    }

    // The rules the game rests on.

    @Test
    public void setIsGradedByHintsUsed() {
        // Three hints on the five-letter set give well_done and stars 2 to 4. Four hints on the
        // six-letter set give sad_emoji and only the middle star.
        MainActivity a = start(null);
        playSet(a, 3);
        assertEquals(R.mipmap.well_done, resId(a.cupIv.getDrawable()));
        assertEquals(Arrays.asList(View.INVISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE), stars(a));
        MainActivity b = start(6);
        playSet(b, 4);
        assertEquals(R.mipmap.sad_emoji, resId(b.cupIv.getDrawable()));
        assertEquals(Arrays.asList(View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE), stars(b));
    }

    @Test
    public void viewedSolutionWithholdsBonusAndSolvedCluesAreNotRevealed() {
        MainActivity a = start(null);
        // Viewing clue 4's solution before its row is made withholds the bonus image. Once that
        // clue is solved, the icon falls back to the no-clue toast.
        a.hintTvs.get(4).performClick();
        a.solutionIv.performClick();
        int children = a.inRel.getChildCount();
        for (int r = 0; r <= 4; r++)
            makeWord(a, r);
        assertEquals(children, a.inRel.getChildCount());
        a.solutionIv.performClick();
        assertEquals("Tap on any clue first", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void missingWordListShowsNoPuzzles() {
        // There is no words9.txt asset, so getPuzData catches the IOException and returns an empty
        // list; the activity toasts and builds no rows.
        MainActivity a = start(9);
        assertEquals("No More Puzzles", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((LinearLayout) a.findViewById(R.id.cell_parent_lin)).getChildCount());
    }
}
