/*
 * Keeps shared static pools of words and records loaded from classpath text resources, and draws
 * random entries from them along with random numbers and dates. Each loader reads a resource line
 * by line, keeps parsed records in its own list and passes words to addTerm, which files each term
 * in the flat list, the word list and one list per category. Getters load their resource on first
 * use when their pool is empty, then pick an index with a fresh Random. loadTerms clears the term
 * list and category map, so it must run before loaders whose terms should survive.
 */
package com.lanrotra.dev.gen;

import com.lanrotra.dev.FileUtil;
import com.lanrotra.lang.Term;
import com.lanrotra.lang.USCensusNameRecord;
import com.lanrotra.lang.WordCategory;
import com.lanrotra.lang.geography.City;
import com.lanrotra.lang.geography.State;
import com.lanrotra.lang.medical.DeceaseCause;
import com.lanrotra.lang.medical.Symptom;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.EnumMap;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Use this class to generate random words, names, places, dates and numbers.
 */
public final class DataFactory {

	/**
	 * Every registered term in load order; reloading a resource appends again, so a word can
	 * appear more than once.
	 */
	private static final List<Term> TermList = new ArrayList<>();
	/**
	 * Words of the registered terms, kept in step with TermList by addTerm; exists() searches it.
	 */
	private static final List<String> WordList = new ArrayList<>();
	/**
	 * One list per category, created on first lookup; a term with several categories sits in each
	 * of their lists.
	 */
	private static final Map<WordCategory, List<Term>> wordCategories = new EnumMap<>(WordCategory.class);
	/**
	 * Parsed state records, separate from the terms made from their names;
	 * loadStates(BufferedReader) clears it before reading.
	 */
	private static final List<State> States = new ArrayList<>();
	private static final List<City> Cities = new ArrayList<>();
	private static final List<Symptom> Symptoms = new ArrayList<>();
	/**
	 * Parsed cause records, including ones whose name fields are empty and so produced no term.
	 */
	private static final List<DeceaseCause> DeseaseCauses = new ArrayList<>();

	private DataFactory() {

	}

	/**
	 * The only path that registers a term, so the flat list, word list and category lists stay
	 * consistent.
	 */
	private static void addTerm(Term term) {
		TermList.add(term);
		WordList.add(term.getWord());
		for (WordCategory pos : term.getWordCategories()) {
			getWordCategoryTermList(pos).add(term);
		}
	}

	public static void loadAllDefaultData() {
		// Order Matters: loadTerms() clears the term lists
		loadTerms();
		loadCities();
		loadStates();
		loadAnatomicalStructures();
		loadMedicalSymptoms();
		loadDeseaseCauses();
		loadMedicalTreatments();
		loadAllCensusNames();
	}

	/**
	 * Each IOException becomes an unchecked exception carrying only the message, so the stack
	 * trace of the cause is not kept.
	 */
	public static void loadAllCensusNames() {
		try {
			readUSCensusNameFile(WordCategory.FIRST_NAME_FEMALE, "/dist.female.first");
			readUSCensusNameFile(WordCategory.FIRST_NAME_MALE, "/dist.male.first");
			readUSCensusNameFile(WordCategory.LAST_NAME, "/dist.all.last");
		}
		catch (IOException e) {
			throw new RuntimeException("Unexpected error while loading Census Names: " + e.getMessage());
		}
	}

