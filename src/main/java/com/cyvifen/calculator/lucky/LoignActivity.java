/*
 * Runs a slot-style game screen in which nine tiles show random pictures, two buttons raise or
 * lower a bet and a third spins the tiles. The bet and chip counts are kept only as text in two
 * text views, so every handler parses them before use and writes the result back. A spin deducts
 * the bet, starts every tile's flip and locks the bet buttons and further spins. After one second
 * one timer unlocks them and another may add a prize.
 */
package com.cyvifen.calculator.lucky;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class LoignActivity extends Activity {
    private TextView betText, chipsText;
    private boolean canplay = true;
    private final int[] picarr = new int[]{R.drawable.pic1, R.drawable.pic2, R.drawable.pic3, R.drawable.pic4
            , R.drawable.pic5, R.drawable.pic6};
    private final int[] gamepicitemarr = new int[]{R.id.itempic1, R.id.itempic2,
            R.id.itempic3, R.id.itempic4, R.id.itempic5, R.id.itempic6, R.id.itempic7
            , R.id.itempic8, R.id.itempic9};
    private final List<imagerandom> gameimagelist = new ArrayList<>();
    Button addButton, subButton, spinButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.index_game);
        betText = findViewById(R.id.game_betnum);
        chipsText = findViewById(R.id.game_usernum);
        addButton = findViewById(R.id.indexgamejia);
        subButton = findViewById(R.id.indexgamejian);
        spinButton = findViewById(R.id.indexgameturn);
        for (int itemId : gamepicitemarr) {
            imagerandom tile = findViewById(itemId);
            // Each tile starts on a picture picked independently from the six drawables.
            tile.setImageResource(picarr[new Random().nextInt(picarr.length)]);
            gameimagelist.add(tile);
        }
        // Starting bet 1000 and chips 50000; these texts must stay plain integers, since the click
        // handler parses them.
        betText.setText("1000");
        chipsText.setText("50000");
        spinButton.setOnClickListener(new buttonListener());
        subButton.setOnClickListener(new buttonListener());
        addButton.setOnClickListener(new buttonListener());
    }

    class buttonListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            int bet = Integer.parseInt(betText.getText().toString());
            int chips = Integer.parseInt(chipsText.getText().toString());
            switch (v.getId()) {
                case R.id.indexgamejia:
                    int raised = bet + 100;
                    // The raise applies only if the chips cover it, for example chips 1050 and bet
                    // 1000 give raised 1100, so the bet stays 1000.
                    if (chips >= raised) {
                        betText.setText("" + raised);
                    }
                    break;
                case R.id.indexgamejian:
                    // Lowering stops at the first value of 100 or less, for example 1000 steps
                    // down to 100 and then stays there.
                    int lowered = bet > 100 ? bet - 100 : bet;
                    betText.setText("" + lowered);
                    break;
                case R.id.indexgameturn:
                    if (chips < bet) {
                        Toast.makeText(getApplicationContext(), "Insufficient chips, please restart to get chips", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (bet > 0) {
                        // The flag is cleared here and set back by the one-second timer, so
                        // repeated taps during a spin do nothing.
                        if (canplay) {
                            canplay = false;
                            gamerandomimage();
                            // The bet is taken when the spin starts; any prize is added later by
                            // the timer.
                            chipsText.setText("" + (chips - bet));
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void gamerandomimage() {
        addButton.setEnabled(false);
        subButton.setEnabled(false);
        // One repeat count from 0 to 5 is shared, so all tiles flip the same number of times.
        int repeatCount = new Random().nextInt(6);
        for (imagerandom tile : gameimagelist) {
            tile.start(repeatCount);
            // One runnable is posted per tile, and each sets the same state, so the buttons and
            // spinning return after one second.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    addButton.setEnabled(true);
                    subButton.setEnabled(true);
                    canplay = true;
                }
            }, 1000);
        }
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // The prize comes on a one-in-six draw.
                if (new Random().nextInt(6) == 1) {
                    int prizeRoll = new Random().nextInt(6);
                    // These reads see the chips after the deduction; the bet is unchanged because
                    // its buttons are still disabled.
                    int currentBet = Integer.parseInt(betText.getText().toString());
                    int currentChips = Integer.parseInt(chipsText.getText().toString());
                    // The prize is a tenth to six tenths of the current bet, for example bet 1000
                    // and prizeRoll 2 gives 1000 * 3 / 10 = 300.
                    int prize = currentBet * (prizeRoll + 1) / 10;
                    Toast.makeText(getApplicationContext(), "Congratulations" + prize, Toast.LENGTH_SHORT).show();
                    chipsText.setText("" + (currentChips + prize));
                }
            }
        }, 1000);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true without inflating anything gives an empty options menu.
        return true;
    }
}
