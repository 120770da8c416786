/*
 * Fixed list of the three Facebook permission names, filled in by the constructor.
 */
package com.tordeno.core.facebook;

import java.util.ArrayList;

final class FacebookPermissions extends ArrayList<String> {

    FacebookPermissions() {
        this.add("public_profile");
        this.add("user_friends");
        this.add("email");
    }
}
