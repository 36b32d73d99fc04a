/*
 * Drives the app through Robolectric as a user would: each test builds Menu with startMenu, clicks
 * views and idles the main looper so that posted work runs. The helpers share menuController,
 * questionController, menu and app, which startMenu and openGame overwrite. A restart is therefore
 * modelled by destroying the old controller and calling startMenu again. Results that appear only
 * after a delay, such as scores, ranks and the banner, are awaited with waitFor, which alternates
 * sleeping and idling.
 */
package com.dalrovel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.ads.AdView;
import com.mobclix.android.sdk.MobclixAdView;
import com.scoreloop.client.android.ui.LeaderboardsScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashSet;
import java.util.function.BooleanSupplier;

/**
 * What the app does, run as a user runs it: Menu started with MyApplication, buttons clicked,
 * the main looper idled. The web host (stubs/web) is served by the build.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

	/**
	 * Replaced by each startMenu and openGame call; backToMenu and the restarts drive the
	 * lifecycle through these handles, so they must point at the live activities.
	 */
	ActivityController<Menu> menuController;
	ActivityController<QuestionView> questionController;
	Menu menu;
	MyApplication app;

	// --- start ---

	@Test
	public void menuStartsWithItsButtonsOnSlateAndDefaultSettings() {
		startMenu();
		String[] words = {"Start", "View Scores", "Options", "About", "More Apps"};
		int[] ids = {R.id.startButton, R.id.showScoresButton, R.id.optionsButton, R.id.smallButton1, R.id.smallButton2};
		for (int i = 0; i < ids.length; i++) {
			assertEquals(words[i], ((Button) menu.findViewById(ids[i])).getText().toString());
		}
		View parent = menu.findViewById(R.id.menuparent);
		// Checks that the background was inflated from the slate drawable, using the shadow's
		// record of its resource id.
		assertEquals(R.drawable.slate, shadowOf(parent.getBackground()).getCreatedFromResId());
		// With nothing saved yet, the settings in use equal the defaults, which
		// IOHandler.readSettings also returns when the settings file cannot be opened.
		assertEquals(Ut.makeDefaultSettings(), app.usett.toString());
	}

	// --- play, game over and score, leaderboard ---

	@Test
	public void gameOfTenEndsWithScoreRanksAndLeaderboard() {
		startMenu();
		playGame(8);
		// 4 attributes, 8 of 10 right: difficulty 2, (80 + 8000) * 2
		waitFor(() -> menu.scoreView1.getText().length() > 0);
		// The score text is set only after a delay, so the waitFor above polls until it is filled
		// in.
		assertEquals("Score : 16,160", menu.scoreView1.getText().toString());
		assertEquals("Percentage Correct : 80", menu.scoreView2.getText().toString());
		assertEquals("Rank of this game : 1", menu.scoreView3.getText().toString());
		assertEquals("Rank of best game : 1", menu.scoreView4.getText().toString());
		assertEquals(1, app.usett.gamesPlayed);

		// 2 of 10 right gives (20 + 2000) * 2 = 4,040, by the same rule.
		playGame(2);
		// scoreView1 still holds the first game's text, so waiting on its length would pass at
		// once; the rank turning to 2 marks the new result instead, since 16,160 lies above 4,040.
		waitFor(() -> menu.scoreView3.getText().toString().endsWith("2"));
		assertEquals("Score : 4,040", menu.scoreView1.getText().toString());
		assertEquals("Rank of this game : 2", menu.scoreView3.getText().toString());
		assertEquals("Rank of best game : 1", menu.scoreView4.getText().toString());

		click(R.id.showScoresButton);
		Intent intent = shadowOf(menu).getNextStartedActivity();
		// Show Scores only starts an intent; the leaderboard activity is built from that intent
		// here.
		LeaderboardsScreenActivity board = Robolectric.buildActivity(LeaderboardsScreenActivity.class, intent).setup().get();
		// The content view holds a ScrollView whose only child is the TextView listing the scores.
		ViewGroup scroll = (ViewGroup) ((ViewGroup) board.findViewById(android.R.id.content)).getChildAt(0);
		String list = ((TextView) scroll.getChildAt(0)).getText().toString();
		// Both scores come after the heading, with the higher one first; the list is also the
		// failure message.
		assertTrue(list, list.indexOf("16,160") > 0 && list.indexOf("16,160") < list.indexOf("4,040"));
	}

	@Test
	public void aQuestionTakesOneAnswerAndNextWaitsForIt() {
		startMenu();
		QuestionView qv = openGame();
		// Kept so the check below can show that an unanswered Next leaves the same question object
		// in place.
		Question q = app.gm.question;
		assertEquals("1/10", qv.textViewCounter.getText().toString());
		// The set drops duplicates, so a size of 4 means four distinct options, one of them
		// correct.
		assertEquals(4, new HashSet<String>(q.options).size());
		assertTrue(q.options.contains(q.correct));

		// Next before any answer is ignored: the counter and the question stay the same.
		qv.buttonNext.performClick();
		assertEquals("1/10", qv.textViewCounter.getText().toString());
		assertTrue(q == app.gm.question);

		Button wrong = option(qv, q, false), right = option(qv, q, true);
		// Only the first answer counts: the later right click changes neither selected nor the
		// count, while the colours mark the wrong pick red and the correct one green.
		wrong.performClick();
		right.performClick();
		assertEquals(Color.RED, wrong.getCurrentTextColor());
		assertEquals(Color.GREEN, right.getCurrentTextColor());
		assertEquals(wrong.getText().toString(), q.selected);
		assertEquals(0, app.gm.correctQuestions);

		// Once the question is answered, Next moves to question 2, and answering it right raises
		// the count to 1.
		qv.buttonNext.performClick();
		assertEquals("2/10", qv.textViewCounter.getText().toString());
		option(qv, app.gm.question, true).performClick();
		assertEquals(1, app.gm.correctQuestions);
	}

	// --- options ---

	@Test
	public void optionsChooseWhatQuestionsAskAndSurviveARestart() {
		startMenu();
		click(R.id.optionsButton);
		assertEquals(4, menu.optionsCbs.size());
		for (CheckBox cb : menu.optionsCbs) {
			assertTrue(cb.isChecked());
			// Unticks every box but discovery year, leaving discovery as the only attribute.
			if (!cb.getText().toString().equals("discovery year")) {
				cb.performClick();
			}
		}
		assertEquals(Arrays.asList("discovery"), app.usett.selectedAtts);
		menu.optionsMenu.dismiss();

		QuestionView qv = openGame();
		// Each of the 10 questions must ask about the only attribute left.
		for (int i = 0; i < 10; i++) {
			assertTrue(qv.textViewQuestion.getText().toString().contains("discovery year"));
			option(qv, app.gm.question, true).performClick();
			qv.buttonNext.performClick();
		}

		// A new Menu replaces the destroyed one; the choice must still be in the settings and in
		// the ticks.
		menuController.pause().stop().destroy();
		startMenu();
		assertEquals(Arrays.asList("discovery"), app.usett.selectedAtts);
		click(R.id.optionsButton);
		for (CheckBox cb : menu.optionsCbs) {
			assertEquals(cb.getText().toString().equals("discovery year"), cb.isChecked());
		}
	}

	@Test
	public void theLastAttributeCannotBeUnticked() {
		startMenu();
		click(R.id.optionsButton);
		// Clicks the four boxes in order; the first three untick, and the fourth is refused
		// because it would leave none.
		for (CheckBox cb : menu.optionsCbs) {
			cb.performClick();
		}
		CheckBox last = menu.optionsCbs.get(3);
		assertEquals("Error. You must select at least 1.", ShadowToast.getTextOfLatestToast());
		assertTrue(last.isChecked());
		assertEquals(Arrays.asList("discovery"), app.usett.selectedAtts);
	}

	// --- about, more apps ---

	@Test
	public void aboutShowsTheServedText() throws Exception {
		startMenu();
		click(R.id.smallButton1);
		// About opens a popup window; its text view is found through the application's latest
		// popup.
		TextView tv = (TextView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.getContentView().findViewById(R.id.popupTextView);
		// The path is resolved against the directory the tests run in, and the popup must show
		// that file's text exactly.
		assertEquals(new String(Files.readAllBytes(Paths.get("stubs/web/about.txt"))), tv.getText().toString());
	}

	@Test
	public void noHostGivesTheFallbacks() {
		// A local address where no server is expected to answer.
		String nobody = "http://127.0.0.1:9/";
		// About shows its "Server not found" text when the fetch throws
		assertThrows(Exception.class, () -> Ut.getRemoteText(nobody));
		// The list fetch falls back to the default config, one entry per line.
		assertEquals(Arrays.asList(Ut.defaultConfig().split("\n")), Ut.getRemoteTextList(nobody));
	}

	@Test
	public void moreAppsOpensTheStore() {
		startMenu();
		click(R.id.smallButton2);
		Intent intent = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(menu.getString(R.string.url_more_apps), intent.getDataString());
	}

	// --- rate prompt ---

	@Test
	public void rateNowOpensTheStoreAndClosesThePrompt() {
		startMenu();
		// One finished game makes Menu show the rate prompt; pause and resume make it check again,
		// and idling runs what it posts.
		app.usett.gamesPlayed = 1;
		menuController.pause().resume();
		idle();
		assertTrue(menu.rateMenu.isShowing());
		menu.bRateNow.performClick();
		Intent intent = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(menu.getString(R.string.url_rate), intent.getDataString());
		assertFalse(menu.rateMenu.isShowing());
	}

	@Test
	public void laterAndNeverKeepThePromptAway() {
		startMenu();
		app.usett.gamesPlayed = 1;
		// Round 0 answers Later and round 1 answers Never; each round checks that the prompt stays
		// away both on resume and after a restart.
		for (int pick = 0; pick < 2; pick++) {
			menuController.pause().resume();
			idle();
			assertTrue(menu.rateMenu.isShowing());
			(pick == 0 ? menu.bRateLater : menu.bRateNever).performClick();
			menuController.pause().resume();
			idle();
			assertFalse(menu.rateMenu.isShowing());
			menuController.pause().stop().destroy();
			startMenu();
			// After a restart the prompt is not built at all.
			assertTrue(menu.rateMenu == null);
			// a day goes by
			app.usett.lastTimeBugged -= 25 * 3600 * 1000;
		}
		// Each round moved lastTimeBugged back 25 hours (90,000,000 ms). After Later that was
		// enough for round 1 to show the prompt again, but after Never it stays away.
		menuController.pause().resume();
		idle();
		assertTrue(menu.rateMenu == null);
	}

	// --- banner ads, analytics session ---

	@Test
	public void bannerComesFromTheServedConfig() {
		startMenu();
		View banner = waitForBanner();
		// Either network may supply the banner; the served config splits them half and half, with
		// a 30,000 ms rollover.
		assertTrue(banner instanceof AdView || banner instanceof MobclixAdView);
		assertEquals(0.5, app.adMan.admob_perc, 0);
		assertEquals(0.5, app.adMan.mobclix_perc, 0);
		assertEquals(30000, app.adMan.network_rolloverTime);
	}

	@Test
	public void bannerFollowsTheUser() {
		startMenu();
		View banner = waitForBanner();
		QuestionView qv = openGame();
		// During a game the single banner sits in adMan's holder, which has moved into
		// QuestionView's holder, so the menu's holder is empty.
		assertEquals(0, menu.adHolder.getChildCount());
		assertTrue(banner.getParent() == app.adMan.adHolder);
		assertTrue(app.adMan.adHolder.getParent() == qv.adHolder);

		backToMenu();
		assertEquals(0, qv.adHolder.getChildCount());
		assertTrue(banner.getParent() == app.adMan.adHolder);
		assertTrue(app.adMan.adHolder.getParent() == menu.adHolder);
	}

	@Test
	public void menuStartsAndEndsTheAnalyticsSession() {
		startMenu();
		// setup logs the start through FlurryAgent, and stop logs the end as the next entry.
		assertEquals("session started", ShadowLog.getLogsForTag("FlurryAgent").get(0).msg);
		menuController.pause().stop();
		assertEquals("session ended", ShadowLog.getLogsForTag("FlurryAgent").get(1).msg);
	}

	// --- helpers ---

	void startMenu() {
		// setup runs create, start and resume, so the menu ends up in front.
		menuController = Robolectric.buildActivity(Menu.class).setup();
		menu = menuController.get();
		app = (MyApplication) menu.getApplication();
	}

	void click(int id) {
		menu.findViewById(id).performClick();
		idle();
	}

	/** Start, then 10: the menu goes behind QuestionView. */
	QuestionView openGame() {
		click(R.id.startButton);
		// After Start, b10 chooses a game of ten questions.
		menu.b10.performClick();
		Intent intent = shadowOf(menu).getNextStartedActivity();
		// The menu pauses before QuestionView is set up, as when one activity covers another.
		menuController.pause();
		questionController = Robolectric.buildActivity(QuestionView.class, intent).setup();
		return questionController.get();
	}

	/** QuestionView goes, and the menu comes to the front again. */
	void backToMenu() {
		// The leaving screen pauses, the menu resumes, and only then is the leaving screen stopped
		// and destroyed, the order Android uses when going back.
		questionController.pause();
		menuController.resume();
		questionController.stop().destroy();
		idle();
	}

	/** Plays a game of 10 from the menu, the first {@code right} answers right, the rest wrong. */
	void playGame(int right) {
		QuestionView qv = openGame();
		for (int i = 0; i < 10; i++) {
			// Answers the first right questions correctly and the rest wrongly; after the tenth
			// Next the activity is finishing.
			option(qv, app.gm.question, i < right).performClick();
			qv.buttonNext.performClick();
		}
		assertTrue(qv.isFinishing());
		backToMenu();
	}

	static Button option(QuestionView qv, Question q, boolean right) {
		for (Button b : qv.optButtons) {
			// Returns the first button whose match with q.correct equals right: the correct
			// button, or with right false the first wrong one.
			if (b.getText().toString().equals(q.correct) == right) {
				return b;
			}
		}
		throw new AssertionError("no such option");
	}

	View waitForBanner() {
		waitFor(() -> app.adMan.adHolder.getChildCount() > 0);
		return app.adMan.adHolder.getChildAt(0);
	}

	static void waitFor(BooleanSupplier condition) {
		// At most 100 rounds of 100 ms, about 10 s in all; the sleep gives other threads time, and
		// idle runs what they post to the main looper.
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
			idle();
		}
		// Fails if the condition still does not hold after the last round.
		assertTrue(condition.getAsBoolean());
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
