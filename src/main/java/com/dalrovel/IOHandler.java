package com.dalrovel;

import android.app.Activity;
import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

/**
 * Reads and writes the user settings text in the app's private files.
 */
class IOHandler {
	static final String SETTINGS_FILE = "settings.txt";
	Activity act;
	
	public IOHandler(Activity act) {
		this.act=act;
	}
	
	/**
	 * The stored settings, or the defaults when nothing is stored yet.
	 */
	public String readSettings() {
		StringBuilder sb=new StringBuilder();
		try {
			BufferedReader in=new BufferedReader(new InputStreamReader(act.openFileInput(SETTINGS_FILE)));
			String line;
			while ((line=in.readLine())!=null) {
				sb.append(line+"\n");
			}
			in.close();
		} catch (IOException e) {
			return Ut.makeDefaultSettings();
		}
		return sb.toString();
	}
	
	public void writeSettings(String settings) {
		try {
			OutputStreamWriter out=new OutputStreamWriter(act.openFileOutput(SETTINGS_FILE, Context.MODE_PRIVATE));
			out.write(settings);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
