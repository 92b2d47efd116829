/*
 * Checks kashida justification of Arabic text under Robolectric. The tests cover which positions
 * in a word may take a kashida, that insertion stops at a count, and that addKashida pads a verse
 * toward a pixel width measured with a TextPaint.
 */
package net.lanvivex.android.mohafez;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.TextPaint;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MutoonHelperTest {
	private static final String VERSE = "بسم الله الرحمن الرحيم";

	@Test
	public void addKashidaJustifiesVerseToWidth() {
		TextPaint paint = new TextPaint();
		float kashidaWidth = paint.measureText("ـ");
		// The target is the verse's width plus twelve and a half kashida widths, so no whole
		// number of kashidas hits it exactly. The check accepts any result within one kashida
		// below the target.
		float width = paint.measureText(VERSE) + 12.5f * kashidaWidth;
		String justified = MutoonHelper.addKashida(VERSE, width, paint);
		// Stripping every kashida must give back the verse, so nothing but kashidas may be
		// inserted.
		assertEquals(VERSE, justified.replace("ـ", ""));
		float justifiedWidth = paint.measureText(justified);
		assertTrue(justifiedWidth <= width && justifiedWidth > width - kashidaWidth);
	}

	@Test
	public void addKashidaLeavesVerseThatFillsWidth() {
		TextPaint paint = new TextPaint();
		// A verse that already measures the full width comes back unchanged.
		assertEquals(VERSE, MutoonHelper.addKashida(VERSE, paint.measureText(VERSE), paint));
	}

	@Test
	public void kashidaGoesAfterNoLamBeforeAlefNorWordEnd() {
		// Each index is a string position where a kashida goes before that character. In "سلام"
		// position 2, between lam and alef, is excluded, and the fatha in the next case does not
		// hide that pair. In "بسمِ الله" positions 3 and 6 are absent.
		assertEquals(Arrays.asList(1, 2), MutoonHelper.getPossibleKashidaIndicies("سلم"));
		assertEquals(Arrays.asList(1), MutoonHelper.getPossibleKashidaIndicies("سلام"));
		assertEquals(Arrays.asList(1), MutoonHelper.getPossibleKashidaIndicies("سلَام"));
		assertEquals(Arrays.asList(1, 2, 7, 8), MutoonHelper.getPossibleKashidaIndicies("بسمِ الله"));
	}

	@Test
	public void addKashidaIfPossibleStopsAtLimit() {
		// With a limit of 2, only the first two positions, both in the first word, are filled.
		assertEquals("بـسـم الرحيم", MutoonHelper.addKashidaIfPossible("بسم الرحيم", 2));
	}

	@Test
	public void addKashidaIfPossibleLeavesFinalLetter() {
		// A limit of 9 exceeds the available positions, so every one is filled, but never after a
		// word's last letter or its diacritics.
		assertEquals("بـسـم", MutoonHelper.addKashidaIfPossible("بسم", 9));
		assertEquals("بـسـمِ", MutoonHelper.addKashidaIfPossible("بسمِ", 9));
		assertEquals("بـسـمَّ", MutoonHelper.addKashidaIfPossible("بسمَّ", 9));
		assertEquals("بـسـمِ الـرحـيـم", MutoonHelper.addKashidaIfPossible("بسمِ الرحيم", 9));
	}

	@Test
	public void countOccurrencesCountsCharacter() {
		assertEquals(2, MutoonHelper.countOccurrences("بـسـم", 'ـ'));
	}
}
