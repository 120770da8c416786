package com.tordeno.core.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Keeps e-mail fields to the characters TordenoUtils.isValidEmail accepts: letters are turned to
 * lower case, and characters an address cannot hold (spaces, accented letters...) are dropped.
 */
final class EmailCharacterFilter implements InputFilter {

	/** Characters allowed besides a-z and 0-9. */
	private static final String SYMBOLS = "@.!#$%&'*+/=?^_`{|}~-";

	@Override
	public final CharSequence filter(final CharSequence source, final int start, final int end, final Spanned dest, final int dstart, final int dend) {
		// Returning null accepts the text unchanged; otherwise the cleaned text replaces it.
		// Deletions have start == end and always pass.
		StringBuilder accepted = new StringBuilder();
		boolean changed = false;
		for (int i = start; i < end; i++) {
			char c = source.charAt(i);
			char lower = Character.toLowerCase(c);
			if ((lower >= 'a' && lower <= 'z') || (lower >= '0' && lower <= '9') || SYMBOLS.indexOf(lower) >= 0) {
				accepted.append(lower);
				if (lower != c) {
					changed = true;
				}
			} else {
				changed = true;
			}
		}
		return changed ? accepted.toString() : null;
	}
}
