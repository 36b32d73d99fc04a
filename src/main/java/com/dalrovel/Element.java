package com.dalrovel;

import java.util.ArrayList;

/**
 * Holds one element's data as a string array. A value is found by matching its position against an
 * attribute list.
 */
public class Element {
	
	private String name, symbol, atomicNumber, atomicWeight, discovery, group;
	private String[] sa;
	
	public Element(String[] stuff) {
		sa = stuff;
		name = sa[0];
		symbol = sa[1];
		atomicNumber = sa[2];
		atomicWeight = sa[3];
		discovery = sa[4];
		group = sa[5];
	}
	
	
	/**
	 * If the name appears more than once, the last match wins.
	 */
	public String getValue(String attributeName, ArrayList<Attribute> atts) {
		
		int ind = -1;
		for (int i = 0; i < atts.size(); i++) {
			if (atts.get(i).name.equals(attributeName)) {
				ind = i;
			}
		}
		return sa[ind];
	}

	
    @Override
	public boolean equals(Object o) {
    	// Equal only when both arrays have the same length and equal entries in the same order.
    	if (o instanceof Element) {
    		Element oe = (Element)o;
    		if (sa.length == oe.sa.length) {
        		for (int i = 0; i < sa.length; i++) {
        			if (!sa[i].equals(oe.sa[i])) {
        				return false;
        			}
    			}
        		return true;
    		}
    	}
    	return false;
    }
        
    @Override
	public String toString() {
        return name + " " + symbol + " " + atomicNumber + " " + atomicWeight + " " + discovery + " " + group;
    }   

    /**
     * Produces one Java source line that would rebuild this element.
     */
    public String toString2() {
        return "elems.add(new Element(new String[] {\"" + name + "\", \"" + symbol + "\", \"" + atomicNumber + "\", \"" + atomicWeight + "\", \"" + discovery + "\", \"" + group + "\"}));";
    }	    

}
