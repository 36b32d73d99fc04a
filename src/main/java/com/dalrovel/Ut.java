/*
 * Static helpers that build a default settings text, fetch a remote list of key:value lines with a
 * built-in fallback, look up values in that list by key prefix, and make multiple-choice quiz
 * questions from a fixed table of chemical elements. getRemoteTextList wraps getRemoteText and
 * falls back to defaultConfig, and getValue reads the list it returns. generate takes a fresh
 * element table from popElems and an attribute list from popAtts, picks one attribute the caller
 * allows, then uses varToUser to word the question. No state is kept between calls: every method
 * rebuilds its lists and maps each time.
 */
package com.dalrovel;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class Ut {

	/**
	 * Returns four newline-ended lines: "0", "false", "0" and a hyphen-joined list of attribute
	 * names that match the non-name entries of popAtts.
	 */
	public static String makeDefaultSettings(){
		StringBuilder bl = new StringBuilder();
		bl.append("0"+"\n");
		bl.append("false"+"\n");
		bl.append("0"+"\n");
		bl.append("symbol-atomicNumber-atomicWeight-discovery"+"\n");
		return bl.toString();
	}
		
	/**
	 * Returns the non-blank lines of the remote text, or of defaultConfig when fetching throws.
	 */
	public static ArrayList<String> getRemoteTextList(String url){
	   ArrayList<String> sal = new ArrayList<String>();
	   // Seeded with the defaults so that any exception from getRemoteText leaves the three
	   // built-in lines in place.
	   String s = defaultConfig(); 
	   try{
		   s = getRemoteText(url);
	   }catch(Exception e){

	   }
	   String[] sary = s.split("\n");
	   for(int i = 0;i<sary.length;i++){
		   // Keeps only lines longer than one character, so empty lines and one-character lines
		   // are dropped; a body ending in "\n" yields no trailing empty entry either way.
		   if(sary[i].length()>1){
			   sal.add(sary[i]);
		   }
	   }
	   return sal;
	}
	
	/**
	 * Does an uncached HTTP GET and returns the body with each line ended by "\n". Because
	 * readLine strips "\r\n" as well as "\n", mixed line endings come back uniform. If reading
	 * fails partway, the text read so far is returned.
	 */
	public static String getRemoteText(String target) {
	    BufferedReader in = null;
	    StringBuilder sb = new StringBuilder();
	    try {
	    	URL url = new URL(target);
	    	HttpURLConnection urlConn = (HttpURLConnection)url.openConnection();
	        urlConn.setDefaultUseCaches(false);
	        urlConn.setUseCaches(false);
	        urlConn.setRequestMethod("GET");
	        urlConn.setRequestProperty("Pragma", "no-cache");
	        urlConn.setRequestProperty("Cache-Control", "no-cache");
	    	InputStream is = new BufferedInputStream(urlConn.getInputStream());
	        in = new BufferedReader(
	        new InputStreamReader(is));
	    	String line = null;
	    	while ((line = in.readLine()) != null) {
	            sb.append(line+"\n");
	        }
	    	in.close();
	    }catch(MalformedURLException m){
	      try {
	        in.close();
	      } catch (IOException e) {
	        e.printStackTrace();
	      }
	    }catch(IOException e){
	      try {
	        in.close();
	      } catch (IOException err) {
	        err.printStackTrace();
	      }      
	    }finally {
	        if (in != null) {
	            try {
	                in.close();
	            } catch (IOException e) {
	                e.printStackTrace();
	            }
	        }
	    }
	    return sb.toString();
	}
	
	
	/**
	 * Fallback config in key:value form, read by getValue with keys such as "admob_perc".
	 */
	public static String defaultConfig(){
		   StringBuilder sb = new StringBuilder();
		   sb.append("admob_perc:.75"+"\n");
		   sb.append("mobclix_perc:.25"+"\n");
		   sb.append("network_rolloverTime:120"+"\n");
		   return sb.toString();
	}
	
	/**
	 * Returns the text after the first colon of the first line that starts with the given prefix,
	 * or "" when none does. Matching is by prefix, so "network" would find
	 * "network_rolloverTime:120" and return "120". A line without a colon is skipped and the
	 * search goes on. A value that itself holds a colon is cut at it: "k:a:b" gives "a".
	 */
	public static String getValue(String starts,ArrayList<String> sal){
		 for(String s:sal){
				if(s.startsWith(starts)){
					if(s.split(":").length>1){
						return s.split(":")[1];
					}
				}
		 }
		return "";
	}
	
	/**
	 * Builds the element table. Each row is name, symbol, atomic number, atomic weight, discovery
	 * year or "ancient", and a group number. The first five fields follow the order of popAtts.
	 */
	public static ArrayList<Element> popElems(){
		ArrayList<Element> elems = new ArrayList<Element>();
		elems.add(new Element(new String[]{"Hydrogen","H","1","1.0079","1776","1"}));
		elems.add(new Element(new String[]{"Lithium","Li","3","6.941","1817","1"}));
		elems.add(new Element(new String[]{"Sodium","Na","11","22.9897","1807","1"}));
		elems.add(new Element(new String[]{"Potassium","K","19","39.0983","1807","1"}));
		elems.add(new Element(new String[]{"Rubidium","Rb","37","85.4678","1861","1"}));
		elems.add(new Element(new String[]{"Cesium","Cs","55","132.9055","1860","1"}));
		elems.add(new Element(new String[]{"Francium","Fr","87","223","1939","1"}));
		elems.add(new Element(new String[]{"Beryllium","Be","4","9.0122","1797","2"}));
		elems.add(new Element(new String[]{"Magnesium","Mg","12","24.305","1755","2"}));
		elems.add(new Element(new String[]{"Calcium","Ca","20","40.078","1808","2"}));
		elems.add(new Element(new String[]{"Strontium","Sr","38","87.62","1790","2"}));
		elems.add(new Element(new String[]{"Barium","Ba","56","137.327","1808","2"}));
		elems.add(new Element(new String[]{"Radium","Ra","88","226","1898","2"}));
		elems.add(new Element(new String[]{"Scandium","Sc","21","44.9559","1879","3"}));
		elems.add(new Element(new String[]{"Yttrium","Y","39","88.9059","1794","3"}));
		elems.add(new Element(new String[]{"Lanthanum","La","57","138.9055","1839","3"}));
		elems.add(new Element(new String[]{"Actinium","Ac","89","227","1899","3"}));
		elems.add(new Element(new String[]{"Titanium","Ti","22","47.867","1791","4"}));
		elems.add(new Element(new String[]{"Zirconium","Zr","40","91.224","1789","4"}));
		elems.add(new Element(new String[]{"Hafnium","Hf","72","178.49","1923","4"}));
		elems.add(new Element(new String[]{"Rutherfordium","Rf","104","261","1964","4"}));
		elems.add(new Element(new String[]{"Vanadium","V","23","50.9415","1830","5"}));
		elems.add(new Element(new String[]{"Niobium","Nb","41","92.9064","1801","5"}));
		elems.add(new Element(new String[]{"Tantalum","Ta","73","180.9479","1802","5"}));
		elems.add(new Element(new String[]{"Dubnium","Db","105","262","1967","5"}));
		elems.add(new Element(new String[]{"Chromium","Cr","24","51.9961","1797","6"}));
		elems.add(new Element(new String[]{"Molybdenum","Mo","42","95.94","1781","6"}));
		elems.add(new Element(new String[]{"Tungsten","W","74","183.84","1783","6"}));
		elems.add(new Element(new String[]{"Seaborgium","Sg","106","266","1974","6"}));
		elems.add(new Element(new String[]{"Manganese","Mn","25","54.938","1774","7"}));
		elems.add(new Element(new String[]{"Technetium","Tc","43","98","1937","7"}));
		elems.add(new Element(new String[]{"Rhenium","Re","75","186.207","1925","7"}));
		elems.add(new Element(new String[]{"Bohrium","Bh","107","264","1981","7"}));
		// "ancient" is not numeric; it works because the discovery attribute has minDiff 0, so
		// generate compares it as a string and never parses it.
		elems.add(new Element(new String[]{"Iron","Fe","26","55.845","ancient","8"}));
		elems.add(new Element(new String[]{"Ruthenium","Ru","44","101.07","1844","8"}));
		elems.add(new Element(new String[]{"Osmium","Os","76","190.23","1803","8"}));
		elems.add(new Element(new String[]{"Hassium","Hs","108","277","1984","8"}));
		elems.add(new Element(new String[]{"Cobalt","Co","27","58.9332","1735","9"}));
		elems.add(new Element(new String[]{"Rhodium","Rh","45","102.9055","1803","9"}));
		elems.add(new Element(new String[]{"Iridium","Ir","77","192.217","1803","9"}));
		elems.add(new Element(new String[]{"Meitnerium","Mt","109","268","1982","9"}));
		elems.add(new Element(new String[]{"Nickel","Ni","28","58.6934","1751","10"}));
		elems.add(new Element(new String[]{"Palladium","Pd","46","106.42","1803","10"}));
		elems.add(new Element(new String[]{"Platinum","Pt","78","195.078","1735","10"}));
		elems.add(new Element(new String[]{"Copper","Cu","29","63.546","ancient","11"}));
		elems.add(new Element(new String[]{"Silver","Ag","47","107.8682","ancient","11"}));
		elems.add(new Element(new String[]{"Gold","Au","79","196.9665","ancient","11"}));
		elems.add(new Element(new String[]{"Zinc","Zn","30","65.39","ancient","12"}));
		elems.add(new Element(new String[]{"Cadmium","Cd","48","112.411","1817","12"}));
		elems.add(new Element(new String[]{"Mercury","Hg","80","200.59","ancient","12"}));
		elems.add(new Element(new String[]{"Boron","B","5","10.811","1808","13"}));
		elems.add(new Element(new String[]{"Aluminum","Al","13","26.9815","1825","13"}));
		elems.add(new Element(new String[]{"Gallium","Ga","31","69.723","1875","13"}));
		elems.add(new Element(new String[]{"Indium","In","49","114.818","1863","13"}));
		elems.add(new Element(new String[]{"Thallium","Tl","81","204.3833","1861","13"}));
		elems.add(new Element(new String[]{"Carbon","C","6","12.0107","ancient","14"}));
		elems.add(new Element(new String[]{"Silicon","Si","14","28.0855","1824","14"}));
		elems.add(new Element(new String[]{"Germanium","Ge","32","72.64","1886","14"}));
		elems.add(new Element(new String[]{"Tin","Sn","50","118.71","ancient","14"}));
		elems.add(new Element(new String[]{"Lead","Pb","82","207.2","ancient","14"}));
		elems.add(new Element(new String[]{"Nitrogen","N","7","14.0067","1772","15"}));
		elems.add(new Element(new String[]{"Phosphorus","P","15","30.9738","1669","15"}));
		elems.add(new Element(new String[]{"Arsenic","As","33","74.9216","ancient","15"}));
		elems.add(new Element(new String[]{"Antimony","Sb","51","121.76","ancient","15"}));
		elems.add(new Element(new String[]{"Bismuth","Bi","83","208.9804","ancient","15"}));
		elems.add(new Element(new String[]{"Oxygen","O","8","15.9994","1774","16"}));
		elems.add(new Element(new String[]{"Sulfur","S","16","32.065","ancient","16"}));
		elems.add(new Element(new String[]{"Selenium","Se","34","78.96","1817","16"}));
		elems.add(new Element(new String[]{"Tellurium","Te","52","127.6","1783","16"}));
		elems.add(new Element(new String[]{"Polonium","Po","84","209","1898","16"}));
		elems.add(new Element(new String[]{"Fluorine","F","9","18.9984","1886","17"}));
		elems.add(new Element(new String[]{"Chlorine","Cl","17","35.453","1774","17"}));
		elems.add(new Element(new String[]{"Bromine","Br","35","79.904","1826","17"}));
		elems.add(new Element(new String[]{"Iodine","I","53","126.9045","1811","17"}));
		elems.add(new Element(new String[]{"Astatine","At","85","210","1940","17"}));
		elems.add(new Element(new String[]{"Helium","He","2","4.0026","1895","18"}));
		elems.add(new Element(new String[]{"Neon","Ne","10","20.1797","1898","18"}));
		elems.add(new Element(new String[]{"Argon","Ar","18","39.948","1894","18"}));
		elems.add(new Element(new String[]{"Krypton","Kr","36","83.8","1898","18"}));
		elems.add(new Element(new String[]{"Xenon","Xe","54","131.293","1898","18"}));
		elems.add(new Element(new String[]{"Radon","Rn","86","222","1900","18"}));
		elems.add(new Element(new String[]{"Cerium","Ce","58","140.116","1803","101"}));
		elems.add(new Element(new String[]{"Praseodymium","Pr","59","140.9077","1885","101"}));
		elems.add(new Element(new String[]{"Neodymium","Nd","60","144.24","1885","101"}));
		elems.add(new Element(new String[]{"Promethium","Pm","61","145","1945","101"}));
		elems.add(new Element(new String[]{"Samarium","Sm","62","150.36","1879","101"}));
		elems.add(new Element(new String[]{"Europium","Eu","63","151.964","1901","101"}));
		elems.add(new Element(new String[]{"Gadolinium","Gd","64","157.25","1880","101"}));
		elems.add(new Element(new String[]{"Terbium","Tb","65","158.9253","1843","101"}));
		elems.add(new Element(new String[]{"Dysprosium","Dy","66","162.5","1886","101"}));
		elems.add(new Element(new String[]{"Holmium","Ho","67","164.9303","1867","101"}));
		elems.add(new Element(new String[]{"Erbium","Er","68","167.259","1842","101"}));
		elems.add(new Element(new String[]{"Thulium","Tm","69","168.9342","1879","101"}));
		elems.add(new Element(new String[]{"Ytterbium","Yb","70","173.04","1878","101"}));
		elems.add(new Element(new String[]{"Lutetium","Lu","71","174.967","1907","101"}));
		elems.add(new Element(new String[]{"Thorium","Th","90","232.0381","1829","102"}));
		elems.add(new Element(new String[]{"Protactinium","Pa","91","231.0359","1913","102"}));
		elems.add(new Element(new String[]{"Uranium","U","92","238.0289","1789","102"}));
		elems.add(new Element(new String[]{"Neptunium","Np","93","237","1940","102"}));
		elems.add(new Element(new String[]{"Plutonium","Pu","94","244","1940","102"}));
		elems.add(new Element(new String[]{"Americium","Am","95","243","1944","102"}));
		elems.add(new Element(new String[]{"Curium","Cm","96","247","1944","102"}));
		elems.add(new Element(new String[]{"Berkelium","Bk","97","247","1949","102"}));
		elems.add(new Element(new String[]{"Californium","Cf","98","251","1950","102"}));
		elems.add(new Element(new String[]{"Einsteinium","Es","99","252","1952","102"}));
		elems.add(new Element(new String[]{"Fermium","Fm","100","257","1952","102"}));
		elems.add(new Element(new String[]{"Mendelevium","Md","101","258","1955","102"}));
		elems.add(new Element(new String[]{"Nobelium","No","102","259","1958","102"}));
		elems.add(new Element(new String[]{"Lawrencium","Lr","103","262","1961","102"}));
		return elems;
	}
	
	/**
	 * Attribute list whose index order matches the element rows. The second argument is the
	 * minimum relative difference generate needs between numeric options; 0 means options only
	 * have to differ as strings.
	 */
	public static ArrayList<Attribute> popAtts(){
		ArrayList<Attribute> atts = new ArrayList<Attribute>();
		atts.add( new Attribute("name", 0) );
		atts.add( new Attribute("symbol",0) );
		atts.add( new Attribute("atomicNumber", 0.2) );
		atts.add( new Attribute("atomicWeight", 0.2) );
		atts.add( new Attribute("discovery",0) );
		return atts;
	}
	
	/**
	 * Maps an internal attribute name to its wording in questions; an unknown key such as "name"
	 * gives null from HashMap.get.
	 */
	public static String varToUser(String s){
		HashMap<String,String> hm = new HashMap<String,String>();
		hm.put("symbol","atomic symbol");
		hm.put("atomicNumber","atomic number");
		hm.put("atomicWeight","atomic weight");
		hm.put("discovery","discovery year");
		hm.put("group", "group");
		return hm.get(s);
	}
	
	/**
	 * Inverse of varToUser; unknown labels give null.
	 */
	public static String userToVar(String s){
		HashMap<String,String> hm = new HashMap<String,String>();
		hm.put("atomic symbol","symbol");
		hm.put("atomic number","atomicNumber");
		hm.put("atomic weight","atomicWeight");
		hm.put("discovery year","discovery");
		hm.put("group", "group");
		return hm.get(s);
	}
	
	/**
	 * Builds one question about a random element and one of the caller's selected attributes, with
	 * up to four distinct answer options.
	 */
	public static Question generate(ArrayList<String> selectedAtts){				
		
		ArrayList<Attribute> atts = popAtts();
		ArrayList<Element> elems = popElems();
		int ran=0;
		// ran is 0 both at the start and after a rejected pick, so index 0 ("name") is never
		// chosen. The caller must therefore select at least one of symbol, atomicNumber,
		// atomicWeight or discovery, or this loop never ends. For example, with ["atomicWeight"]
		// only a draw of 3 (from Math.random()*5, giving 0..4) leaves the loop.
		while(ran == 0){
			ran=(int)(Math.random()*atts.size());
			if(!selectedAtts.contains(atts.get(ran).name)){
				ran = 0;
			}
		}
		Attribute att = atts.get(ran);
		
		// fill options
		Collections.shuffle(elems);
		Element corrElem = elems.get(0);
		ArrayList<Element> options = new ArrayList<Element>();
		options.add(corrElem);
		for(int i = 1;i<elems.size();i++){
			// add element option
			Element e = elems.get(i);
			// For numeric attributes both values are parsed, and a candidate counts only if either
			// ratio is above 1+minDiff. With minDiff 0.2 and a correct weight of 50, a candidate
			// of 55 gives 1.1 and 0.91 and is skipped, while 65 gives 1.3 and is kept.
			if(att.minDiff!=0){
				double d1 = Double.valueOf(e.getValue(att.name, atts));
				double d2 = Double.valueOf(corrElem.getValue(att.name,atts));
				if( d1/d2 > 1+att.minDiff || d2/d1 > 1+att.minDiff ){
					boolean add = true;
					// Blocks a second option with the same value, so the answers never repeat, for
					// example two elements that both have weight "247".
					for(Element e2 : options){
						if(e.getValue(att.name, atts).equals(e2.getValue(att.name, atts))){
							add = false;
						}
					}
					if(add){
						options.add(e);
					}
				}
			}else{
				// For string attributes any differing value is allowed, as long as it is not
				// already among the options.
				if(!e.getValue(att.name, atts).equals(corrElem.getValue(att.name,atts))){
					boolean add = true;
					for(Element e2 : options){
						if(e.getValue(att.name, atts).equals(e2.getValue(att.name, atts))){
							add = false;
						}
					}
					if(add){
						options.add(e);
					}
				}
			}
			// Setting i past the list size ends the loop once four options exist; if candidates
			// run out first, fewer than four are returned.
			if(options.size()==4){
				i=999999;
			}
		}

		ArrayList<String> optionStrings = new ArrayList<String>();
		String correctString = null;
		
		String direction = "forward";
		// Coin flip for direction. Forward options are attribute values and the question names the
		// element; backward options are element names and the question gives the value.
		if(Math.random()<.5){
			for(Element e : options){
				// options was built with corrElem first, so correctString is set on the first pass
				// and the correct answer stays at index 0 of optionStrings.
				if(e.equals(corrElem)){
					correctString = e.getValue(att.name,atts);
				}
				optionStrings.add(e.getValue(att.name, atts));
			}
		}else{
			direction = "backward";
			for(Element e : options){
				if(e.equals(corrElem)){
					correctString = e.getValue("name",atts);
				}
				optionStrings.add(e.getValue("name", atts));
			}
		}
		String question;
		// direction is only ever "forward" or "backward", so this prefix check picks the forward
		// wording.
		if(direction.startsWith("fo")){
			question = "What is the "+varToUser(att.name)+" of "+corrElem.getValue("name",atts)+"?";
		}else{
			// Shows the raw value, e.g. "ancient" or "55.845", after the label from varToUser,
			// such as "atomic weight".
			question = "What Element has a "+varToUser(att.name)+" of "+corrElem.getValue(att.name,atts)+"?";	
		}
		return new Question(question,correctString,optionStrings);
	}
	
		
}
