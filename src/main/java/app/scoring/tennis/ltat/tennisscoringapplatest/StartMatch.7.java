package app.scoring.tennis.ltat.tennisscoringapplatest;
import android.content.Context;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.widget.Chronometer;
import android.widget.TextView;
import app.scoring.tennis.ltat.tennisscoringapplatest.dto.MatchDTO;
import app.scoring.tennis.ltat.tennisscoringapplatest.model.player;
import app.scoring.tennis.ltat.tennisscoringapplatest.util.DBVolleyApiTask;
import app.scoring.tennis.ltat.tennisscoringapplatest.util.OnTaskCompleted;
import app.scoring.tennis.ltat.tennisscoringapplatest.util.Utilities;
import com.android.volley.Request;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class StartMatch extends AppCompatActivity{
    Context context;
    Utilities utilities;
    OnTaskCompleted onTaskCompleteMatchDetails;
    OnTaskCompleted onTaskCompleteLivePointsMatchDetails;
    String startTime;
    String endTime;
    MatchDTO matchDTO;
  TextView  player1PointKeeper,player2PointKeeper;
  Chronometer matchTimerChronometer;
  TextView tbScoreSet1,tbScoreSet2,tbScoreSet3;
  int player1TieBreakCounter,player2TieBreakCounter;
    String   currentRightToChair,  currentLeftToChair;
    String setNo,acestatus,faultStatus,doubleFaultStatus;
int setNoApi;
    /**
     * Reports the match setup to the liveMatch endpoint with every match, player, toss and set
     * field. The times are "hh:mm a" strings with no date, so they are 12-hour clock times such as
     * "03:45 PM". When no network is available, only a dialog is shown and nothing is queued for a
     * later retry.
     */
    private void callTaskForMatchDetails(){
        // endTime is an instance field, so this write is also seen by the later point and undo
        // requests until they overwrite it.
        endTime = new SimpleDateFormat("hh:mm a").format(new Date() ).toString();
        if (!utilities.isNetworkAvailable()) {
            utilities.dialogOK(context, "", context.getResources().getString(R.string.network_error), context.getString(R.string.ok), false);
        } else {

            ArrayList<HashMap<String, String>> mapParam = new ArrayList<>();

            HashMap<String, String> map5 = new HashMap<>();
            map5.put("name", "tournament_id");
            map5.put("value", matchDTO.getTournamentId());
            mapParam.add(map5);

            HashMap<String, String> map6 = new HashMap<>();
            map6.put("name", "table_type");
            map6.put("value", matchDTO.getTable_type());
            mapParam.add(map6);

            HashMap<String, String> map7 = new HashMap<>();
            map7.put("name", "chairumpire_id");
            map7.put("value", matchDTO.getUser_id());
            mapParam.add(map7);


            HashMap<String, String> map8 = new HashMap<>();
            map8.put("name", "draw_id");
            map8.put("value", "0");
            mapParam.add(map8);

            HashMap<String, String> map9 = new HashMap<>();
            // match_id is filled from getPlayerID(), and the same getter is used for match_id in
            // every request in this class, so they all address the same match record.
            map9.put("name", "match_id");
            map9.put("value", matchDTO.getPlayerID());
            mapParam.add(map9);

            HashMap<String, String> map10 = new HashMap<>();
            map10.put("name", "round_id");
            map10.put("value", matchDTO.getRoundID());
            mapParam.add(map10);

            HashMap<String, String> map11 = new HashMap<>();
            map11.put("name", "match_start_time");
            // startTime is a field set outside this method; if it is still null here, that null is
            // stored as the value.
            map11.put("value", startTime);
            mapParam.add(map11);

            HashMap<String, String> map12 = new HashMap<>();
            map12.put("name", "player_category_id");
            map12.put("value", matchDTO.getCategryID());
            mapParam.add(map12);

            HashMap<String, String> map13 = new HashMap<>();
            map13.put("name", "player_gender");
            map13.put("value", matchDTO.getGender());
            mapParam.add(map13);

            HashMap<String, String> map14 = new HashMap<>();
            map14.put("name", "player_one_id");
            map14.put("value", matchDTO.getPlayer_one_id());
            mapParam.add(map14);


            HashMap<String, String> map1 = new HashMap<>();
            map1.put("name", "player_one_name");
            map1.put("value", matchDTO.getPlayer1Name());
            mapParam.add(map1);

            HashMap<String, String> map15 = new HashMap<>();
            map15.put("name", "partner_one_name");
            map15.put("value", matchDTO.getPlayer1PartName());
            mapParam.add(map15);

            HashMap<String, String> map16 = new HashMap<>();
            map16.put("name", "partner_one_id");
            map16.put("value", matchDTO.getPlayer_one_partid());
            mapParam.add(map16);

            HashMap<String, String> map17 = new HashMap<>();
            map17.put("name", "player_two_id");
            map17.put("value", matchDTO.getPlayer_two_id());
            mapParam.add(map17);

            HashMap<String, String> map18 = new HashMap<>();
            map18.put("name", "player_two_name");
            map18.put("value", matchDTO.getPlayer2Name());
            mapParam.add(map18);

            HashMap<String, String> map19 = new HashMap<>();
            map19.put("name", "partner_two_id");
            map19.put("value", matchDTO.getPlayer_two_partid());
            mapParam.add(map19);

            HashMap<String, String> mapOppnentName = new HashMap<>();
            mapOppnentName.put("name", "partner_two_name");
            mapOppnentName.put("value", matchDTO.getPlayer2PartName());
            mapParam.add(mapOppnentName);

            // match_format_id is filled from getMatchId(), not from the getter used for match_id.
            HashMap<String, String> map20 = new HashMap<>();
            map20.put("name", "match_format_id");
            map20.put("value", matchDTO.getMatchId());
            mapParam.add(map20);

            HashMap<String, String> map21 = new HashMap<>();
            map21.put("name", "toss_won");
            map21.put("value", matchDTO.getToss());
            mapParam.add(map21);

            // elected_to carries the same value as toss_won, because both read getToss().
            HashMap<String, String> map22 = new HashMap<>();
            map22.put("name", "elected_to");
            map22.put("value", matchDTO.getToss());
            mapParam.add(map22);

            HashMap<String, String> map23 = new HashMap<>();
            map23.put("name", "left_of_chair");
            map23.put("value", matchDTO.getLefttochair());
            mapParam.add(map23);

            HashMap<String, String> map24 = new HashMap<>();
            map24.put("name", "right_of_chair");
            map24.put("value", matchDTO.getRighttochair());
            mapParam.add(map24);

            HashMap<String, String> map25 = new HashMap<>();
            map25.put("name", "serving_first");
            map25.put("value", matchDTO.getFirstserver());
            mapParam.add(map25);

            HashMap<String, String> map26 = new HashMap<>();
            map26.put("name", "set_one_start_time");
            map26.put("value", startTime);
            mapParam.add(map26);

            HashMap<String, String> map27 = new HashMap<>();
            map27.put("name", "match_court_id");
            map27.put("value", matchDTO.getCourtID());
            mapParam.add(map27);

            // Every set start and end time is set to the match start time at first;
            // callTaskForsetMatchDetails and callTaskForsetStartTime later send the real times set
            // by set.
            HashMap<String, String> map28 = new HashMap<>();
            map28.put("name", "set_one_end_time");
            map28.put("value", startTime);
            mapParam.add(map28);

            HashMap<String, String> map29 = new HashMap<>();
            map29.put("name", "set_two_start_time");
            map29.put("value", startTime);
            mapParam.add(map29);

            HashMap<String, String> map30 = new HashMap<>();
            map30.put("name", "set_two_end_time");
            map30.put("value", startTime);
            mapParam.add(map30);

            HashMap<String, String> map31 = new HashMap<>();
            map31.put("name", "set_three_start_time");
            map31.put("value", startTime);
            mapParam.add(map31);

            HashMap<String, String> map32 = new HashMap<>();
            map32.put("name", "set_three_end_time");
            map32.put("value", startTime);
            mapParam.add(map32);

            // Set winners start empty and are filled one set at a time by
            // callTaskForsetMatchDetails.
            HashMap<String, String> map33 = new HashMap<>();
            map33.put("name", "player_set_one_winner");
            map33.put("value", "");
            mapParam.add(map33);

            // The capital P in "Player_set_two_winner" also appears in callTaskForsetMatchDetails;
            // both requests send the same key, so the spelling must match in both.
            HashMap<String, String> map34 = new HashMap<>();
            map34.put("name", "Player_set_two_winner");
            map34.put("value", "");
            mapParam.add(map34);

            HashMap<String, String> map35 = new HashMap<>();
            map35.put("name", "player_set_three_winner");
            map35.put("value", "");
            mapParam.add(map35);

            // The end, pause, resume and stop times all get the time this request was built, since
            // endTime was set at the top of the method.
            HashMap<String, String> map36 = new HashMap<>();
            map36.put("name", "match_end_time");
            map36.put("value", endTime);
            mapParam.add(map36);

            HashMap<String, String> map37 = new HashMap<>();
            map37.put("name", "match_pause_time");
            map37.put("value", endTime);
            mapParam.add(map37);

            HashMap<String, String> map38 = new HashMap<>();
            map38.put("name", "match_resume_time");
            map38.put("value", endTime);
            mapParam.add(map38);

            HashMap<String, String> map39 = new HashMap<>();
            map39.put("name", "match_stop_time");
            map39.put("value", endTime);
            mapParam.add(map39);


            ArrayList<HashMap<String, String>> mapParamFiles = new ArrayList<>();
            new DBVolleyApiTask(context, "https://api.scoring.example/webservices/score1.0.0/scoreApi/liveMatch", onTaskCompleteMatchDetails, mapParam, mapParamFiles, "", Request.Method.POST, false);
        }
    }
    /**
     * Reports the end of a set. setNoOne must be "1", "2" or "3". For sets 1 and 2 the same
     * timestamp marks both the end of that set and the start of the next set. For any other value
     * only the common fields are sent, and the winner is dropped.
     */
    private void callTaskForsetMatchDetails(String setNoOne,String winner) {
        String setEndTime = new SimpleDateFormat("hh:mm a").format(new Date()).toString();
        if (!utilities.isNetworkAvailable()) {
            utilities.dialogOK(context, "", context.getResources().getString(R.string.network_error), context.getString(R.string.ok), false);
        } else {

            ArrayList<HashMap<String, String>> mapParam = new ArrayList<>();

            HashMap<String, String> map5 = new HashMap<>();
            map5.put("name", "tournament_id");
            map5.put("value", matchDTO.getTournamentId());
            mapParam.add(map5);

            HashMap<String, String> map6 = new HashMap<>();
            map6.put("name", "table_type");
            map6.put("value", matchDTO.getTable_type());
            mapParam.add(map6);

            HashMap<String, String> map7 = new HashMap<>();
            map7.put("name", "chairumpire_id");
            map7.put("value", matchDTO.getUser_id());
            mapParam.add(map7);

            HashMap<String, String> map9 = new HashMap<>();
            map9.put("name", "match_id");
            map9.put("value", matchDTO.getPlayerID());
            mapParam.add(map9);

            if(setNoOne.equalsIgnoreCase("1")){
                HashMap<String, String> map28 = new HashMap<>();
                map28.put("name", "set_one_end_time");
                map28.put("value", setEndTime);
                mapParam.add(map28);

                HashMap<String, String> map29 = new HashMap<>();
                map29.put("name", "set_two_start_time");
                map29.put("value", setEndTime);
                mapParam.add(map29);

                HashMap<String, String> map33 = new HashMap<>();
                map33.put("name", "player_set_one_winner");
                map33.put("value", winner);
                mapParam.add(map33);

            }else if(setNoOne.equalsIgnoreCase("2")){

                HashMap<String, String> map29 = new HashMap<>();
                map29.put("name", "set_two_end_time");
                map29.put("value", setEndTime);
                mapParam.add(map29);

                HashMap<String, String> map31 = new HashMap<>();
                map31.put("name", "set_three_start_time");
                map31.put("value", setEndTime);
                mapParam.add(map31);

                HashMap<String, String> map33 = new HashMap<>();
                map33.put("name", "Player_set_two_winner");
                map33.put("value", winner);
                mapParam.add(map33);

            }
            else if(setNoOne.equalsIgnoreCase("3")){
                HashMap<String, String> map31 = new HashMap<>();
                map31.put("name", "set_three_end_time");
                map31.put("value", setEndTime);
                mapParam.add(map31);

                HashMap<String, String> map33 = new HashMap<>();
                map33.put("name", "player_set_three_winner");
                map33.put("value", winner);
                mapParam.add(map33);

            }

            HashMap<String, String> map36 = new HashMap<>();
            map36.put("name", "match_end_time");
            // match_end_time is sent on every set update with the current time, so the most recent
            // set end stands in as the match end until a later update replaces it.
            map36.put("value", setEndTime);
            mapParam.add(map36);

            // Pause, resume and stop are sent as empty strings here, unlike the first report,
            // which filled them with a time.
            HashMap<String, String> map37 = new HashMap<>();
            map37.put("name", "match_pause_time");
            map37.put("value", "");
            mapParam.add(map37);

            HashMap<String, String> map38 = new HashMap<>();
            map38.put("name", "match_resume_time");
            map38.put("value", "");
            mapParam.add(map38);

            HashMap<String, String> map39 = new HashMap<>();
            map39.put("name", "match_stop_time");
            map39.put("value", "");
            mapParam.add(map39);


            ArrayList<HashMap<String, String>> mapParamFiles = new ArrayList<>();
            new DBVolleyApiTask(context, "https://api.scoring.example/webservices/score1.0.0/scoreApi/liveMatch", onTaskCompleteMatchDetails, mapParam, mapParamFiles, "", Request.Method.POST, false);
        }
    }

    /**
     * Sends a set start time only for "2" and "3"; the winner argument is never used. For "1" or
     * any other value the request still goes out, carrying only the common fields and
     * match_end_time.
     */
    private void callTaskForsetStartTime(String setNo,String winner) {
        String setStartTime = new SimpleDateFormat("hh:mm a").format(new Date()).toString();
        if (!utilities.isNetworkAvailable()) {
            utilities.dialogOK(context, "", context.getResources().getString(R.string.network_error), context.getString(R.string.ok), false);
        } else {

            ArrayList<HashMap<String, String>> mapParam = new ArrayList<>();

            HashMap<String, String> map5 = new HashMap<>();
            map5.put("name", "tournament_id");
            map5.put("value", matchDTO.getTournamentId());
            mapParam.add(map5);

            HashMap<String, String> map6 = new HashMap<>();
            map6.put("name", "table_type");
            map6.put("value", matchDTO.getTable_type());
            mapParam.add(map6);

            HashMap<String, String> map7 = new HashMap<>();
            map7.put("name", "chairumpire_id");
            map7.put("value", matchDTO.getUser_id());
            mapParam.add(map7);

            HashMap<String, String> map9 = new HashMap<>();
            map9.put("name", "match_id");
            map9.put("value", matchDTO.getPlayerID());
            mapParam.add(map9);

            // The setNo parameter hides the field of the same name, so this comparison uses the
            // argument and not the field.
            if(setNo.equalsIgnoreCase("2")){
                HashMap<String, String> map29 = new HashMap<>();
                map29.put("name", "set_two_start_time");
                map29.put("value", setStartTime);
                mapParam.add(map29);

            }else if(setNo.equalsIgnoreCase("3")){

                HashMap<String, String> map31 = new HashMap<>();
                map31.put("name", "set_three_start_time");
                map31.put("value", setStartTime);
                mapParam.add(map31);

            }

            HashMap<String, String> map36 = new HashMap<>();
            map36.put("name", "match_end_time");
            map36.put("value", setStartTime);
            mapParam.add(map36);

            HashMap<String, String> map37 = new HashMap<>();
            map37.put("name", "match_pause_time");
            map37.put("value", "");
            mapParam.add(map37);

            HashMap<String, String> map38 = new HashMap<>();
            map38.put("name", "match_resume_time");
            map38.put("value", "");
            mapParam.add(map38);

            HashMap<String, String> map39 = new HashMap<>();
            map39.put("name", "match_stop_time");
            map39.put("value", "");
            mapParam.add(map39);


            ArrayList<HashMap<String, String>> mapParamFiles = new ArrayList<>();
            new DBVolleyApiTask(context, "https://api.scoring.example/webservices/score1.0.0/scoreApi/liveMatch", onTaskCompleteMatchDetails, mapParam, mapParamFiles, "", Request.Method.POST, false);
        }
    }
    /**
     * Sends one point to liveMatchScore. Point text comes straight from the two point TextViews,
     * so this must run after they have been updated for this point, or the previous score is sent.
     */
    private void callTaskForLivePointsUpdates(player player1,player player2,boolean isMatchTieBrak,boolean isSetTiebreak,String pointWinner,String setNumber) {
        // point_time uses this shared endTime field, so it is refreshed here before it is read
        // further down.
        endTime = new SimpleDateFormat("hh:mm a").format(new Date()).toString();
        if (!utilities.isNetworkAvailable()) {
            utilities.dialogOK(context, "", context.getResources().getString(R.string.network_error), context.getString(R.string.ok), false);
        } else {

            ArrayList<HashMap<String, String>> mapParam = new ArrayList<>();

            HashMap<String, String> map1 = new HashMap<>();
            map1.put("name", "winner_name");
            map1.put("value", pointWinner);
            mapParam.add(map1);

            HashMap<String, String> map = new HashMap<>();
            map.put("name", "winner_id");
            map.put("value", "");
            mapParam.add(map);

            // Chronometer base is an elapsedRealtime mark, so base minus now is zero or negative
            // while the timer runs forward; after 90 s of play this sends "-90000" in
            // milliseconds, not a positive duration.
            long myElapsedRealtime = matchTimerChronometer.getBase() - SystemClock.elapsedRealtime();
            HashMap<String, String> map2 = new HashMap<>();
            map2.put("name", "stop_time");
            map2.put("value", myElapsedRealtime+"");
            mapParam.add(map2);


            HashMap<String, String> mapOne = new HashMap<>();
            mapOne.put("name", "match_id");
            mapOne.put("value", matchDTO.getPlayerID());
            mapParam.add(mapOne);


            HashMap<String, String> mapfours = new HashMap<>();
            mapfours.put("name", "set_no");
            // set_no comes from the setNoApi field, not from the setNumber argument, which is
            // never read.
            mapfours.put("value", setNoApi+"");
            mapParam.add(mapfours);

            HashMap<String, String> mapfives = new HashMap<>();
            mapfives.put("name", "left_of_chair");
            // Appending "" to the chair side strings turns a null value into the text "null".
            mapfives.put("value", currentLeftToChair+"");
            mapParam.add(mapfives);

            HashMap<String, String> mapsixes = new HashMap<>();
            mapsixes.put("name", "right_of_chair");
            mapsixes.put("value", currentRightToChair+"");
            mapParam.add(mapsixes);

            // Each side's serving flag is sent on its own, as "1" or "0"; nothing here stops both
            // from being "1" or both from being "0".
            if(player1.getServing()){
                HashMap<String, String> mapServing = new HashMap<>();
                mapServing.put("name", "p1_serving");
                mapServing.put("value", "1");
                mapParam.add(mapServing);
            }else {
                HashMap<String, String> mapServing = new HashMap<>();
                mapServing.put("name", "p1_serving");
                mapServing.put("value", "0");
                mapParam.add(mapServing);
            }
            if(player2.getServing()){
                HashMap<String, String> mapServing = new HashMap<>();
                mapServing.put("name", "p2_serving");
                mapServing.put("value", "1");
                mapParam.add(mapServing);
            }else{
                HashMap<String, String> mapServing = new HashMap<>();
                mapServing.put("name", "p2_serving");
                mapServing.put("value", "0");
                mapParam.add(mapServing);

            }
            HashMap<String, String> mapServing = new HashMap<>();
            mapServing.put("name", "p1_point");
            mapServing.put("value", player1PointKeeper.getText().toString()+"");
            mapParam.add(mapServing);

            HashMap<String, String> mapServe = new HashMap<>();
            mapServe.put("name", "p2_point");
            mapServe.put("value", player2PointKeeper.getText().toString()+"");
            mapParam.add(mapServe);

            HashMap<String, String> mapScore = new HashMap<>();
            mapScore.put("name", "p1_set_score");
            mapScore.put("value", player1.getPlayerGame()+"");
            mapParam.add(mapScore);
            HashMap<String, String> mapScoretwo = new HashMap<>();
            mapScoretwo.put("name", "p2_set_score");
            mapScoretwo.put("value", player2.getPlayerGame()+"");
            mapParam.add(mapScoretwo);

            HashMap<String, String> mapTieBreak = new HashMap<>();
            mapTieBreak.put("name", "tie_break_score");
            // A set tie-break score is sent only when the match is not in a match tie-break; in a
            // match tie-break, or outside any tie-break, the value is the empty string.
            if(isSetTiebreak && !isMatchTieBrak){
                    // This overwrites the setNo field as a side effect, so any other reader of
                    // setNo sees the last set number reported here.
                    setNo = setNoApi+"";
                    // Only set numbers 1, 2 and 3 are handled; any other setNoApi leaves
                    // tie_break_score without a "value" entry, and the map still goes out with
                    // only its name.
                    if (setNo.equals("1")) {
                        mapTieBreak.put("value",tbScoreSet1.getText().toString());
                    } else if (setNo.equals("2")) {
                        mapTieBreak.put("value",tbScoreSet2.getText().toString());
                    } else if (setNo.equals("3")) {
                        // An empty third-set tie-break display is sent as "0", but the first and
                        // second set displays are sent as they are, even when empty.
                        String  scoreThird = tbScoreSet3.getText().toString();
                        if (scoreThird != null && !scoreThird.equalsIgnoreCase("")) {
                            mapTieBreak.put("value",tbScoreSet3.getText().toString());
                        } else {
                            mapTieBreak.put("value","0");
                        }
                    }
            }else{
                mapTieBreak.put("value","");
            }

            mapParam.add(mapTieBreak);

            HashMap<String, String> mapTieScoreTwo = new HashMap<>();
            mapTieScoreTwo.put("name", "p2_tie_break_score");
            // The tie-break counters are sent on every point, even outside a tie-break, so they
            // must be reset between tie-breaks by whatever owns them.
            mapTieScoreTwo.put("value", player2TieBreakCounter+"");
            mapParam.add(mapTieScoreTwo);

            HashMap<String, String> mapTieScoreOne = new HashMap<>();
            mapTieScoreOne.put("name", "p1_tie_break_score");
            mapTieScoreOne.put("value", player1TieBreakCounter+"");
            mapParam.add(mapTieScoreOne);

            HashMap<String, String> mapAce = new HashMap<>();
            // acestatus, faultStatus and doubleFaultStatus are fields set elsewhere and are sent
            // as they are, so each one must be reset after a point or it carries over into the
            // next.
            mapAce.put("name", "is_ace");
            mapAce.put("value", acestatus);
            mapParam.add(mapAce);

            HashMap<String, String> mapTieBreakOne = new HashMap<>();
            mapTieBreakOne.put("name", "is_tie_break");
            // is_tie_break follows isSetTiebreak alone, so a match tie-break with isSetTiebreak
            // true gives "1" here and also "1" for is_match_tie_break.
            if(isSetTiebreak){
                mapTieBreakOne.put("value", "1");
            }else{
                mapTieBreakOne.put("value", "0");
            }
            mapParam.add(mapTieBreakOne);

            HashMap<String, String> matchFlag = new HashMap<>();
            matchFlag.put("name", "is_match_tie_break");
            if(isMatchTieBrak){
                matchFlag.put("value", "1");
            }else{
                matchFlag.put("value", "0");
            }
            mapParam.add(matchFlag);

            HashMap<String, String> matchPoint = new HashMap<>();
            matchPoint.put("name", "match_point");
            matchPoint.put("value", "");
            mapParam.add(matchPoint);

            HashMap<String, String> set = new HashMap<>();
            set.put("name", "p_one_set");
            set.put("value", player1.getPlayerSet()+"");
            mapParam.add(set);

            HashMap<String, String> setOne = new HashMap<>();
            setOne.put("name", "p_two_set");
            setOne.put("value", player2.getPlayerSet()+"");
            mapParam.add(setOne);

            HashMap<String, String> setPoint = new HashMap<>();
            setPoint.put("name", "set_point");
            setPoint.put("value", "");
            mapParam.add(setPoint);

            HashMap<String, String> setTime = new HashMap<>();
            setTime.put("name","point_time");
            setTime.put("value", endTime);
            mapParam.add(setTime);

            HashMap<String, String> chairumpire = new HashMap<>();
            // This key is spelled chair_umpires_id, unlike chairumpire_id in the liveMatch
            // requests; each endpoint gets the spelling used for it.
            chairumpire.put("name","chair_umpires_id");
            chairumpire.put("value", matchDTO.getUser_id());
            mapParam.add(chairumpire);

            HashMap<String, String> isfault = new HashMap<>();
            isfault.put("name","is_fault");
            isfault.put("value", faultStatus);
            mapParam.add(isfault);

            HashMap<String, String> isDouble = new HashMap<>();
            isDouble.put("name","is_double_fault");
            isDouble.put("value", doubleFaultStatus);
            mapParam.add(isDouble);

            HashMap<String, String> tableType = new HashMap<>();
            tableType.put("name","table_type");
            tableType.put("value", matchDTO.getTable_type());
            mapParam.add(tableType);


            ArrayList<HashMap<String, String>> mapParamFiles = new ArrayList<>();
            new DBVolleyApiTask(context, "https://api.scoring.example/webservices/score1.0.0/scoreApi/liveMatchScore", onTaskCompleteLivePointsMatchDetails, mapParam, mapParamFiles, "", Request.Method.POST, false);
        }
    }
    /**
     * Asks the server to undo the last point for this match. Only match, umpire and table type are
     * sent, so the server picks what to undo, and the reply goes to the same callback as the match
     * detail requests.
     */
    private void callTaskForundo() {
        // The endTime refreshed here is not sent in this request, but it does change the shared
        // field that other requests read.
        endTime = new SimpleDateFormat("hh:mm a").format(new Date()).toString();
        if (!utilities.isNetworkAvailable()) {
            utilities.dialogOK(context, "", context.getResources().getString(R.string.network_error), context.getString(R.string.ok), false);
        } else {

            ArrayList<HashMap<String, String>> mapParam = new ArrayList<>();
            HashMap<String, String> map45 = new HashMap<>();
            map45.put("name", "match_id");
            map45.put("value", matchDTO.getPlayerID());
            mapParam.add(map45);

            HashMap<String, String> chairumires = new HashMap<>();
            chairumires.put("name","chair_umpires_id");
            chairumires.put("value", matchDTO.getUser_id());
            mapParam.add(chairumires);

            HashMap<String, String> tabletype = new HashMap<>();
            tabletype.put("name","table_type");
            tabletype.put("value", matchDTO.getTable_type());
            mapParam.add(tabletype);


            ArrayList<HashMap<String, String>> mapParamFiles = new ArrayList<>();
            // The path segment "undoMatchSocre" is used exactly as written.
            new DBVolleyApiTask(context, "https://api.scoring.example/webservices/score1.0.0/scoreApi/undoMatchSocre", onTaskCompleteMatchDetails, mapParam, mapParamFiles, "", Request.Method.POST, false);
        }
    }

}
