/*
 * Edit-text input filter that accepts an insertion only when every inserted character is a Unicode
 * letter, digit or whitespace, and otherwise drops the whole insertion.
 */
package com.tordeno.core.util;

import android.text.InputFilter;
import android.text.Spanned;

final class AlphanumericInputFilter implements InputFilter {
	final TripNameDialog dialog;
	
	AlphanumericInputFilter(final TripNameDialog dialog) {
		this.dialog = dialog;
	}
	
	/**
	 * Returning "" discards the inserted range and null keeps it unchanged, so pasting "Rome 2" is
	 * kept while "Rome 2!" inserts nothing.
	 */
	@Override
	public final CharSequence filter(final CharSequence source, final int start, final int end, final Spanned dest, final int dstart, final int dend) {
        try {
			for (int i = start; i < end; i++) {
			    if (!Character.isLetterOrDigit(source.charAt(i)) && !Character.isWhitespace(source.charAt(i))) {
			        return "";
			    }
			}
		} catch (final Exception e) {
			e.printStackTrace();
		}
        
        return null;
    }

}
