/*
 * Shows the settings screen defined in R.xml.preferences and holds the exam codes that the quiz
 * uses to pick a question file.
 */
package com.eltarel.cequiz;

import android.os.Bundle;
import android.preference.PreferenceActivity;

public class LPIQuizPreferences extends PreferenceActivity {
	

	 public void onCreate(Bundle savedInstanceState) {         
	        super.onCreate(savedInstanceState);  
	        addPreferencesFromResource(R.xml.preferences);
	    }    
	
	/**
	 * QuizXmlParser.getData compares these codes to choose a file; LPI_101 is the activity's
	 * default and falls to the parser's fallback file.
	 */
	public static final String LPI_101 = "101";
	public static final  String LPI_102 = "102";
	public static final  String LPI_103 = "103";
	public static final  String LPI_104 = "104";
	public static final  String LPI_105 = "105";
	public static final  String LPI_106 = "106";
	public static final  String LPI_107 = "107";
	public static final  String LPI_108 = "108";
	public static final  String LPI_109 = "109";
	public static final  String LPI_110 = "110";
	public static final  String LPI_111 = "111";

}
