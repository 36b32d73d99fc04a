/*
 * Pairs an attribute name, matched by Element.getValue and listed in Menu's options, with a
 * minDiff number.
 */
package com.dalrovel;

class Attribute {

	String name;
	double minDiff;
	
	public Attribute(String name, double minDiff) {
		this.name = name;
		this.minDiff = minDiff;
	}

	
}
