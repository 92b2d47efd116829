/*
 * Stretches Arabic verse text with kashida (tatweel) characters so that a line reaches a target
 * width. addKashida measures the shortfall with a TextPaint and gets insertion points from
 * getPossibleKashidaIndicies. It spreads kashidas over those points and re-measures until no whole
 * kashida fits. addKashidaIfPossible instead inserts a fixed count from left to right. Both use
 * canAddKashidaChar to choose letters, and isLastLetter and shouldBeExcluded to skip word-final
 * letters and the marks after them.
 */
package net.lanvivex.android.mohafez;

import android.text.TextPaint;

import java.util.ArrayList;

public class MutoonHelper {
	
	/**
	 * Returns the text unchanged when it is already at least longestVerseWidth wide, or when it
	 * has no insertion points.
	 */
	public static String addKashida(String text, float longestVerseWidth, TextPaint testP) {
		StringBuilder builder = new StringBuilder(text);

		// entry n holds n kashida characters
		String[] kashida = new String[]{"", "\u0640", "\u0640\u0640", "\u0640\u0640\u0640", "\u0640\u0640\u0640\u0640",
				"\u0640\u0640\u0640\u0640\u0640", "\u0640\u0640\u0640\u0640\u0640\u0640",
				"\u0640\u0640\u0640\u0640\u0640\u0640\u0640", "\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640",
				"\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640",
				"\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640",
				"\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640",
				"\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640",
				"\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640",
				"\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640",
				"\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640",
				"\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640",
				"\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640",
				"\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640",
		"\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640"};
		int KashidaArrayLength = kashida.length;

		float KashidaWidth = testP.measureText("ـ"); //the width of the kashida	
		// The shortfall is divided by one kashida's width and truncated: with longestVerseWidth
		// 300, a verse 250 wide and a kashida 10 wide, 5 are needed, and a gap narrower than one
		// kashida adds none.
		float verseOccupiedWidth = testP.measureText(text);

		//the maximum number of kashdas that this verse needs to be justified to width of longest verse
		int kashidaToAddNum = (int) ((longestVerseWidth - verseOccupiedWidth) / KashidaWidth);

		ArrayList<Integer> kashidaIndicies = new ArrayList<Integer>();
		if (kashidaToAddNum > 0) {
			kashidaIndicies = getPossibleKashidaIndicies(text);
		}

		if (kashidaIndicies.size() > 0) {
			do{
				// offset restarts at zero on each pass because the stored indices were already
				// moved to their new positions on the previous pass.
				int offset = 0;
				int[] kashidaPerIndex = new int[kashidaIndicies.size()];
				int index = 0;

				// Round-robin split: 7 kashidas over 3 points gives 3, 2 and 2, with the earlier
				// points taking the remainder.
				while (kashidaToAddNum-- > 0) {
					kashidaPerIndex[index]++;
					index = (index + 1) % kashidaIndicies.size();
				}
				//update indicies array and insert the needed kashida
				for (int i = 0; i < kashidaIndicies.size(); i++) {
					//update indicies array
					kashidaIndicies.set(i, kashidaIndicies.get(i) + offset);
					//place max of kashida per index
					if (kashidaPerIndex[i] >= KashidaArrayLength) {
						// Caps one point at 19, the longest entry; the excess is not lost, because
						// the next pass re-measures and adds more.
						kashidaPerIndex[i] = KashidaArrayLength - 1;
					}
					//insert kashida
					// Indices are ascending, so each one is first shifted by the kashidas already
					// inserted before it.
					builder.insert(kashidaIndicies.get(i), kashida[kashidaPerIndex[i]]);
					offset += kashidaPerIndex[i];
				}

				// Re-measures the joined text, since shaping can make the real width differ from
				// count times KashidaWidth; the loop repeats while at least one more kashida fits.
				verseOccupiedWidth = testP.measureText(builder.toString());
				kashidaToAddNum = (int) ((longestVerseWidth - verseOccupiedWidth) / KashidaWidth);
			} while (kashidaToAddNum > 0);
		}

		return builder.toString();
	}
	
	/**
	 * verse must be non-empty. One to three trailing characters are skipped so that no kashida
	 * follows the final letter, and none follows the last letter of any word. At most
	 * kashidaLeftNum are inserted.
	 */
	public static String addKashidaIfPossible(String verse, int kashidaLeftNum) {
		StringBuilder builder = new StringBuilder(verse);
		int charsToExclude = 0;
		// Excludes three characters when the last two are marks, two when only the last one is,
		// and one otherwise; the length tests need at least 3 characters before the second-last
		// one is read.
		if (builder.length() - 1 > 0 && builder.length() - 2 > 0 && shouldBeExcluded(builder.charAt(builder.length() - 1)) && shouldBeExcluded(builder.charAt(builder.length() - 2))) {
			charsToExclude = 3;
		} else if (shouldBeExcluded(builder.charAt(builder.length() - 1))) {
			charsToExclude = 2;
		} else {
			charsToExclude = 1;
		}
		// The bound is re-read as the builder grows; each inserted kashida is then visited at i+1,
		// but canAddKashidaChar rejects it, so no letter gets two.
		for (int i = 0; i < builder.length() - charsToExclude; i++) {
			if (canAddKashidaChar(builder.toString(), i) && !isLastLetter(builder.toString(), i) && kashidaLeftNum > 0) {
				builder.insert(i + 1, 'ـ');
				kashidaLeftNum--;
			}
		}
		return builder.toString();
	}

