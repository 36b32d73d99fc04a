// Stand-in for the Scoreloop leaderboard screen (a game's server, not rebuilt): lists the scores
// submitted in this process, best first.
package com.scoreloop.client.android.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import com.scoreloop.client.android.core.controller.ScoreController;
import com.scoreloop.client.android.core.model.Score;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LeaderboardsScreenActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		List<Double> results = new ArrayList<Double>();
		for (Score score : ScoreController.SUBMITTED) {
			results.add(score.getResult());
		}
		Collections.sort(results, Collections.reverseOrder());

		StringBuilder sb = new StringBuilder("Leaderboard\n");
		for (int i = 0; i < results.size(); i++) {
			sb.append("\n" + (i + 1) + ".  " + NumberFormat.getInstance().format(results.get(i)));
		}
		TextView list = new TextView(this);
		list.setTextSize(20);
		list.setPadding(24, 24, 24, 24);
		list.setText(sb);
		ScrollView scroll = new ScrollView(this);
		scroll.addView(list);
		setContentView(scroll);
	}
}
