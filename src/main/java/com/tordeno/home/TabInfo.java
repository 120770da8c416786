/*
 * Holds the fragment class for one pager tab; arguments is always null.
 */
package com.tordeno.home;

import android.os.Bundle;

final class TabInfo {
	final Class<?> tabClass;
	final Bundle arguments;

	TabInfo(Class<?> _class) {
		tabClass = _class;
		arguments = null;
	}
}