	public static ArrayList<Integer> getPossibleKashidaIndicies(String txt) {
		ArrayList<Integer> indicies = new ArrayList<Integer>();
		for (int k = 0; k < txt.length(); k++) {
			if (canAddKashidaChar(txt, k) && !isLastLetter(txt, k)) {
				// Stores k + 1, the position just after the letter, so the indices come out
				// ascending, as addKashida needs.
				indicies.add(k + 1);
			}
		}
		return indicies;
	}

	/**
	 * True for the listed letters; a lam counts only if the first character after it, or after one
	 * or two marks, is not an alef form, so 'لا' gives false, as does a lam at the end of txt.
	 */
	private static boolean canAddKashidaChar(String txt, int i) {
		char c = txt.charAt(i);
		switch(c) {
		case 'ب':
		case 'ت':
		case 'ث':
		case 'ج':
		case 'ح':
		case 'خ':
		case 'س':
		case 'ش':
		case 'ص':
		case 'ض':
		case 'ط':
		case 'ظ':
		case 'ع':
		case 'غ':
		case 'ف':
		case 'ق':
		case 'ك':
		case 'م':
		case 'ن':
		case 'ه':
		case 'ي':
			break;
		case 'ل':
			// no kashida after lam when the next real letter is an alef (lam-alef ligature)
			char c1 = 0, c2 = 0, c3 = 0;
			// c1, c2 and c3 stay 0 where txt ends, and 0 is read as absent below.
			if (i + 4 <= txt.length()) {
				char[] chArr = txt.substring(i + 1, i + 4).toCharArray();
				c1 = chArr[0];		c2 = chArr[1];	c3 = chArr[2];
			} else if (i + 3 <= txt.length()) {
				char[] chArr = txt.substring(i + 1, i + 3).toCharArray();
				c1 = chArr[0];		c2 = chArr[1];
			} else if (i + 1 < txt.length()) {
				c1 = txt.charAt(i + 1);
			} else {
				return false;
			}
			if (c1 != 0) {
				if (!shouldBeExcluded(c1)) {
					return c1 != 'ا' && c1 != 'أ' && c1 != 'إ' && c1 != 'آ';
				}
				if (c3 != 0 && shouldBeExcluded(c1) && shouldBeExcluded(c2)) {
					return c3 != 'ا' && c3 != 'أ' && c3 != 'إ' && c3 != 'آ';
				}
				if (c2 != 0 && shouldBeExcluded(c1)) {
					return c2 != 'ا' && c2 != 'أ' && c2 != 'إ' && c2 != 'آ';
				}
			}
			return false;
		default:
			return false;
		}
		return true;
	}

	/**
	 * Matches brackets, double quote, tilde, hamza and the Arabic vowel, tanween, shadda and sukun
	 * marks; these are skipped when finding a word's last letter.
	 */
	private static boolean shouldBeExcluded(char c) {
		switch (c) {
		case '(':
		case ')':
		case '"':
		case 'ْ':
		case 'ّ':
		case 'ُ':
		case 'ِ':
		case 'َ':
		case 'ٌ':
		case 'ٍ':
		case 'ً':
		case 'ء':
		case '~':
			return true;
		}
		return false;
	}    

	/**
	 * True when position i is followed by up to three excluded characters and then a space or the
	 * end of txt; for 'بَ ' with i 0, the fatha is skipped and the space is found. Each length
	 * test runs before its charAt, so no read goes past the end.
	 */
	private static boolean isLastLetter(String txt, int i) {
		if (((i + 4 < txt.length() && txt.charAt(i + 4) == ' ') || i + 4 == txt.length())
				&& shouldBeExcluded(txt.charAt(i + 3)) && shouldBeExcluded(txt.charAt(i + 2)) && shouldBeExcluded(txt.charAt(i + 1))) {
			return true;
		} else if (((i + 3 < txt.length() && txt.charAt(i + 3) == ' ') || i + 3 == txt.length())
				&& shouldBeExcluded(txt.charAt(i + 2)) && shouldBeExcluded(txt.charAt(i + 1))) {
			return true;
		} else if (((i + 2 < txt.length() && txt.charAt(i + 2) == ' ') || i + 2 == txt.length())
				&& shouldBeExcluded(txt.charAt(i + 1))) {
			return true;
		} else if ((i + 1 < txt.length() && txt.charAt(i + 1) == ' ') || i + 1 == txt.length()) {
			return true;
		}
		return false;		
	}
	
	/**
	 * Counts exact char matches in one pass; an empty haystack gives 0.
	 */
	public static int countOccurrences(String haystack, char needle)
	{
	    int count = 0;
	    for (int i=0; i < haystack.length(); i++)
	    {
	        if (haystack.charAt(i) == needle)
	        {
	             count++;
	        }
	    }
	    return count;
	}
	
}
