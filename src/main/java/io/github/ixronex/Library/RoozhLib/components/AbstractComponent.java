/*
 * Abstract base for components that turn a Roozh into some value, each keeping a minimum digit
 * count that defaults to one.
 */
package io.github.ixronex.Library.RoozhLib.components;

import io.github.ixronex.Library.RoozhLib.Roozh;

public abstract class AbstractComponent {

	private static int MAX_DIGITS = 4;
	private int minDigits;
	protected Roozh roozh;

	public AbstractComponent(){
		minDigits = 1;
	}

	public AbstractComponent(int minDigits){
		this.minDigits = minDigits;
	}

	public int getMinimumLength(){
		return minDigits;
	}

	/**
	 * Can only raise the minimum, capped at MAX_DIGITS: from 1, passing 6 gives 4, while passing 0
	 * keeps 1.
	 */
	public AbstractComponent setMinimumLength(int minDigits){
		int min = this.minDigits;
		if(minDigits >= min)
			min = minDigits > MAX_DIGITS ? MAX_DIGITS : minDigits;
		this.minDigits = min;
		return this;
	}

	public abstract Object process(Roozh roozh);
}
