/*
 * Plays one of eleven preloaded sound clips at random each time the main button is tapped, and
 * shows an angry image until a timed reset brings back the plain one. onCreate loads every clip
 * into one SoundPool and wires the click listener. The listener picks a number, plays the matching
 * clip and posts the shared reset runnable on a Handler. onDestroy releases the pool.
 */
package com.belredex.bigfloppa;

import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {
    /**
     * Holds the latest random pick, 1 to 11. It is written and read within the same click, so
     * nothing depends on its value between taps.
     */
    int numero;
    ImageView ImagenFloppa;
    SoundPool sp;
    /**
     * These are the sound IDs returned by SoundPool.load, not resource IDs, and are passed to
     * play. Loading runs in the background, so a clip may not be ready the instant onCreate
     * returns.
     */
    int sonido_de_reproduccionesOne;
    int sonido_de_reproduccionesTwo;
    int sonido_de_reproduccionesThree;
    int sonido_de_reproduccionesFour;
    int sonido_de_reproduccionesFive;
    int sonido_de_reproduccionesSix;
    int sonido_de_reproduccionesSeven;
    int sonido_de_reproduccionesEight;
    int sonido_de_reproduccionesNine;
    int sonido_de_reproduccionesTen;
    int sonido_de_reproduccionesEleven;
    Button btnPrincipal;
    /**
     * Built without a Looper argument, the Handler binds to the thread that creates the activity,
     * the main thread. This lets reset change the ImageView directly.
     */
    private Handler mHandler = new Handler();
    /**
     * A single shared instance lets removeCallbacks in onClick cancel exactly the reset posted by
     * an earlier tap.
     */
    private Runnable reset = new Runnable() {
        @Override
        public void run() {
            ImagenFloppa.setImageResource(R.drawable.floppasimple);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ImagenFloppa = findViewById(R.id.ImageFloppa);
        // A maxStreams of 1 limits the pool to one playing stream at a time, using the music audio
        // stream.
        sp = new SoundPool(1, AudioManager.STREAM_MUSIC, 1);
        sonido_de_reproduccionesOne = sp.load(this, R.raw.floppasoundone, 1);
        sonido_de_reproduccionesTwo = sp.load(this, R.raw.floppasoundtwo, 1);
        sonido_de_reproduccionesThree = sp.load(this, R.raw.floppasoundthree, 1);
        sonido_de_reproduccionesFour = sp.load(this, R.raw.floppasoundfour, 1);
        sonido_de_reproduccionesFive = sp.load(this, R.raw.floppasoundfive, 1);
        sonido_de_reproduccionesSix = sp.load(this, R.raw.floppasoundsix, 1);
        sonido_de_reproduccionesSeven = sp.load(this, R.raw.floppasoundseven, 1);
        sonido_de_reproduccionesEight = sp.load(this, R.raw.floppasoundeight, 1);
        sonido_de_reproduccionesNine = sp.load(this, R.raw.floppasoundnine, 1);
        // The tenth clip comes from a raw resource named unlike the others, and the branch for
        // numero 10 plays it.
        sonido_de_reproduccionesTen = sp.load(this, R.raw.bruh11, 1);
        sonido_de_reproduccionesEleven = sp.load(this, R.raw.floppasoundeleven, 1);
        btnPrincipal = findViewById(R.id.btnPrincipal);

        btnPrincipal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The angry image is shown first, a reset still pending from an earlier tap is
                // cancelled, and each branch below schedules reset to put the plain image back after
                // roughly the length of its sound, in milliseconds.
                mHandler.removeCallbacks(reset);
                ImagenFloppa.setImageResource(R.drawable.floppaangry);
                // Math.random() lies in [0, 1), so times 11 it lies in [0, 11), truncation gives 0
                // to 10, and adding 1 gives 1 to 11, each equally likely. For example, 0.95 gives
                // 10.45, then 10, then 11. Exactly one of the blocks below matches.
                numero = (int) (Math.random() * 11) + 1;
                if (numero == 1) {
                    mHandler.postDelayed(reset, 600);
                    // Both channels play at full volume, with priority 1 and loop 0, so the clip
                    // plays once.
                    sp.play(sonido_de_reproduccionesOne, 1, 1, 1, 0, 0);//Reproducimos el bichito
                }
                if (numero == 2) {
                    mHandler.postDelayed(reset, 600);
                    sp.play(sonido_de_reproduccionesTwo, 1, 1, 1, 0, 0);//Reproducimos el bichito
                }
                if (numero == 3) {
                    mHandler.postDelayed(reset, 1000);
                    sp.play(sonido_de_reproduccionesThree, 1, 1, 1, 0, 0);//Reproducimos el bichito
                }
                if (numero == 4) {
                    mHandler.postDelayed(reset, 1000);
                    sp.play(sonido_de_reproduccionesFour, 1, 1, 1, 0, 0);//Reproducimos el bichito
                }
                if (numero == 5) {
                    mHandler.postDelayed(reset, 1000);
                    sp.play(sonido_de_reproduccionesFive, 1, 1, 1, 0, 0);//Reproducimos el bichito
                }
                if (numero == 6) {
                    mHandler.postDelayed(reset, 600);
                    sp.play(sonido_de_reproduccionesSix, 1, 1, 1, 0, 0);//Reproducimos el bichito
                }
                if (numero == 7) {
                    mHandler.postDelayed(reset, 600);
                    sp.play(sonido_de_reproduccionesSeven, 1, 1, 1, 0, 0);//Reproducimos el bichito
                }
                if (numero == 8) {
                    mHandler.postDelayed(reset, 1000);
                    sp.play(sonido_de_reproduccionesEight, 1, 1, 1, 0, 0);//Reproducimos el bichito
                }
                if (numero == 9) {
                    // This clip keeps the angry image up longest, 3000 ms against 600 or 1000 for
                    // the rest.
                    mHandler.postDelayed(reset, 3000);
                    sp.play(sonido_de_reproduccionesNine, 1, 1, 1, 0, 0);//Reproducimos el bichito
                }
                if (numero == 10) {
                    mHandler.postDelayed(reset, 1000);
                    sp.play(sonido_de_reproduccionesTen, 1, 1, 1, 0, 0);//Reproducimos el bichito
                }
                if (numero == 11) {
                    mHandler.postDelayed(reset, 1000);
                    sp.play(sonido_de_reproduccionesEleven, 1, 1, 1, 0, 0);//Reproducimos el bichito
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Release frees the pool's loaded clips, after which the sound IDs from onCreate no longer
        // refer to anything.
        sp.release();
    }
}