	/**
	 * Returns the parsed records and also registers each name as a term; first names get
	 * FIRST_NAME as well, so getFirstNameAnyGender() draws from both the female and male lists.
	 */
	public static List<USCensusNameRecord> readUSCensusNameFile(WordCategory pos, String resourcePath) throws IOException {
		List<USCensusNameRecord> records = new ArrayList<>(); // holds the list of CensusNames
		try (InputStream inputStream = FileUtil.class.getResourceAsStream(resourcePath);
		  BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream))) {
			String line;
			while ((line = reader.readLine()) != null) {
				final USCensusNameRecord record = USCensusNameRecord.parseFileRecord(line);
				records.add(record);
				final Term word = new Term(record.getName(), pos);
				if (pos != WordCategory.LAST_NAME) {
					word.addWordCategory(WordCategory.FIRST_NAME);
				}
				addTerm(word);
			}
		}
		return records;
	}

	public static void loadMedicalTreatments() {
		String name = "/medical_treatment";
		try (InputStream inputStream = DataFactory.class.getResourceAsStream(name);
		  BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream))) {
			loadMedicalTreatments(reader);
		}
		catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Column 0 becomes MEDICAL_TREAMTENT and column 1, when the line has it, SIDE_EFFECT. Empty
	 * fields are skipped.
	 */
	public static void loadMedicalTreatments(BufferedReader reader) throws IOException {
		// Index i of a line's columns maps to categories[i], so only the first two columns are
		// read.
		WordCategory[] categories = {
			WordCategory.MEDICAL_TREAMTENT, WordCategory.SIDE_EFFECT
		};
		//drop header.
		reader.readLine();

		String line;
		while ((line = reader.readLine()) != null) {
			// split drops trailing empty strings: "aspirin," gives one column and "aspirin,,x"
			// gives three, of which only "aspirin" is added.
			String[] arr = line.split(",");
			// Limits the loop to columns that exist and have a category, so one-column lines and
			// extra columns cause no index error.
			int max = Math.min(arr.length, categories.length);
			for (int i = 0; i < max; i++) {
				String token = arr[i];
				if (!token.isEmpty()) {
					addTerm(new Term(token, categories[i]));
				}
			}
		}
	}

	public static void loadDeseaseCauses() {
		String name = "/disease_cause";
		try (InputStream inputStream = DataFactory.class.getResourceAsStream(name);
		  BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream))) {
			loadDeseaseCauses(reader);
		}
		catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void loadDeseaseCauses(BufferedReader reader) throws IOException {
		// Clears only the record list; terms from an earlier load stay in the term lists.
		DeseaseCauses.clear();
		// Discards the header line before parsing records.
		reader.readLine();
		String line;
		while ((line = reader.readLine()) != null) {
			DeceaseCause dc = DeceaseCause.parse(line);
			DeseaseCauses.add(dc);
			// The record is kept even when a name is empty; only non-empty names become terms.
			if (!dc.getName().isEmpty()) {
				addTerm(new Term(dc.getName(), WordCategory.DESEASE_CAUSE));
			}
			if (!dc.getDeseaseCaused().isEmpty()) {
				addTerm(new Term(dc.getDeseaseCaused(), WordCategory.DESEASE));
			}
		}
	}

	public static void loadMedicalSymptoms() {
		String name = "/symptom";
		try (InputStream inputStream = DataFactory.class.getResourceAsStream(name);
		  BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream))) {
			loadMedicalSymtoms(reader);
		}
		catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public static void loadMedicalSymtoms(BufferedReader reader) throws IOException {
		// Clears the record list and discards the header, as loadDeseaseCauses does.
		Symptoms.clear();
		reader.readLine();
		String line;
		while ((line = reader.readLine()) != null) {
			Symptom symptom = Symptom.parse(line);
			Symptoms.add(symptom);
			if (!symptom.getName().isEmpty()) {
				addTerm(new Term(symptom.getName(), WordCategory.MEDICAL_SYMPTOM));
			}
			if (!symptom.getSymtomOf().isEmpty()) {
				addTerm(new Term(symptom.getSymtomOf(), WordCategory.MEDICAL_SYMPTOM_CAUSE));
			}
		}
	}

	public static void loadAnatomicalStructures() {
		String name = "/anatomical_structure";
		try (InputStream inputStream = DataFactory.class.getResourceAsStream(name);
		  BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream))) {
			loadAnatomicalStructures(reader);
		}
		catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Reads no header: every line, blank ones included, becomes a term tagged both
	 * ANATOMICAL_STRUCTURE and NOUN.
	 */
	public static void loadAnatomicalStructures(BufferedReader reader) throws IOException {
		String line;
		while ((line = reader.readLine()) != null) {
			final Term word = new Term(line, WordCategory.ANATOMICAL_STRUCTURE);
			word.addWordCategory(WordCategory.NOUN);
			addTerm(word);
		}
	}

	public static void loadStates() {
		String name = "/states.txt";
		try (InputStream inputStream = DataFactory.class.getResourceAsStream(name);
		  BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream))) {
			loadStates(reader);
		}
		catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void loadCities() {
		String name = "/cities_america.csv";
		try (InputStream inputStream = DataFactory.class.getResourceAsStream(name);
		  BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream))) {
			loadCities(reader);
		}
		catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Every line is a record with no header skipped; each city name becomes a term tagged
	 * PROPER_NOUN and CITY.
	 */
	public static void loadCities(BufferedReader reader) throws IOException {
		Cities.clear();
		String line;
		while ((line = reader.readLine()) != null) {
			City city = City.parse(line);
			Cities.add(city);
			Term word = new Term(city.getName(), WordCategory.PROPER_NOUN);
			word.addWordCategory(WordCategory.CITY);
			addTerm(word);
		}
	}

	/**
	 * Same layout as loadCities, tagging each name PROPER_NOUN and STATE.
	 */
	public static void loadStates(BufferedReader reader) throws IOException {
		States.clear();
		String line;
		while ((line = reader.readLine()) != null) {
			State state = State.parse(line);
			States.add(state);
			Term word = new Term(state.getName(), WordCategory.PROPER_NOUN);
			word.addWordCategory(WordCategory.STATE);
			addTerm(word);
		}
	}

	public static void loadTerms() {
		String name = "/part-of-speech.txt";
		try (InputStream inputStream = DataFactory.class.getResourceAsStream(name);
		  BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream))) {
			loadTerms(reader);
		}
		catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public static void loadTerms(BufferedReader reader) throws IOException {
		// WordList is not cleared here, while the two term structures are.
		TermList.clear();
		wordCategories.clear();
		String line;
		while ((line = reader.readLine()) != null) {
			final Term word = Term.createFromTabDelimitedString(line);
			addTerm(word);
		}
	}

	public static Term getMaleFirstName() {
		return getTerm(WordCategory.FIRST_NAME_MALE);
	}

	public static Term getFemaleFirstName() {
		return getTerm(WordCategory.FIRST_NAME_FEMALE);
	}

	public static Term getFirstNameAnyGender() {
		return getTerm(WordCategory.FIRST_NAME);
	}

	public static Term getLastName() {
		return getTerm(WordCategory.LAST_NAME);
	}

	/**
	 * Loads the causes on first use when the list is empty.
	 */
	public static DeceaseCause getDeseaseCause() {
		if (DeseaseCauses.isEmpty()) {
			loadDeseaseCauses();
		}
		Random rand = new Random();
		int index = rand.nextInt(DeseaseCauses.size());
		return DeseaseCauses.get(index);
	}

	public static Symptom getMedicalSymptom() {
		if (Symptoms.isEmpty()) {
			// Terms are loaded first because loadTerms clears TermList; loading them after the
			// symptoms would drop the symptom terms from the term lists.
			if (TermList.isEmpty()) {
				loadTerms();
			}
			loadMedicalSymptoms();
		}
		Random random = new Random();
		int index = random.nextInt(Symptoms.size());
		return Symptoms.get(index);
	}

	public static String getMedicalSymptomName() {
		return getMedicalSymptom().getName();
	}

	public static String getAnatomicalStructure() {
		// Only an empty TermList triggers loading, in the order terms then structures; if terms
		// were loaded another way, structures must already have been loaded for the lookup below
		// to succeed.
		if (TermList.isEmpty()) {
			loadTerms();
			loadAnatomicalStructures();
		}
		return getTerm(WordCategory.ANATOMICAL_STRUCTURE).getWord();
	}

	public static String getLocationName() {
		Random random = new Random();
		// nextInt(100) gives 0 to 99, so values 0 to 49 pick a city and 50 to 99 a state, each
		// half the time.
		int rand = random.nextInt(100);
		if (rand < 50)
			return getCity().getName();
		else
			return getState().getName();
	}

	public static City getCity() {
		if (Cities.isEmpty()) {
			loadCities();
		}

		// A resource with no lines leaves the list empty, and the caller then gets null.
		if (Cities.isEmpty()) {
			return null;
		}
		else {
			Random random = new Random();
			int index = random.nextInt(Cities.size());
			return Cities.get(index);
		}
	}

	public static State getState() {
		if (States.isEmpty()) {
			loadStates();
		}

		if (States.isEmpty()) {
			return null;
		}
		else {
			Random random = new Random();
			int index = random.nextInt(States.size());
			return States.get(index);
		}
	}

	public static Term getTerm() {
		if (TermList.isEmpty()) {
			loadTerms();
		}
		return getTerm(TermList);
	}

	public static Term getTerm(WordCategory pos) {
		// Reloads only when no category list exists at all; once any category has a list, even an
		// empty one, loadTerms is not called again.
		if (wordCategories.isEmpty()) {
			loadTerms();
		}
		List<Term> list = getWordCategoryTermList(pos);
		return getTerm(list);
	}

	private static List<Term> getWordCategoryTermList(WordCategory pos) {
		final List<Term> list;
		// An unknown category gets an empty list stored in the map, which the caller's lookup then
		// finds empty.
		if (!wordCategories.containsKey(pos)) {
			list = new ArrayList<>();
			wordCategories.put(pos, list);
		}
		else {
			list = wordCategories.get(pos);
		}
		return list;
	}

	private static Term getTerm(List<Term> list) {
		// An empty pool is reported with guidance on how to load data rather than failing inside
		// Random.nextInt.
		if (list.isEmpty()) {
			throw new IllegalStateException("The word list is empty.  Make sure to load a word list first.  " +
			  "call method loadAllDefaultData() to load all word lists contained in jar file.  " +
			  "Otherwise, load your own word list for the category required.");
		}
		else {
			Random rand = new Random();
			int index = rand.nextInt(list.size());
			return list.get(index);
		}
	}

	/**
	 * Transforms the given input string with embedded substitutions of the form @{SUBSTITUTION_TERM} into an output string
	 * in which each substitution is replaced by a random word of that category. For the set of possible substitution terms
	 * consult the WordCategory enum. For example, passing the string "@{VBG} went to @{NOUN}" may give "running went to town".
	 * Loads all default data first if no words are loaded.
	 *
	 * @param inputText text containing substitution placeholders
	 * @return the text with every placeholder replaced
	 */
	public static String processJavLib(String inputText) {
		if (TermList.isEmpty()) {
			DataFactory.loadAllDefaultData();
		}
		String result = inputText;
		// Matches @{NAME} where NAME is letter runs joined by single underscores, such as @{NOUN}
		// or @{FIRST_NAME_MALE}.
		String regex = "@\\{[a-zA-Z]+(_[a-zA-Z]+)*\\}";
		final Pattern pattern = Pattern.compile(regex);
		final Matcher matcher = pattern.matcher(inputText);

		// The matcher walks the unchanged input while replacements go into result, so each match
		// replaces the leftmost remaining copy: "@{NOUN} and @{NOUN}" gets two separate draws, in
		// order.
		while (matcher.find()) {
			String placeholder = matcher.group();
			// Strips @, { and } to get the enum name; valueOf is case-sensitive and throws
			// IllegalArgumentException for names that are not constants.
			WordCategory pos = WordCategory.valueOf(placeholder.replaceAll("[@\\{\\}]", ""));
			String word = DataFactory.getTerm(pos).getWord();
			String varRegEx = "@\\{" + pos + "\\}";
			result = result.replaceFirst(varRegEx, word);
		}
		return result;
	}

	/**
	 * @return String composed of n random words
	 */
	public static String genWords(int count) {
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < count; i++) {
			// Each word is followed by one space, so the result ends with a space, and a count of
			// zero or less gives "".
			builder.append(getTerm().getWord() + " ");
		}
		return builder.toString();
	}

	/**
	 * @return String of the given maxlength composed of random words
	 */
	public static String genString(int maxlength) {
		StringBuilder builder = new StringBuilder();
		String word;
		while (true) {
			word = getTerm().getWord() + " ";
			// Whole words are added while more room remains than the word needs; the last word is
			// cut to fill exactly. With maxlength 10: "cat " leaves 6, "house " needs 6, so it is
			// cut to 6 characters, giving "cat house ", 10 long.
			int remaining = maxlength - builder.length();
			if (remaining > word.length()) {
				builder.append(word);
			}
			else {
				builder.append(word.substring(0, remaining));
				break;
			}
		}
		return builder.toString();
	}

	/**
	 * @return a random integer in the specified range
	 */
	public static int genNumberInRange(int min, int max) {
		// Both ends are inclusive, but rounding gives each end half the chance of an inner value:
		// for 0..11 the product lies in [0,11), and 0 comes from [0,0.5), 11 from [10.5,11).
		return min + (int) Math.round(Math.random() * (max - min));
	}

	/**
	 * @return a random Date
	 */
	public static Date genDate() {
		GregorianCalendar gc = new GregorianCalendar();
		gc.setTime(new Date());
		// The range runs from 1970 up to the current year as read from the calendar.
		int max = gc.get(Calendar.YEAR);
		return genDate(1970, max);
	}

	/**
	 * @return a random Date in the given range
	 */
	public static Date genDate(int minYear, int maxYear) {
		GregorianCalendar gc = new GregorianCalendar();

		// get years and months
		int year = genNumberInRange(minYear, maxYear);
		// Calendar months are zero-based, so 0 to 11 covers January to December.
		int month = genNumberInRange(0, 11);

		// get days
		gc.set(year, month, 1);
		int maxDay = gc.getActualMaximum(Calendar.DAY_OF_MONTH);
		int day = genNumberInRange(1, maxDay);

		// get hours, minutes, seconds
		int hour = genNumberInRange(0, 23);
		int min = genNumberInRange(0, 59);
		int sec = genNumberInRange(0, 59);

		// finalize
		gc.set(year, month, day, hour, min, sec);
		return gc.getTime();
	}

	/**
	 * Generates a random date between dates <code>start</code> and <code>end</code>, assuming end is the later date.
	 */
	public static Date genDateBetween(Date start, Date end) {
		GregorianCalendar gc = new GregorianCalendar();

		gc.setTime(start);
		int minYear = gc.get(Calendar.YEAR);
		int minMonth = gc.get(Calendar.MONTH);
		int minDay = gc.get(Calendar.DAY_OF_MONTH);

		gc.setTime(end);
		int maxYear = gc.get(Calendar.YEAR);
		int maxMonth = gc.get(Calendar.MONTH);
		int maxDay = gc.get(Calendar.DAY_OF_MONTH);

		// get years and months
		int year = genNumberInRange(minYear, maxYear);
		// Months are limited to the start or end month only in the boundary years; years in
		// between allow all of 0 to 11.
		int month = genNumberInRange(year == minYear ? minMonth : 0, year == maxYear ? maxMonth : 11);

		// seed correct minDay and maxDay
		if (year != minYear || month != minMonth)
			minDay = 1;
		if (year != maxYear || month != maxMonth)
			maxDay = getDaysInMonth(month, year);

		// get days
		int day = genNumberInRange(minDay, maxDay);

		// get hours, minutes, seconds
		int hour = genNumberInRange(0, 23);
		int min = genNumberInRange(0, 59);
		int sec = genNumberInRange(0, 59);

		// finalize
		gc.set(year, month, day, hour, min, sec);
		return gc.getTime();
	}

	private static int getDaysInMonth(int month, int year) {
		if (month < 0 || month > 11) {
			throw new IndexOutOfBoundsException("make sure to pass a 0-based month index--" +
			  "for the sake of conformity with java Date-APIs");
		}
		// A new array on each call keeps the February increment from building up across calls.
		int[] daysInMonths = {
			31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31
		};

		daysInMonths[1] += isLeapYear(year) ? 1 : 0;
		return daysInMonths[month];
	}

	public static boolean isLeapYear(int year) {
		// && binds tighter than ||, so a year is leap if divisible by 400, or by 4 but not 100:
		// 2000 and 2024 are, 1900 is not.
		return (year % 400 == 0) || (year % 4 == 0) && (year % 100 != 0);
	}

	public static <T> T selectFromList(List<T> list) {
		// Unlike getTerm(List), an empty or null list gives null rather than an exception.
		if (list == null || list.isEmpty()) {
			return null;
		}
		else {
			Random rand = new Random();
			int index = rand.nextInt(list.size());
			return list.get(index);
		}
	}

	/**
	 * Return true when word exist
	 */
	public static boolean exists(String word) {
		if (WordList.isEmpty()) {
			DataFactory.loadAllDefaultData();
		}
		// A linear, case-sensitive search for an exact match against every loaded word.
		return WordList.contains(word);
	}
}
