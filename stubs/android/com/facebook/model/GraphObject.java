/*
 * Stand-in written for this project from the app's calls. It replaces GraphObject of the Facebook
 * Android SDK 3.x: an answer's fields by name.
 */
package com.facebook.model;

import java.util.Map;

public interface GraphObject {

	Object getProperty(String name);

	Map<String, Object> asMap();
}
