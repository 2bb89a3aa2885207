/*
 * Runs one round of a jumbled-words game: noOfPuzzles rows of wordLength cells are filled with
 * shuffled letters from a slice of allPuzzles, and the player drags letters between cells to spell
 * the words named by the clue list. newGame picks the slice by puzIndex, then makeBackGround
 * builds the cells, setPuzzle fills them and showSynomyms builds the clues, each step reading
 * lists the step before it built. Each drop swaps two letter views and runs checkWin on the rows
 * involved, which counts solved words in counter. At noOfPuzzles the result panel appears, with
 * stars graded by hintCounter.
 */
package com.eldarel.jumbledwords;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

public class MainActivity extends AppCompatActivity {
    int width;
    /**
     * Cell containers in row-major order, so index / wordLength is the row; a container never
     * moves, only the letter view inside it.
     */
    ArrayList<RelativeLayout> relativeLayouts;
    /**
     * Letter views in creation order; dragging moves them between containers, so after a swap this
     * order no longer follows the grid.
     */
    ArrayList<TextView> cells;
    /**
     * The current set of noOfPuzzles puzzles, copied from allPuzzles so solved and solutionViewed
     * start false each round.
     */
    ArrayList<Puzzle> puzzles;
    ArrayList<Puzzle> allPuzzles;
    int wordLength;
    /**
     * Words solved in the current set; allWordsFound ends the round when it equals noOfPuzzles.
     */
    int counter;
    TextView hintTv;
    Context context;
    /**
     * Distinct clues tapped this round; showStars grades the result by it.
     */
    int hintCounter;
    ImageView cupIv;
    LinearLayout resultLin;
    RelativeLayout inRel;
    ArrayList<TextView> hintTvs;
    SoundPlay soundPlay;
    ImageView star1,star2,star3,star4,star5;
    ImageView solutionIv;
    int noOfPuzzles=6;
    int puzIndex;//offset of the current set of puzzles: first set is 0, second is 1, and so on
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (soundPlay!=null)
            soundPlay.releaseSoundPool();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Fullscreen Code
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams
                .FLAG_FULLSCREEN);
        // Comes after requestWindowFeature because window features must be requested before
        // content is set.
        setContentView(R.layout.activity_main);
        context = this;
        soundPlay = new SoundPlay(context,true);//boolean is sound ON or OFF
        // Five letters is used when the launching intent carries no "letters" extra.
        wordLength = getIntent().getIntExtra("letters", 5);//word length passed in the intent


        hintTv = findViewById(R.id.hint_tv);
        cupIv = findViewById(R.id.cup_iv);
        resultLin = findViewById(R.id.result_lin);
        inRel = findViewById(R.id.in_rel);
        star1 = findViewById(R.id.star_1);
        star2 = findViewById(R.id.star_2);
        star3 = findViewById(R.id.star_3);
        star4 = findViewById(R.id.star_4);
        star5 = findViewById(R.id.star_5);
        solutionIv = findViewById(R.id.solution_iv);
        // Holds every puzzle for this word length; newGame reads it in consecutive slices of
        // noOfPuzzles.
        allPuzzles = new Helper(context,wordLength,noOfPuzzles).getPuzData();
        findViewById(R.id.new_game_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // puzIndex advances before newGame so the next slice is loaded.
                puzIndex++;
                soundPlay.playSolutionSound();
                v.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(),R.anim.but_scale));
                newGame();
            }
        });
        newGame();
        solutionIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSolution();
            }
        });
        //Advertisemnet
        //Initialize the Mobile Ads SDK
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

    }
    public void newGame()
    {
        // Only full slices are playable: with 20 puzzles and noOfPuzzles 6, 20/6 = 3 slices, so
        // puzIndex 0 to 2 load and puzzles 18 and 19 are not reached.
        if (puzIndex<=(allPuzzles.size()/noOfPuzzles)-1){
            puzzles = new ArrayList<>();
            // For puzIndex 1 this copies entries 6 through 11.
            for (int i=(noOfPuzzles*puzIndex);i<noOfPuzzles*puzIndex+noOfPuzzles;i++)
            {
                Puzzle neww = new Puzzle(allPuzzles.get(i).word,allPuzzles.get(i).hint);
                neww.difficultyLevel = allPuzzles.get(i).difficultyLevel;
                // Pads the word with random letters up to wordLength and shuffles it, giving each
                // row its letters.
                neww.shuffledWord = neww.changeWordOld(neww.word,wordLength);
                puzzles.add(neww);
            }
            makeBackGround();
        }else {
            Toast.makeText(context, "No More Puzzles", Toast.LENGTH_SHORT).show();
        }


    }

    public void makeBackGround() {
        // Resetting the counters and the result panel lets this method start a new round after a
        // finished, dimmed one.
        counter = 0;
        hintCounter = 0;
        hintTv.setText("Hint " + hintCounter);
        relativeLayouts = new ArrayList<>();
        cells = new ArrayList<>();
        //Makeing the result gone and changing alpha of relative
        resultLin.setVisibility(View.INVISIBLE);
        inRel.setAlpha(1f);
        cupIv.clearAnimation();
        LinearLayout cellParentLin = findViewById(R.id.cell_parent_lin);
        cellParentLin.removeAllViews();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        width = displayMetrics.widthPixels;
        float density = displayMetrics.density;
        // Removes a margin of 5% of the width scaled by density, in integer math: 1080 px at
        // density 3 gives 1080*5/100 = 54, times 3 = 162, leaving 918, so w = 918/7 = 131.
        width = width - ((int) ((width * 5 / 100) * density));
        int w = width / 7;
        // Rows of eight or more letters need that many cells across, so the width is split
        // wordLength ways instead of seven.
        if (wordLength > 7)
            w = width / wordLength;
        for (int r = 0; r < noOfPuzzles; r++) {
            LinearLayout linearLayout = new LinearLayout(context);//Using only to align in center(Center will not work with relative)
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            // Row height equals the cell side w, so the grid is made of square cells.
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, w));

            for (int ce = 0; ce < wordLength; ce++) {
                RelativeLayout rel = new RelativeLayout(context);
                LinearLayout.LayoutParams relparam = new LinearLayout.LayoutParams(w, w);
                relparam.gravity = Gravity.CENTER;
                rel.setLayoutParams(relparam);
                relativeLayouts.add(rel);
                rel.setBackgroundResource(R.drawable.tv_back);

                //Add DragListener
                rel.setOnDragListener(new MyDragListener());
                linearLayout.addView(rel);
                //Make Textview
                rel.setVisibility(View.INVISIBLE);//This infect is for animation > see aniamteCells
                // makeTv appends to cells in the same order rel was appended to relativeLayouts,
                // so both lists start index-aligned.
                makeTv(rel);
            }
            cellParentLin.addView(linearLayout);
        }
        cellParentLin.setGravity(Gravity.CENTER);
        setPuzzle();
        new Utility().animateCells(relativeLayouts, context, cells,soundPlay);
        showSynomyms();
    }


    public void makeTv(RelativeLayout rel) {
        TextView tv = new TextView(context);
        tv.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        tv.setTextSize(20);
        // Longer words get smaller text to fit the narrower cells.
        if (wordLength > 8)
            tv.setTextSize(17);
        cells.add(tv);
        tv.setTypeface(ResourcesCompat.getFont(context, R.font.bubble));
        tv.setTextColor(Color.WHITE);
        tv.setGravity(Gravity.CENTER);
        rel.addView(tv);
        tv.setTag("0");//for hint//if hint already shown, it is 1 else it is 0
    }

    public void setPuzzle() {
        ArrayList<String> allchars = new ArrayList<>();
        // Joins the rows' shuffled words in row order; cell c receives allchars[c], so the total
        // must be noOfPuzzles * wordLength letters, which holds when every shuffledWord is exactly
        // wordLength long.
        for (int p = 0; p < noOfPuzzles; p++) {
            for (int c = 0; c < puzzles.get(p).shuffledWord.length(); c++) {
                allchars.add(String.valueOf(puzzles.get(p).shuffledWord.charAt(c)));
            }
        }
        //Now set these letters to cells and shuffle it
        if (wordLength<7) //If word is too large, it is not workable
            Collections.shuffle(allchars);
        // When wordLength is 7 or more there is no shuffle across rows, so each row starts with
        // its own word's letters, mixed only within the row.
        for (int c = 0; c < cells.size(); c++) {
            cells.get(c).setText(allchars.get(c));
        }

    }

    public void showSynomyms() {
        LinearLayout hintsParent = findViewById(R.id.hint_lin);
        hintsParent.removeAllViews();
        hintTvs = new ArrayList<>();
        for (int t = 0; t < noOfPuzzles; t++) {
            TextView tv = new TextView(context);
            tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            hintTvs.add(tv);
            tv.setTextSize(20);
            tv.setTextColor(getResources().getColor(R.color.synonm_col));
            tv.setTypeface(ResourcesCompat.getFont(context, R.font.bubble));
            // Shows the clue with the word length, e.g. "Quick (5)".
            tv.setText(puzzles.get(t).hint + " (" + puzzles.get(t).word.length() + ")");
            tv.setTag("0");//No Hints showed
            puzzles.get(t).clueTv = tv;
            hintsParent.addView(tv);
            //Set click on every hint, that means hint for first letter
            int temp = t;
            // temp is a per-iteration copy, so each listener reads its own puzzle index.
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!puzzles.get(temp).solved) {
                        soundPlay.playSolutionSound();
                        Animation anim = AnimationUtils.loadAnimation(context, R.anim.hint_anim);
                        // showHint marks the first cell still tagged "0" whose letter equals the
                        // word's first letter; every tap on an unsolved clue animates it again.
                        showHint(puzzles.get(temp).word).startAnimation(anim);
                        // Only the first tap on a clue counts toward hintCounter; tag "1" also
                        // makes this clue eligible in showSolution.
                        if (tv.getTag().toString().equals("0")) {
                            hintCounter++;
                            showHint(puzzles.get(temp).word);
                            hintTv.setText("Hint " + hintCounter);
                            tv.setTag("1");
                        }

                    }
                }
            });

        }
    }

    public void showSolution() {
        soundPlay.playSolutionSound();
        for (int p = 0; p < puzzles.size(); p++) {
            // Takes the first unsolved puzzle whose clue was tapped; solutionViewed then stops
            // checkWin from showing the awesome image for it.
            if (!puzzles.get(p).solved && puzzles.get(p).clueTv.getTag().equals("1")) {
                Toast toast = Toast.makeText(context, puzzles.get(p).hint.toLowerCase(Locale.ROOT) + " - " + puzzles.get(p).word.toUpperCase
                        (Locale.ROOT), Toast.LENGTH_SHORT);//do not make puzzles[i].word lowercase as it is used comparison, shuffled word also
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                puzzles.get(p).solutionViewed = true;
                break;
            }
            // Reached at the last index only when no puzzle matched, because a match breaks out
            // before this check.
            if (p==puzzles.size()-1)
            {
                Toast.makeText(context, "Tap on any clue first", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public TextView showHint(String word) {
        for (int h = 0; h < cells.size(); h++) {
            // Cells are scanned in creation order, not grid order; cell letters and words are both
            // uppercase, so the comparison needs no case folding.
            if (cells.get(h).getTag().equals("0") && cells.get(h).getText().equals(String.valueOf(word.charAt(0)))) {
                cells.get(h).setBackgroundResource(R.drawable.hint_tv);
                return cells.get(h);
            }
        }
        // null when no cell tagged "0" holds that letter.
        return null;
    }

    public String getTextOfRel(RelativeLayout rel) {
        // Each container holds one letter view at index 0, which the drop handler keeps true by
        // swapping.
        TextView tv = (TextView) rel.getChildAt(0);
        return tv.getText().toString();
    }

    public void checkWin(RelativeLayout rel) {
        int x = relativeLayouts.indexOf(rel);
        ArrayList<RelativeLayout> toLook = new ArrayList<>();
        // Start of x's row: with wordLength 5 and x = 13, row 13/5 = 2 spans indexes 10 to 14.
        int marker = (x / wordLength) * wordLength;
        for (int d = marker; d < ((x / wordLength) + 1) * wordLength; d++) {
            toLook.add(relativeLayouts.get(d));
        }
        String[] currentWord = new String[wordLength];
        for (int c = 0; c < toLook.size(); c++) {
            currentWord[c] = getTextOfRel(toLook.get(c));
        }
        //Now check this word in puzzles
        for (int i = 0; i < puzzles.size(); i++) {
            // Every puzzle is tested against the row, since with a cross-row shuffle any word may
            // be built in any row.
            if (new Helper(context).checkWordMade(puzzles.get(i).word, currentWord,toLook,
                    puzzles.get(i))) {
                // The word-found clip is skipped for the last word because allWordsFound then
                // plays the level clip.
                if (counter != noOfPuzzles - 1)
                    soundPlay.playWordFoundSound();
                if (puzzles.get(i).difficultyLevel && !puzzles.get(i).solutionViewed)
                    showAwsomeIv();
                // Clue index i matches puzzle index i, since showSynomyms built the clues in
                // puzzle order.
                hintTvs.get(i).setPaintFlags(hintTvs.get(i).getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                puzzles.get(i).solved = true;
                counter++;
            }
        }
        allWordsFound();
    }
    public void showAwsomeIv()
    {
        ImageView imageView = new ImageView(context);
        RelativeLayout.LayoutParams relparams = new RelativeLayout.LayoutParams(RelativeLayout
                .LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        relparams.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
        imageView.setImageResource(R.mipmap.awsome);
        imageView.setLayoutParams(relparams);
        inRel.addView(imageView);
        // Shrinks to nothing over 1500 ms; the handler below then removes the view from inRel.
        imageView.animate().setDuration(1500).scaleX(0).scaleY(0).start();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                inRel.removeView(imageView);
            }
        },1500);
    }

    private void allWordsFound() {
        if (counter == noOfPuzzles) {
            soundPlay.playLevelDoneSound();

            //Make all tvs not touchable
            for (int x=0;x<cells.size();x++)
            {
                // Removing the touch listeners stops new drags once the set is complete.
                cells.get(x).setOnTouchListener(null);
            }
            showStars();
        }
    }
    //ShowStars
    private void showStars()
    {
        ArrayList<ImageView> imageViews = new ArrayList<>();
        star1.setVisibility(View.INVISIBLE);
        star2.setVisibility(View.INVISIBLE);
        star3.setVisibility(View.INVISIBLE);
        star4.setVisibility(View.INVISIBLE);
        star5.setVisibility(View.INVISIBLE);
        // No hints gives five stars and the cup, one to three hints three stars, four or more one
        // star; animateStarIv receives the stars in the order added.
        if (hintCounter==0)
        {
            imageViews.add(star1);
            imageViews.add(star5);
            imageViews.add(star4);
            imageViews.add(star2);
            imageViews.add(star3);
            cupIv.setImageResource(R.mipmap.cup);

        }else if (hintCounter<4)
        {
            imageViews.add(star2);
            imageViews.add(star4);
            imageViews.add(star3);
            cupIv.setImageResource(R.mipmap.well_done);
        }else if (hintCounter>3)
        {
            imageViews.add(star3);
            cupIv.setImageResource(R.mipmap.sad_emoji);
        }
        Animation animation = AnimationUtils.loadAnimation(context,R.anim.scale_slow);//Animation for cup
        cupIv.startAnimation(animation);

        //To show Result Linear Lyout
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // After one second the grid dims to 0.2 alpha under the result panel;
                // makeBackGround restores alpha 1 for the next round.
                inRel.setAlpha(0.2f);
                resultLin.setVisibility(View.VISIBLE);
                konfettiCelebration();
                new Utility().animateStarIv(imageViews,context);
            }
        },1000);
    }
    public void konfettiCelebration()
    {
        //Celebration of Levels
        KonfettiView konfettiView = findViewById(R.id.viewKonfetti);
        // Emits 300 particles per second for 5000 ms, each living 3000 ms, from a rectangle
        // extending 50 px past the view on every side.
        konfettiView.build()
                .addColors(Color.YELLOW, Color.GREEN, Color.MAGENTA,Color.RED,getResources().getColor(R.color.pink))
                .setDirection(0.0, 359.0)
                .setSpeed(1f, 3f)
                .setFadeOutEnabled(true)
                .setTimeToLive(3000L)
                .addShapes(Shape.CIRCLE, Shape.RECT)
                .addSizes(new Size(12, 5f))
                .setPosition(-50f, konfettiView.getWidth() + 50f, -50f, konfettiView.getHeight() + 50f)
                .streamFor(300, 5000L);
    }

    /**
     * Swaps letters on drop: the target container gets the dragged letter and the source container
     * gets the target's old letter.
     */
    class MyDragListener implements View.OnDragListener {

        @Override
        public boolean onDrag(View v, DragEvent event) {
            //v is the view on which drag event is going to drop
            if (event.getAction() == DragEvent.ACTION_DROP) {
                //1. Remove previous tv from Parent
                //2. Add pevious tv to view(That containing relative, which is event on drop)
                //3. Remove blank tv from view(involved in drop listener)
                // 4. Ad that blank tv to it's parent linear
                View pref = (View) event.getLocalState();
                // Local state is the dragged letter view that MyTouchListener passed to startDrag;
                // without it there is nothing to swap.
                if (pref != null) {
                    ViewGroup prevParent = (ViewGroup) pref.getParent();
                    prevParent.removeView(pref);
                    RelativeLayout neww = (RelativeLayout) v;
                    neww.addView(pref);
                    // The target now holds its own letter at index 0 and the dragged one at index
                    // 1; moving index 0 to the source completes the swap.
                    View blankTv = neww.getChildAt(0);
                    neww.removeView(blankTv);
                    prevParent.addView(blankTv);//Back to its Parent
                    // The source now holds only blankTv, so its child 0 is that view.
                    View preBlankTv = prevParent.getChildAt(0);
                    preBlankTv.setVisibility(View.VISIBLE);
                    blankTv.setVisibility(View.VISIBLE);

                    soundPlay.playPickSound();
                    // Both rows are checked: the swapped-back letter can complete the source row.
                    checkWin(neww);
                    // checkWin always ends in allWordsFound, so once counter reaches noOfPuzzles
                    // this guard keeps a second call from replaying the level sound and stars.
                    if (counter < noOfPuzzles)
                        checkWin((RelativeLayout) prevParent);
                }
            }
            // Returning true for every event, including drag start, keeps this view receiving the
            // later drop.
            return true;
        }
    }
}
