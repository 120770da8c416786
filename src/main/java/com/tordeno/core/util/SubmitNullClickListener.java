/*
 * Click handler that calls the fragment's submitEmail with a null address instead of reading any
 * field.
 */
package com.tordeno.core.util;

import android.view.View;

final class SubmitNullClickListener implements View.OnClickListener {
	
	final EmailRecoveryFragment fragment;
	
	SubmitNullClickListener(final EmailRecoveryFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(final View v) {
		EmailRecoveryFragment.submitEmail(fragment, null);
	}

}
