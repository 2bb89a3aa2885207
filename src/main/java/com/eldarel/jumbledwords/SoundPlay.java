/*
 * Loads four short clips into one SoundPool at construction and plays them on request; each play
 * method does nothing when sound is false. releaseSoundPool frees the pool, so it belongs after
 * the last play call, as in the activity's onDestroy.
 */
package com.eldarel.jumbledwords;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

public class SoundPlay {

    SoundPool soundPool;
    int bongSound;
    boolean sound;
    int wordFoundSound;
    int woodHintSound;
    int levelClearS;

    public SoundPlay(Context context, boolean sound) {
        this.sound = sound;
        // From API 21 the builder sets media usage and at most 5 simultaneous streams; older
        // devices use the constructor with 7.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AudioAttributes attrs = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();
            soundPool = new SoundPool.Builder()
                    .setMaxStreams(5)
                    .setAudioAttributes(attrs)
                    .build();
        } else
            soundPool = new SoundPool(7, AudioManager.STREAM_MUSIC, 0);

        // load returns the sound IDs that the play methods pass to play.
        wordFoundSound = soundPool.load(context, R.raw.find_word_mid, 1);
        bongSound = soundPool.load(context, R.raw.pick,1);
        levelClearS = soundPool.load(context,R.raw.good_music,1);
        woodHintSound = soundPool.load(context,R.raw.hint,1);
    }
    public void releaseSoundPool()
    {
        if (soundPool!=null)
            soundPool.release();
    }


    public void playWordFoundSound() {
        if (sound)
            soundPool.play(wordFoundSound, 1, 1, 1, 0, 1);
    }

    public void playPickSound() {
        if (sound)
            soundPool.play(bongSound, 1f, 1f, 1, 0, 1f);
    }
    public void playLevelDoneSound()
    {
        if (sound)
            soundPool.play(levelClearS,1,1,1,1,1);
    }
    public void playSolutionSound()
    {
        if (sound)
            soundPool.play(woodHintSound,1,1,1,0,1);
    }
}
