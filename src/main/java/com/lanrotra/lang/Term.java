package com.lanrotra.lang;

import java.util.EnumSet;
import java.util.Set;

/**
 * A word and the categories it belongs to.
 */
public class Term {

	private final String word;
	private final Set<WordCategory> wordCategories;

	public Term(String word, WordCategory category) {
		this.word = word;
		this.wordCategories = EnumSet.of(category);
	}

	/**
	 * Reads a line such as "running\tVBG\tNOUN": the word, then each of its categories after a
	 * tab.
	 */
	public static Term createFromTabDelimitedString(String line) {
		String[] fields = line.split("\t");
		Term term = new Term(fields[0], WordCategory.valueOf(fields[1]));
		for (int i = 2; i < fields.length; i++) {
			term.addWordCategory(WordCategory.valueOf(fields[i]));
		}
		return term;
	}

	public String getWord() {
		return word;
	}

	public Set<WordCategory> getWordCategories() {
		return wordCategories;
	}

	public void addWordCategory(WordCategory category) {
		wordCategories.add(category);
	}
}
