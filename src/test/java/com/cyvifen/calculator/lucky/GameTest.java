/*
 * Drives the game screen of LoignActivity under Robolectric: each test starts a fresh activity,
 * presses its buttons through the shadow API, reads the bet and chips text views, and moves the
 * main looper clock with idle so the tile flips can finish. A listener on every tile adds to the
 * shared stops counter, which is how the tests learn when flips end.
 */
package com.cyvifen.calculator.lucky;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
    private LoignActivity game;
    private TextView bet, chips;
    private final imagerandom[] tiles = new imagerandom[9];
    /**
     * JUnit makes a new instance for each test method, so this counter starts at zero in every
     * test.
     */
    private int stops;

    @Before
    public void open() {
        game = Robolectric.setupActivity(LoignActivity.class);
        bet = game.findViewById(R.id.game_betnum);
        chips = game.findViewById(R.id.game_usernum);
        for (int i = 0; i < 9; i++) {
            // Ids are looked up by the names itempic1 to itempic9, so tiles[0] is itempic1.
            tiles[i] = game.findViewById(game.getResources().getIdentifier("itempic" + (i + 1), "id", game.getPackageName()));
            tiles[i].setOnStopListener(() -> stops++);
        }
    }

    private void click(int id) {
        // checkedPerformClick throws a RuntimeException when the view cannot take a click, and the
        // spin test relies on that to show the buttons are locked.
        shadowOf((View) game.findViewById(id)).checkedPerformClick();
    }

    private static void idle(long ms) {
        // Moving the looper clock forward runs the delayed tasks that are due, and that is what
        // lets the flip animations end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private void assertTexts(String betText, String chipsText) {
        assertEquals(betText, bet.getText().toString());
        assertEquals(chipsText, chips.getText().toString());
    }

    private static void assertShowsPicture(imagerandom tile) {
        int pic = shadowOf(tile.getDrawable()).getCreatedFromResId();
        // This assumes the ids of pic1 to pic6 lie in one unbroken range, and a rotation of zero
        // means the tile faces front.
        assertTrue(pic >= R.drawable.pic1 && pic <= R.drawable.pic6);
        assertEquals(0f, tile.getRotationY(), 0f);
    }

    @Test
    public void opensOnTheGame() {
        for (imagerandom tile : tiles) assertShowsPicture(tile);
        assertTexts("1000", "50000");
    }

    @Test
    public void raisesWhileTheChipsCoverIt() {
        chips.setText("1100");
        click(R.id.indexgamejia);
        // With 1100 chips the bet goes from 1000 to 1100, and the second raise, which would need
        // 1200, leaves it as it is.
        assertTexts("1100", "1100");
        click(R.id.indexgamejia);
        assertTexts("1100", "1100");
    }

    @Test
    public void lowersNotBelow100() {
        click(R.id.indexgamejian);
        assertTexts("900", "50000");
        bet.setText("100");
        click(R.id.indexgamejian);
        // 100 is the floor, so lowering from there changes nothing.
        assertTexts("100", "50000");
    }

    @Test
    public void spinTakesTheBetFlipsLocksAndSometimesPays() {
        click(R.id.indexgameturn);
        // While the spin runs, both bet buttons refuse clicks.
        assertThrows(RuntimeException.class, () -> click(R.id.indexgamejia));
        assertThrows(RuntimeException.class, () -> click(R.id.indexgamejian));
        click(R.id.indexgameturn);
        // The second spin click has no effect, so the bet was taken only once: 50000 - 1000 =
        // 49000.
        assertTexts("1000", "49000");
        idle(1000);
        assertEquals(9, stops);
        for (imagerandom tile : tiles) assertShowsPicture(tile);
        int before = 50000;
        // Spins up to 200 times until a toast appears, and before keeps the chips as they stood
        // just ahead of the winning spin.
        for (int spin = 0; spin < 200 && ShadowToast.getTextOfLatestToast() == null; spin++) {
            before = Integer.parseInt(chips.getText().toString());
            click(R.id.indexgameturn);
            idle(1000);
        }
        String prize = ShadowToast.getTextOfLatestToast().toString().replace("Congratulations", "");
        assertTrue(Arrays.asList("100", "200", "300", "400", "500", "600").contains(prize));
        // For example, before = 49000 and prize 300 gives 49000 - 1000 + 300 = 48300.
        assertTexts("1000", "" + (before - 1000 + Integer.parseInt(prize)));
        // Raising works again once the spin has ended.
        click(R.id.indexgamejia);
        assertEquals("1100", bet.getText().toString());
    }

    @Test
    public void spinWithoutEnoughChipsChangesNothing() {
        // 999 is one short of the 1000 bet.
        chips.setText("999");
        click(R.id.indexgameturn);
        idle(1000);
        assertEquals("Insufficient chips, please restart to get chips", ShadowToast.getTextOfLatestToast());
        assertTexts("1000", "999");
        assertEquals(0, stops);
    }

    private void startFlip(int repeatCount) {
        tiles[0].start(repeatCount);
        // Two queued main-looper tasks are run by hand, just enough for the flip to begin without
        // idling the clock.
        shadowOf(Looper.getMainLooper()).runOneTask();
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertNotEquals(0f, tiles[0].getRotationY(), 0f);
    }

    @Test
    public void tileFlipsAndFacesFront() {
        // With a repeat count of 0 there is a single flip, and its stop callback comes only after
        // time passes.
        startFlip(0);
        assertEquals(0, stops);
        idle(1000);
        assertEquals(1, stops);
        assertShowsPicture(tiles[0]);
    }

    @Test
    public void stopEndsTheFlipAtOnce() {
        startFlip(5);
        // Even with repeats still pending, stop fires the listener once at once, and the later
        // idle proves no second callback arrives.
        tiles[0].stop();
        assertEquals(1, stops);
        assertShowsPicture(tiles[0]);
        idle(1000);
        assertEquals(1, stops);
    }
}
