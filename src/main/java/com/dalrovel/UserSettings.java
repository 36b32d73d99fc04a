/*
 * Reads and writes user settings as four newline-separated lines: games played, a leave-alone
 * flag, a last-bugged timestamp and dash-joined selectedAtts. readIn and toString use the same
 * layout, so writeOut output can be read back.
 */
package com.dalrovel;

import java.util.ArrayList;

class UserSettings {
	IOHandler ioh;
	int gamesPlayed;
	boolean leaveAlone=false;
	long lastTimeBugged;
	ArrayList<String> selectedAtts;
	
	public UserSettings(IOHandler ioh) {
		this.ioh=ioh;
		this.readIn();
	}
	
	public void readIn() {
		String settingscontent=ioh.readSettings();
		String[] settingLines=settingscontent.split("\n");
		gamesPlayed=Integer.valueOf(settingLines[0].trim());
		// Any value starting with "tr" sets the flag; otherwise leaveAlone keeps its prior value,
		// which is false on construction.
		if (settingLines[1].trim().startsWith("tr")) {
			leaveAlone=true;
		}
		lastTimeBugged=Long.valueOf(settingLines[2].trim());
		
		selectedAtts=new ArrayList<String>();
		String atts[]=settingLines[3].split("-");
		for (int i=0;i<atts.length;i++) {
			selectedAtts.add(atts[i]);
		}
	}
	
	public void writeOut() {
		ioh.writeSettings(this.toString());
	}
	
	public String toString() {
		StringBuilder sb=new StringBuilder();
		
		//games played
		sb.append(gamesPlayed+"\n");
		
		//leave alone
		if (leaveAlone) {
			sb.append("true\n");
		} else {
			sb.append("false\n");
		}
		
		//lastTimeBugged
		sb.append(lastTimeBugged+"\n");
		
		//atts
		String attstr="";
		// The last entry gets no trailing dash, e.g. [a, b] becomes "a-b", which readIn splits
		// back on "-".
		for (int i=0;i<selectedAtts.size();i++) {
			String att=selectedAtts.get(i);
			if (i==selectedAtts.size()-1) {
				attstr+=att;
			} else {
				attstr+=att+"-";
			}
		}
		sb.append(attstr+"\n");
		
		return sb.toString();
	}
}
