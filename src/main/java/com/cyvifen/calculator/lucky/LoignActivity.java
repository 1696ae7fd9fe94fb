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

/**
 * Slot game screen: the bet and the chip balance live only as digit text in two TextViews, and
 * every handler re-reads them from there.
 */
public class LoignActivity extends Activity {
    private TextView res, fml;
    private boolean canplay = true;
    private final int[] picarr = new int[]{R.drawable.pic1, R.drawable.pic2, R.drawable.pic3, R.drawable.pic4
            , R.drawable.pic5, R.drawable.pic6};
    private final int[] gamepicitemarr = new int[]{R.id.itempic1, R.id.itempic2,
            R.id.itempic3, R.id.itempic4, R.id.itempic5, R.id.itempic6, R.id.itempic7
            , R.id.itempic8, R.id.itempic9};
    private final List<imagerandom> gameimagelist = new ArrayList<>();
    Button butmAdd, butmSub, butms;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.index_game);
        res = findViewById(R.id.game_betnum);
        fml = findViewById(R.id.game_usernum);
        butmAdd = findViewById(R.id.indexgamejia);
        butmSub = findViewById(R.id.indexgamejian);
        butms = findViewById(R.id.indexgameturn);
        for (int aGamepicitemarr : gamepicitemarr) {
            imagerandom imagep = findViewById(aGamepicitemarr);
            // Each of the nine tiles starts on a random picture from the six in picarr.
            imagep.setImageResource(picarr[new Random().nextInt(picarr.length)]);
            gameimagelist.add(imagep);
        }
        res.setText("1000");
        fml.setText("50000");
        butms.setOnClickListener(new buttonListener());
        butmSub.setOnClickListener(new buttonListener());
        butmAdd.setOnClickListener(new buttonListener());
    }

    class buttonListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Both fields hold only digits written by this class, so the parse does not throw.
            int bet = Integer.parseInt(res.getText().toString());
            int fu = Integer.parseInt(fml.getText().toString());
            switch (v.getId()) {
                case R.id.indexgamejia:
                    int betc = bet + 100;
                    // The bet rises by 100 only if the balance still covers the raised bet.
                    if (fu >= betc) {
                        res.setText("" + betc);
                    }
                    break;
                case R.id.indexgamejian:
                    // The bet never drops below 100, for example 100 stays 100 and 300 becomes
                    // 200.
                    int ben2 = bet > 100 ? bet - 100 : bet;
                    res.setText("" + ben2);
                    break;
                case R.id.indexgameturn:
                    if (fu < bet) {
                        Toast.makeText(getApplicationContext(), "Insufficient chips, please restart to get chips", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (bet > 0) {
                        // Blocks a second spin until the 1000 ms callback sets canplay back to
                        // true.
                        if (canplay) {
                            canplay = false;
                            gamerandomimage();
                            fml.setText("" + (fu - bet));
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void gamerandomimage() {
        butmAdd.setEnabled(false);
        butmSub.setEnabled(false);
        // One repeat count from 0 to 5 is shared by all tiles, so they finish together.
        int rom = new Random().nextInt(6);
        for (imagerandom imagep : gameimagelist) {
            imagep.start(rom);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    butmAdd.setEnabled(true);
                    butmSub.setEnabled(true);
                    canplay = true;
                }
            }, 1000);
        }
        new Handler().postDelayed(new Runnable() {
            public void run() {
                int iws = new Random().nextInt(6);
                // One chance in six of a prize.
                if (iws == 1) {
                    int ien = new Random().nextInt(6);
                    int yhdb = Integer.parseInt(res.getText().toString());
                    int funds = Integer.parseInt(fml.getText().toString());
                    // The prize is a tenth to six tenths of the current bet, for example bet 1000
                    // and ien 2 gives 1000 * 3 / 10 = 300.
                    int getl = yhdb * (ien + 1) / 10;
                    int zmfml = funds + getl;
                    Toast.makeText(getApplicationContext(), "Congratulations" + getl, Toast.LENGTH_SHORT).show();
                    fml.setText("" + zmfml);
                }
            }
        }, 1000);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }
}
