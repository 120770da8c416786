package com.tordeno.core.util;

/**
 * Base of the delayed press actions of a TwoWayView. It remembers the window the list was
 * attached to when the press began, so a delayed action does not run after the list moved to
 * another window.
 */
class PendingPressCheck {
	private final TwoWayView owner;
	private final int windowAttachCount;

	PendingPressCheck(final TwoWayView owner) {
		this.owner = owner;
		this.windowAttachCount = owner.windowAttachCount();
	}

	final boolean sameWindow() {
		return owner.windowAttachCount() == windowAttachCount;
	}
}
