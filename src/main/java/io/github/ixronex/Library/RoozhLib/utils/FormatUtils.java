/*
 * Static helper that pads a number to at least two characters.
 */
package io.github.ixronex.Library.RoozhLib.utils;

public final class FormatUtils {

	private FormatUtils() throws InstantiationException {
		throw new InstantiationException("This class is not for instantiation.");
	}

	public static String leadingZero(long l){

		String s = Long.toString(l);

		// Only a one-character result gets a leading zero: 5 becomes "05", while -5 is already two
		// characters and stays "-5".
		if(s.length() == 1)
			s = new StringBuilder(s).insert(0, '0').toString();

		return  s;
	}

}
