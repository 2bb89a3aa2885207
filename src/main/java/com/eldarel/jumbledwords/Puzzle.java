/*
 * Holds one word, its clue and its per-round state, and builds the scrambled letters for a grid
 * row: changeWordOld pads the word with random uppercase letters up to the row length, then
 * getShuffleWord reorders the characters.
 */
package com.eldarel.jumbledwords;

import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

public class Puzzle {
    String word;
    String hint;
    boolean solved;
    String shuffledWord;
    //For Counters
    TextView clueTv;
    boolean solutionViewed;
    //true if solving this puzzle (without viewing the solution) shows the awesome image
    boolean difficultyLevel;
    public Puzzle(String word,String hint)
    {
        // Upper-casing with Locale.ROOT keeps words matching the uppercase padding letters and
        // cell text whatever the device locale.
        this.word = word.toUpperCase(Locale.ROOT);
        this.hint = hint;

    }
    public String changeWordOld(String enteredWord,int maxLength){
        String changedWord = enteredWord;
        // For "CAT" and maxLength 5 this adds two letters, e.g. "CATQZ"; a word at or over
        // maxLength gets none.
        for (int d=0;d<maxLength-enteredWord.length();d++)
        {
            changedWord = changedWord+getRandomLeter();
        }
        return getShuffleWord(changedWord);

    }


    public String getShuffleWord(String word)
    {
        String sw = "";
        // Splitting on the empty string yields one string per character.
        String[] wordsplit = word.split("");
        ArrayList<String> charArr = new ArrayList<>();
        for (int i =0;i<wordsplit.length;i++)
        {
            charArr.add(wordsplit[i]);
        }
        Collections.shuffle(charArr);
        for (int i =0;i<charArr.size();i++)
        {
            sw = sw + charArr.get(i);
        }
        return sw;
    }
    public String getRandomLeter()
    {
        String[] allChars = new String[]{"a","b","c","d","e","f","g","h","i","j","k","l","m","n","o","p","q","r",
                "s","t","u","v","w","x","y","z"};
        // Math.random is in [0, 1), so r ranges 0 to 25 and stays inside the array.
        int r = (int)(Math.random()*allChars.length);
        return allChars[r].toUpperCase(Locale.ROOT);
    }
}
