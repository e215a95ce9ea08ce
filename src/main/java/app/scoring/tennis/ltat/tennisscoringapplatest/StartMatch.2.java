package app.scoring.tennis.ltat.tennisscoringapplatest;

import android.os.Build;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.TextView;
import app.scoring.tennis.ltat.tennisscoringapplatest.dto.MatchDTO;
import app.scoring.tennis.ltat.tennisscoringapplatest.model.player;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public class StartMatch extends AppCompatActivity {
	TextView player1GameSet3, player2GameSet3;
	LinearLayout tbLayout;
	TextView tbScoreSet1, tbScoreSet2, tbScoreSet3;
	TextView player1PointKeeper, player2PointKeeper;
	int player1TieBreakCounter, player2TieBreakCounter;
	String matchId, user_id;
	boolean issetWin;
	String acestatus, isSetTieBreack, isMatchTieBreack, primary_id, ismatchRestrt, isMatchStatus;
	int setNoApi;
	DatabaseReference databaseReference;
	MatchDTO matchDTO;
	Chronometer pointTimeView;
	player serverPlayer1, serverPlayer2;
	Button btnAce, player1winner, player2winner;


	void playerTwoTieBreakClick(final player player1, final player player2) {
		isMatchStatus = "1";
		pointTimer();
		// Each click adds the point, updates the view and the database, and records an undo entry.
		// Only then does it check whether the tie-break is over, so the winning point is stored
		// before the set is closed.
		player2TieBreakCounter++;
		changeServiceInTieBreak(false);
		player2PointKeeper.setText(String.valueOf(player2TieBreakCounter));
		databaseReference.child("player2Points").setValue(String.valueOf(player2TieBreakCounter));
		addPointScoreToUndoListTieBreak(serverPlayer1, serverPlayer2, false);
		setMatchAndSetPOintinTieBreak();

		// A tie-break is won at seven points with the opponent on five or fewer. For example, 7-5
		// wins but 7-6 plays on.
		if (player2TieBreakCounter == 7 && player1TieBreakCounter <= 5) {
			if (isSetTieWin()) {
				player2WonTieBreak = true;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					player2WonTieBreak(player1, player2);
				}
			}
		} else if (player2TieBreakCounter > 7) {
			// Past seven, the win needs a lead of exactly two. Points arrive one at a time, so a
			// two-point lead is first reached here, as at 8-6 or 10-8.
			if (player1TieBreakCounter == player2TieBreakCounter - 2) {
				if (isSetTieWin()) {
					player2WonTieBreak = true;
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
						player2WonTieBreak(player1, player2);
					}
				}
			}
		}
	}

	void playerOneTieBreakClick(final player player1, final player player2) {
		pointTimer();
		player1TieBreakCounter++;
		changeServiceInTieBreak(false);
		player1PointKeeper.setText(String.valueOf(player1TieBreakCounter));
		databaseReference.child("player1Points").setValue(String.valueOf(player1TieBreakCounter));

		addPointScoreToUndoListTieBreak(serverPlayer1, serverPlayer2, false);
		setMatchAndSetPOintinTieBreak();
		if (player1TieBreakCounter == 7 && player2TieBreakCounter <= 5) {
			player1WonTieBreak = true;
			if (isSetTieWin() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				player1WonTieBreak(player1, player2);
			}
		} else if (player1TieBreakCounter > 7) {
			if ((player2TieBreakCounter) == player1TieBreakCounter - 2) {
				if (isSetTieWin()) {
					player1WonTieBreak = true;
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
						player1WonTieBreak(player1, player2);
					}
				}

			}
		}
	}


	Boolean player1WonTieBreak, player2WonTieBreak;

	// True once either player has seven points with the other on five or less, or leads by two beyond seven.
	boolean isSetTieWin() {
		boolean isTieWin;
		isTieWin = false;
		if (player1TieBreakCounter == 7 && player2TieBreakCounter <= 5) {

			isTieWin = true;
		} else if (player1TieBreakCounter > 7) {
			if (player2TieBreakCounter == player1TieBreakCounter - 2) {
				isTieWin = true;
			}
		}
		 // This is a separate check rather than an else branch, so either player can satisfy it.
		 // Both sides cannot meet the rule at once, so the result does not depend on the order of
		 // the checks.
		 if (player2TieBreakCounter == 7 && player1TieBreakCounter <=5) {
			isTieWin = true;
		} else if (player2TieBreakCounter > 7) {
			if (player1TieBreakCounter == player2TieBreakCounter - 2) {
				isTieWin = true;
			}
		}
		return isTieWin;
	}

	public void tieBreak(final player player1, final player player2, final boolean isRestrted) {
		isMatchTieBreack = "0";
		isSetTieBreack = "1";
		// The tie-break is entered only at six games all or when isShortGame holds. Otherwise the
		// point buttons keep their normal scoring listeners.
		if ((player1.getPlayerGame() == 6 && player2.getPlayerGame() == 6) || (isShortGame(player1, player2))) {
			// Points are zeroed only on a fresh start. After a restart the restored point scores
			// are kept.
			if (isRestrted == false && ismatchRestrt == "0") {
				player1.setPlayerPoints("0");
				player2.setPlayerPoints("0");
			}
			databaseReference.child("tieBreakStatus").setValue("1");
			// All three point buttons are rebound, so every later click scores a tie-break point
			// until new listeners are set. An ace is credited to whichever player is serving.
			btnAce.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The court task runs and the text message is cleared before the point is
					// scored. This holds when primary_id is not "0".
					if (primary_id != "0") {
						databaseReference.child("text_message").setValue("");
						callTaskForphyoncourt();
					}
					isMatchStatus = "1";
					acestatus = "1";
					databaseReference.child("aceStatus").setValue("1");
					if (serverPlayer1.isServing()) {
						playerOneTieBreakClick(serverPlayer1, serverPlayer2);
					} else {
						playerTwoTieBreakClick(serverPlayer1, serverPlayer2);
					}
				}
			});
			player1winner.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (primary_id != "0") {
						callTaskForphyoncourt();
						databaseReference.child("text_message").setValue("");
					}
					isMatchStatus = "1";
					acestatus = "0";
					databaseReference.child("aceStatus").setValue("0");
					playerOneTieBreakClick(serverPlayer1, serverPlayer2);
				}
			});
			player2winner.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (primary_id != "0") {
						callTaskForphyoncourt();
						databaseReference.child("text_message").setValue("");
					}
					isMatchStatus = "1";
					acestatus = "0";
					databaseReference.child("aceStatus").setValue("0");
					playerTwoTieBreakClick(serverPlayer1, serverPlayer2);
				}
			});
		}
	}

	public void displayTieBreakScore(player serverPlayer1, player serverPlayer2) {
		tbLayout.setVisibility(View.VISIBLE);

		// The tie-break score goes into a set slot chosen by sets already won: 0-0 fills set 1,
		// 1-0 or 0-1 fills set 2, and 1-1 fills set 3. The loser's point count is shown, so 7-4
		// for player one writes 4.
		if (matchId.equals("0") || matchId.equals("1") || matchId.equals("3") || matchId.equals("4") || matchId.endsWith("2") || matchId.equals("5") || matchId.equals("6") || matchId.equals("7")) {
			if (player1WonTieBreak) {
				if (serverPlayer1.getPlayerSet() == 0 && serverPlayer2.getPlayerSet() == 0) {
					tbScoreSet1.setText(String.valueOf(player2TieBreakCounter));
				} else if (serverPlayer1.getPlayerSet() == 1 && serverPlayer2.getPlayerSet() == 0 || (serverPlayer1.getPlayerSet() == 0 && serverPlayer2.getPlayerSet() == 1)) {
					tbScoreSet2.setText(String.valueOf(player2TieBreakCounter));
				} else if (serverPlayer1.getPlayerSet() == 1 && serverPlayer2.getPlayerSet() == 1) {
					tbScoreSet3.setText(String.valueOf(player2TieBreakCounter));
				}
			} else if (player2WonTieBreak) {
				if (serverPlayer1.getPlayerSet() == 0 && serverPlayer2.getPlayerSet() == 0) {
					tbScoreSet1.setText(String.valueOf(player1TieBreakCounter));
				} else if (serverPlayer1.getPlayerSet() == 1 && serverPlayer2.getPlayerSet() == 0 || (serverPlayer1.getPlayerSet() == 0 && serverPlayer2.getPlayerSet() == 1)) {
					tbScoreSet2.setText(String.valueOf(player1TieBreakCounter));
				} else if (serverPlayer1.getPlayerSet() == 1 && serverPlayer2.getPlayerSet() == 1) {
					tbScoreSet3.setText(String.valueOf(player1TieBreakCounter));
				}
			}
		}

	}

	public void player1WonTieBreak(player serverPlayer1, player serverPlayer2) {
		isSetTieBreack = "0";
		// The tie-break status is written as "0" before the set bookkeeping. Listeners on that
		// database node therefore see the tie-break end first.
		databaseReference.child("tieBreakStatus").setValue("0");
		setSetPoint(false);
		setMatchPoint(false);
		if (matchId.equals("0") || matchId.equals("3") || matchId.equals("6") || matchId.equals("7")) {
			// The tie-break counts as one game for the winner, which turns 6-6 into 7-6 before the
			// layout is updated.
			serverPlayer1.setPlayerGame(serverPlayer1.getPlayerGame() + 1);
			changeLayoutAfterTieBreak(serverPlayer1, serverPlayer2);
			firstGameLayout(serverPlayer1, serverPlayer2);
			serverPlayer1.setPlayerPoints("0");
			serverPlayer2.setPlayerPoints("0");
			player1PointKeeper.setText("0");
			player2PointKeeper.setText("0");
			// Branches differ only here. Match ids "0", "3", "6" and "7" take the
			// game-with-advantage path, and "1", "4", "2" and "5" take the path without advantage.
			gameWithAdvantage(serverPlayer1, serverPlayer2);
			displayTieBreakScore(serverPlayer1, serverPlayer2);
			issetWin = true;
			// The live update is sent while games and tie-break counters still hold the finished
			// set's values. It is also sent before the set count is raised.
			callTaskForLivePointsUpdates(serverPlayer1, serverPlayer2, false, false, matchDTO.getPlayer_one_id(), "");
			pointTimeView.stop();
			updateScreen();
			// The set is credited only after displayTieBreakScore has run, because that method
			// picks the slot from the set count before this set. Moving this increment earlier
			// would write the score one slot to the right.
			serverPlayer1.setPlayerSet(serverPlayer1.getPlayerSet() + 1);
			timeAndShowPopup(serverPlayer1, serverPlayer2);
			databaseReference.child("player1Set").setValue(serverPlayer1.getPlayerSet());
			// Counters and games are cleared only after the finished set has been displayed,
			// pushed and stored. This way the next set starts from zero without losing the
			// previous score.
			player1TieBreakCounter = 0;
			player2TieBreakCounter = 0;
			serverPlayer1.setPlayerGame(0);
			serverPlayer2.setPlayerGame(0);
			// The screen is refreshed a second time so the view shows the reset games rather than
			// the final score of the set.
			updateScreen();
		} else if (matchId.equals("1") || matchId.equals("4") || matchId.equals("2") || matchId.equals("5")) {
			serverPlayer1.setPlayerGame(serverPlayer1.getPlayerGame() + 1);
			changeLayoutAfterTieBreak(serverPlayer1, serverPlayer2);
			firstGameLayout(serverPlayer1, serverPlayer2);
			serverPlayer1.setPlayerPoints("0");
			serverPlayer2.setPlayerPoints("0");
			player1PointKeeper.setText("0");
			player2PointKeeper.setText("0");
			gameWithOutAdvantage(serverPlayer1, serverPlayer2);
			displayTieBreakScore(serverPlayer1, serverPlayer2);
			issetWin = true;
			callTaskForLivePointsUpdates(serverPlayer1, serverPlayer2, false, false, matchDTO.getPlayer_one_id(), "");
			pointTimeView.stop();
			updateScreen();
			serverPlayer1.setPlayerSet(serverPlayer1.getPlayerSet() + 1);
			timeAndShowPopup(serverPlayer1, serverPlayer2);
			databaseReference.child("player1Set").setValue(serverPlayer1.getPlayerSet());
			player1TieBreakCounter = 0;
			player2TieBreakCounter = 0;
			serverPlayer1.setPlayerGame(0);
			serverPlayer2.setPlayerGame(0);
			updateScreen();
		}
	}

	private void player2WonTieBreak(player serverPlayer1, player serverPlayer2) {
		isSetTieBreack = "0";
		setSetPoint(false);
		setMatchPoint(false);
		databaseReference.child("tieBreakStatus").setValue("0");
		if (matchId.equals("0") || matchId.equals("3") || matchId.equals("6") || matchId.equals("7")) {
			serverPlayer2.setPlayerGame(serverPlayer2.getPlayerGame() + 1);
			changeLayoutAfterTieBreak(serverPlayer1, serverPlayer2);
			firstGameLayout(serverPlayer1, serverPlayer2);
			player1PointKeeper.setText("0");
			player2PointKeeper.setText("0");
			serverPlayer1.setPlayerPoints("0");
			serverPlayer2.setPlayerPoints("0");
			gameWithAdvantage(serverPlayer1, serverPlayer2);
			displayTieBreakScore(serverPlayer1, serverPlayer2);
			issetWin = true;
			callTaskForLivePointsUpdates(serverPlayer1, serverPlayer2, false, false, matchDTO.getPlayer_two_id(), "");
			pointTimeView.stop();
			updateScreen();
			serverPlayer2.setPlayerSet(serverPlayer2.getPlayerSet() + 1);
			timeAndShowPopup(serverPlayer1, serverPlayer2);
			databaseReference.child("player2Set").setValue(serverPlayer2.getPlayerSet());
			player1TieBreakCounter = 0;
			player2TieBreakCounter = 0;
			serverPlayer1.setPlayerGame(0);
			serverPlayer2.setPlayerGame(0);
			updateScreen();
		} else if (matchId.equals("1") || matchId.equals("4") || matchId.equals("2") || matchId.equals("5")) {
			serverPlayer2.setPlayerGame(serverPlayer2.getPlayerGame() + 1);
			changeLayoutAfterTieBreak(serverPlayer1, serverPlayer2);
			firstGameLayout(serverPlayer1, serverPlayer2);
			player1PointKeeper.setText("0");
			player2PointKeeper.setText("0");
			serverPlayer1.setPlayerPoints("0");
			serverPlayer2.setPlayerPoints("0");
			gameWithOutAdvantage(serverPlayer1, serverPlayer2);
			displayTieBreakScore(serverPlayer1, serverPlayer2);
			issetWin = true;
			callTaskForLivePointsUpdates(serverPlayer1, serverPlayer2, false, false, matchDTO.getPlayer_two_id(), "");
			pointTimeView.stop();
			updateScreen();
			serverPlayer2.setPlayerSet(serverPlayer2.getPlayerSet() + 1);
			timeAndShowPopup(serverPlayer1, serverPlayer2);
			databaseReference.child("player2Set").setValue(serverPlayer2.getPlayerSet());
			player1TieBreakCounter = 0;
			player2TieBreakCounter = 0;
			serverPlayer1.setPlayerGame(0);
			serverPlayer2.setPlayerGame(0);
			updateScreen();
		}
	}

	/**
	 * This handles a tie-break that decides the set without the popup step used in
	 * player1WonTieBreak. Games are not reset here.
	 */
	public void player1WonTenTieBreak(player serverPlayer1, player serverPlayer2) {
		if (matchId.equals("0") || matchId.equals("3") || matchId.equals("6") || matchId.equals("7")) {
			serverPlayer1.setPlayerGame(serverPlayer1.getPlayerGame() + 1);
			changeLayoutAfterTieBreak(serverPlayer1, serverPlayer2);
			firstGameLayout(serverPlayer1, serverPlayer2);
			serverPlayer1.setPlayerPoints("0");
			serverPlayer2.setPlayerPoints("0");
			player1PointKeeper.setText("0");
			player2PointKeeper.setText("0");
			gameWithAdvantage(serverPlayer1, serverPlayer2);
			displayTieBreakScore(serverPlayer1, serverPlayer2);
			issetWin = true;
			callTaskForLivePointsUpdates(serverPlayer1, serverPlayer2, false, false, matchDTO.getPlayer_one_id(), "");
			pointTimeView.stop();
			serverPlayer1.setPlayerSet(serverPlayer1.getPlayerSet() + 1);
			updateScreen();
			databaseReference.child("player1Set").setValue(serverPlayer1.getPlayerSet());
			player1TieBreakCounter = 0;
			player2TieBreakCounter = 0;
		} else if (matchId.equals("1") || matchId.equals("4")) {
			serverPlayer1.setPlayerGame(serverPlayer1.getPlayerGame() + 1);
			changeLayoutAfterTieBreak(serverPlayer1, serverPlayer2);
			firstGameLayout(serverPlayer1, serverPlayer2);
			serverPlayer1.setPlayerPoints("0");
			serverPlayer2.setPlayerPoints("0");
			player1PointKeeper.setText("0");
			player2PointKeeper.setText("0");
			gameWithOutAdvantage(serverPlayer1, serverPlayer2);
			displayTieBreakScore(serverPlayer1, serverPlayer2);
			pointTimeView.stop();
			issetWin = true;
			callTaskForLivePointsUpdates(serverPlayer1, serverPlayer2, false, false, matchDTO.getPlayer_one_id(), "");
			serverPlayer1.setPlayerSet(serverPlayer1.getPlayerSet() + 1);
			updateScreen();
			databaseReference.child("player1Set").setValue(serverPlayer1.getPlayerSet());
			player1TieBreakCounter = 0;
			player2TieBreakCounter = 0;
		} else if (matchId.equals("2") || matchId.equals("5")) {
			serverPlayer1.setPlayerGame(serverPlayer1.getPlayerGame() + 1);
			// For match ids "2" and "5", the third-set column shows the tie-break points
			// themselves, such as 10-8, instead of a game count. The
			// games-with-or-without-advantage step is skipped for these ids.
			player1GameSet3.setText(String.valueOf(player1TieBreakCounter));
			player2GameSet3.setText(String.valueOf(player2TieBreakCounter));
			firstGameLayout(serverPlayer1, serverPlayer2);
			issetWin = true;
			callTaskForLivePointsUpdates(serverPlayer1, serverPlayer2, false, false, matchDTO.getPlayer_one_id(), "");
			pointTimeView.stop();
			player1PointKeeper.setText("0");
			player2PointKeeper.setText("0");
			serverPlayer1.setPlayerSet(serverPlayer1.getPlayerSet() + 1);
			updateScreen();
			databaseReference.child("player1Set").setValue(serverPlayer1.getPlayerSet());
			player1TieBreakCounter = 0;
			player2TieBreakCounter = 0;
		}

	}


	private void player2WontenTieBreak(player serverPlayer1, player serverPlayer2) {
		if (matchId.equals("0") || matchId.equals("3") || matchId.equals("6") || matchId.equals("7")) {
			serverPlayer2.setPlayerGame(serverPlayer2.getPlayerGame() + 1);
			changeLayoutAfterTieBreak(serverPlayer1, serverPlayer2);
			firstGameLayout(serverPlayer1, serverPlayer2);
			player1PointKeeper.setText("0");
			player2PointKeeper.setText("0");
			serverPlayer1.setPlayerPoints("0");
			serverPlayer2.setPlayerPoints("0");
			gameWithAdvantage(serverPlayer1, serverPlayer2);
			displayTieBreakScore(serverPlayer1, serverPlayer2);
			pointTimeView.stop();
			serverPlayer2.setPlayerSet(serverPlayer2.getPlayerSet() + 1);
			updateScreen();
			issetWin = true;
			callTaskForLivePointsUpdates(serverPlayer1, serverPlayer2, false, false, matchDTO.getPlayer_two_id(), "");
			databaseReference.child("player2Set").setValue(serverPlayer2.getPlayerSet());
			player1TieBreakCounter = 0;
			player2TieBreakCounter = 0;
		} else if (matchId.equals("1") || matchId.equals("4")) {
			serverPlayer2.setPlayerGame(serverPlayer2.getPlayerGame() + 1);
			changeLayoutAfterTieBreak(serverPlayer1, serverPlayer2);
			firstGameLayout(serverPlayer1, serverPlayer2);
			player1PointKeeper.setText("0");
			player2PointKeeper.setText("0");
			serverPlayer1.setPlayerPoints("0");
			serverPlayer2.setPlayerPoints("0");
			gameWithOutAdvantage(serverPlayer1, serverPlayer2);
			displayTieBreakScore(serverPlayer1, serverPlayer2);
			pointTimeView.stop();
			serverPlayer2.setPlayerSet(serverPlayer2.getPlayerSet() + 1);
			updateScreen();
			issetWin = true;
			callTaskForLivePointsUpdates(serverPlayer1, serverPlayer2, false, false, matchDTO.getPlayer_two_id(), "");
			databaseReference.child("player2Set").setValue(serverPlayer2.getPlayerSet());
			player1TieBreakCounter = 0;
			player2TieBreakCounter = 0;
		} else if (matchId.equals("2") || matchId.equals("5")) {
			serverPlayer2.setPlayerGame(serverPlayer2.getPlayerGame() + 1);
			issetWin = true;
			callTaskForLivePointsUpdates(serverPlayer1, serverPlayer2, false, false, matchDTO.getPlayer_two_id(), "");
			pointTimeView.stop();
			firstGameLayout(serverPlayer1, serverPlayer2);
			player1PointKeeper.setText("0");
			player2PointKeeper.setText("0");
			serverPlayer1.setPlayerPoints("0");
			serverPlayer2.setPlayerPoints("0");
			// The third-set column shows the tie-break points, as in the player one method. Here
			// the counters are read before anything clears them.
			player1GameSet3.setText(String.valueOf(player1TieBreakCounter));
			player2GameSet3.setText(String.valueOf(player2TieBreakCounter));
			serverPlayer2.setPlayerSet(serverPlayer2.getPlayerSet() + 1);
			updateScreen();

			databaseReference.child("player2Set").setValue(serverPlayer2.getPlayerSet());
		}

	}

	/**
	 * This handles a set won without a tie-break. setNoApi counts finished sets.
	 */
	public void player1WonTheSet(player serverPlayer1, player serverPlayer2) {
		setNoApi = setNoApi + 1;
		setMatchPoint(false);
		setSetPoint(false);
		// The reference is rebuilt from user_id before any writes. Later child writes go under
		// that user's node.
		databaseReference = FirebaseDatabase.getInstance().getReference("" + user_id);
		// Sets are raised before the live update and popup, so both see the new set count. Games
		// are cleared afterwards.
		serverPlayer1.setPlayerSet(serverPlayer1.getPlayerSet() + 1);
		issetWin = true;
		callTaskForLivePointsUpdates(serverPlayer1, serverPlayer2, false, false, matchDTO.getPlayer_one_id(), "");
		pointTimeView.stop();
		timeAndShowPopup(serverPlayer1, serverPlayer2);
		databaseReference.child("player1Set").setValue(serverPlayer1.getPlayerSet());
		serverPlayer1.setPlayerGame(0);
		serverPlayer2.setPlayerGame(0);
		player1TieBreakCounter = 0;
		player2TieBreakCounter = 0;
		updateScreen();

	}

	/**
	 * This mirrors player1WonTheSet for player two. It uses the same order: set count, live
	 * update, popup, database write, then reset.
	 */
	public void player2WonTheSet(player serverPlayer1, player serverPlayer2) {
		setNoApi = setNoApi + 1;
		setMatchPoint(false);
		setSetPoint(false);
		databaseReference = FirebaseDatabase.getInstance().getReference("" + user_id);
		serverPlayer2.setPlayerSet(serverPlayer2.getPlayerSet() + 1);
		issetWin = true;
		callTaskForLivePointsUpdates(serverPlayer1, serverPlayer2, false, false, matchDTO.getPlayer_two_id(), "");
		pointTimeView.stop();
		timeAndShowPopup(serverPlayer1, serverPlayer2);
		databaseReference.child("player2Set").setValue(serverPlayer2.getPlayerSet());
		player1TieBreakCounter = 0;
		player2TieBreakCounter = 0;
		serverPlayer1.setPlayerGame(0);
		serverPlayer2.setPlayerGame(0);
		updateScreen();

	}

	/**
	 * Every branch makes the same call. Set counts other than 0-0, 1-0, 0-1 and 1-1 start no
	 * tie-break at all.
	 */
	public void tieBreakerForAllSets(player serverPlayer1, player serverPlayer2) {
		if ((serverPlayer1.getPlayerSet() == 0 && serverPlayer2.getPlayerSet() == 0)) {
			tieBreak(serverPlayer1, serverPlayer2, false);
		} else if (serverPlayer1.getPlayerSet() == 1 && serverPlayer2.getPlayerSet() == 0 || (serverPlayer1.getPlayerSet() == 0 && serverPlayer2.getPlayerSet() == 1)) {
			tieBreak(serverPlayer1, serverPlayer2, false);
		} else if (serverPlayer1.getPlayerSet() == 1 && serverPlayer2.getPlayerSet() == 1) {
			tieBreak(serverPlayer1, serverPlayer2, false);
		}
	}

}
