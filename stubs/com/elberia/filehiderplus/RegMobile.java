/*
 * Stand-in for the client of the maker's user-registration server, which can't be had here. It
 * contacts nothing.
 */
package com.elberia.filehiderplus;

import android.content.Context;

public class RegMobile {

	public static void regUsert(Context ctx) {
	}
}
