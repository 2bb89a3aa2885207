package com.eldarel.jumbledwords;

import android.content.Context;
import android.widget.RelativeLayout;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class Helper {
    Context context;
    int wordLength;

    public Helper(Context context, int wordLength, int noOfPuzzles) {
        this.context = context;
        this.wordLength = wordLength;
    }

    public Helper(Context context) {
        this.context = context;
    }

    /**
     * Reads assets/words{wordLength}.txt, one puzzle a line: word;clue;1 when difficult, else 0.
     * A length with no file gives an empty list.
     */
    public ArrayList<Puzzle> getPuzData() {
        ArrayList<Puzzle> puzzles = new ArrayList<>();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets()
                    .open("words" + wordLength + ".txt")));
            String line;
            while ((line = reader.readLine()) != null) {
                String[] parts = line.split(";");
                Puzzle puzzle = new Puzzle(parts[0], parts[1]);
                puzzle.difficultyLevel = parts[2].equals("1");
                puzzles.add(puzzle);
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return puzzles;
    }

    /**
     * True when the puzzle is unsolved and the row's letters hold its word in adjacent cells;
     * the containers holding it then get the done_tv background.
     */
    public boolean checkWordMade(String word, String[] currentWord, ArrayList<RelativeLayout> toLook,
                                 Puzzle puzzle) {
        int start = String.join("", currentWord).indexOf(word);
        if (puzzle.solved || start < 0)
            return false;
        for (int c = start; c < start + word.length(); c++) {
            toLook.get(c).setBackgroundResource(R.drawable.done_tv);
        }
        return true;
    }
}
