package com.pelravo.android.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores a word and its translation.
 *
 */
public class WordEntry {

	private String word;
	private String translation;

	public WordEntry(String word) {
		this.word = word;
	}

	public WordEntry(String word, String translation, long timestamp) {
		this.word = word;
		this.translation = translation;
	}

    /**
     * Returns the words in list order, keeping duplicates; an empty list gives an empty result.
     */
    public static ArrayList<String> extractWords(List<WordEntry> mWords){
        ArrayList<String> words = new ArrayList<String>();
        for(WordEntry entry: mWords){
            words.add(entry.getWord());
        }
        return words;
    }

	/**
	 * To get the word
	 * 
	 * @return : The Word
	 */
	public String getWord() {
		return word;
	}

	/**
	 * To get the translation
	 * 
	 * @return : The Translation
	 */
	public String getTranslation() {
		return translation;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof WordEntry) {
			WordEntry other = (WordEntry) obj;
			// Equality rests on the word alone, so entries with different translations count as
			// equal; the word must not be null here.
			return word.equals(other.word);
		} else
			return false;
	}


}
