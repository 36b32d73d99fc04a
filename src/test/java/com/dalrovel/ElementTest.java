/*
 * Checks that Ut.popElems lists hydrogen first, and that hydrogen prints both as a spaced line and
 * as the statement that rebuilds it.
 */
package com.dalrovel;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ElementTest {

	@Test
	public void printsTheLineThatRebuildsIt() {
		Element hydrogen = Ut.popElems().get(0);
		assertEquals("elems.add(new Element(new String[] {\"Hydrogen\", \"H\", \"1\", \"1.0079\", \"1776\", \"1\"}));", hydrogen.toString2());
		assertEquals("Hydrogen H 1 1.0079 1776 1", hydrogen.toString());
	}
}
