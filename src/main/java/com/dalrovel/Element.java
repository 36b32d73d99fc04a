/*
 * Holds one row of element data as strings, with the first six also kept as named fields. getValue
 * reads a column by attribute name, and equals compares two rows string by string.
 */
package com.dalrovel;

import java.util.ArrayList;

public class Element {
	
	private String name, symbol, atomicNumber, atomicWeight, discovery, group;
	private String[] values;
	
	public Element(String[] values) {
		this.values = values;
		name = values[0];
		symbol = values[1];
		atomicNumber = values[2];
		atomicWeight = values[3];
		discovery = values[4];
		group = values[5];
	}
	
	
	public String getValue(String attributeName, ArrayList<Attribute> atts) {
		
		// The values index matches the attribute's position in atts. With duplicate names the last
		// one wins, and with no match ind stays -1 and values[-1] throws.
		int ind = -1;
		for (int i = 0; i < atts.size(); i++) {
			if (atts.get(i).name.equals(attributeName)) {
				ind = i;
			}
		}
		return values[ind];
	}

	
    @Override
	public boolean equals(Object o) {
    	if (o instanceof Element) {
    		Element oe = (Element)o;
    		if (values.length == oe.values.length) {
        		for (int i = 0; i < values.length; i++) {
        			if (!values[i].equals(oe.values[i])) {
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

    public String toString2() {
        // Prints the row as a Java statement that adds this element to elems.
        return "elems.add(new Element(new String[] {\"" + name + "\", \"" + symbol + "\", \"" + atomicNumber + "\", \"" + atomicWeight + "\", \"" + discovery + "\", \"" + group + "\"}));";
    }	    

}
