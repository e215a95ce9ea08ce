/*
 * Collects the pre-match setup for two players: who won the toss, who made the choice, which
 * player sits left and right of the chair, and who serves first. Each pick is kept in a String
 * field holding a player name and is written straight away to the Firebase Realtime Database under
 * a node named by user_id. Sides are picked by long-pressing a player button and dropping it into
 * one of two target layouts. Names and match identifiers come from the fragment arguments. The
 * Next card passes all five picks to DetailsConfirmation, and a confirmed result writes them back
 * into the same fields.
 */
package app.scoring.tennis.ltat.tennisscoringapplatest;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.scoring.tennis.ltat.tennisscoringapplatest.util.AppSession;
import app.scoring.tennis.ltat.tennisscoringapplatest.util.Utilities;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public class TossFrg extends Fragment {

    /**
     * Set to the host activity in onViewCreated; initToolbar casts it to HomeActivity, so hosting
     * this fragment in any other activity throws ClassCastException.
     */
    Context context;
    Button
            player1toss,
            player2toss,
            player1choice,
            player2choice,
            leftToChair,
            rightToChair,
            player2Serving,
            player1Serving;

    LinearLayout target1;
    LinearLayout target2;
    Button dragPlayer1;
    Button dragPlayer2;

    View draggedView;
    CardView next;

    View currentView;

    Utilities utilities;

    /**
     * Each pick stays null until its button or drop sets it, and the Next handler needs all five
     * non-null. The values are player names, not indexes, so the two players are told apart only
     * by name.
     */
    String toss, playerChoice, firstserver, playerOnTheLeft, playerOnTheRight;

    /**
     * user_id is also the root path of every Firebase write below; categoryId is read from the
     * "category" argument key.
     */
    String player1Name, player2Name, matchId, tournamentName, tournamentId, categoryId, categoryName, matchTypeName, user_id;

    FirebaseDatabase database;
    /**
     * Reassigned on every write, so it only holds the reference from the latest write.
     */
    DatabaseReference databaseReference;
    AppSession appSession;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frg_toss, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Context is set first because Utilities, AppSession and initToolbar use it; initView must
        // run before setData and setClick, since both use the view fields it fills.
        context = getActivity();
        utilities = Utilities.getInstance(context);
        appSession = new AppSession(context);
        setHasOptionsMenu(true);
        initToolbar();
        initView(view);

        setData();
        setClick();

    }


    /**
     * Shows the host action bar with a colorPrimaryDark background, hides the title and puts a
     * white back arrow in the home slot.
     */
    private void initToolbar() {
        ActionBar actionBar = ((HomeActivity) context).getSupportActionBar();
        actionBar.show();
        ((HomeActivity) getActivity()).createBackButton(getString(R.string.app_name));
        ColorDrawable colorDrawable = new ColorDrawable();
        colorDrawable.setColor(getResources().getColor(R.color.colorPrimaryDark));
        actionBar.setBackgroundDrawable(colorDrawable);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setHomeAsUpIndicator(getResources().getDrawable(R.drawable.back_arrow_white));

    }

    /**
     * Each selection button sets its field first and then pushes it, because every
     * add...ToFirebase method reads the field rather than taking a parameter.
     */
    void setClick() {

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the five picks are checked; matchId, categoryName and the other extras are
                // forwarded even when null.
                if (toss != null && playerChoice != null && playerOnTheLeft != null && playerOnTheRight != null && firstserver != null) {
                    Intent intent = new Intent(getActivity(), DetailsConfirmation.class);
                    Log.i("dsgds", "dsgdplayerOnTheRight>>  " + playerOnTheRight);
                    Log.i("dsgds", "dsgdplplayerOnTheLeft>>  " + playerOnTheLeft);
                    Log.i("dsgds", "playerChoice>>  " + playerChoice);
                    Log.i("dsgds", "firstserver>>  " + firstserver);
                    Log.i("dsgds", "toss>>  " + toss);

                    intent.putExtra("toss", toss);
                    intent.putExtra("choice", playerChoice);
                    intent.putExtra("firstserver", firstserver);
                    intent.putExtra("lefttochair", playerOnTheLeft);
                    intent.putExtra("righttochair", playerOnTheRight);
                    intent.putExtra("matchId", matchId);
                    intent.putExtra("matchTypeName", matchTypeName);
                    intent.putExtra("categoryName", categoryName);
                    intent.putExtra("tournamentId", tournamentId);
                    intent.putExtra("user_id", user_id);
                    // Request code 1 is the value onActivityResult checks before it reads the
                    // returned extras.
                    startActivityForResult(intent, 1);
                } else {
                    Toast.makeText(getActivity(), "Please select appropriate values", Toast.LENGTH_SHORT).show();
                }

            }
        });

        player1toss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                player1WonTheToss();
                addTossDataToFirebase();
            }
        });

        player2toss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                player2WonTheToss();
                addTossDataToFirebase();
            }
        });

        player1choice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                player1MadeTheChoice();
                addChoiceDataToFirebase();
            }
        });

        player2choice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                player2MadeTheChoice();
                addChoiceDataToFirebase();
            }
        });


        // Both player buttons share one long-click listener and both targets share one drag
        // listener; the drop handler tells them apart by view id.
        dragPlayer1.setOnLongClickListener(longClickListener);
        dragPlayer2.setOnLongClickListener(longClickListener);

        target1.setOnDragListener(onDragListener);
        target2.setOnDragListener(onDragListener);

        player1Serving.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                player1Servingfirst();
                addServingDataToFirebase();
            }
        });

        player2Serving.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                player2ServingFirst();
                addServingDataToFirebase();
            }
        });

    }

    /**
     * Passes the pressed button itself as the drag's local state, which the drop handler reads
     * back to find the button's id and parent. The clip data is empty because only the local state
     * is used. Returning true consumes the long click.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(data, shadowBuilder, v, 0);
            return true;
        }
    };

    // Moves the dropped player name into the left or right target and records the side
    View.OnDragListener onDragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent event) {

            // Only ACTION_DROP is acted on; other drag events fall through to return true, and
            // returning true for ACTION_DRAG_STARTED is what keeps a target receiving the later
            // events of that drag.
            switch (event.getAction()) {
                case DragEvent.ACTION_DROP:

                    draggedView = (View) event.getLocalState();

                    // Only the drop that lands on a target changes a side; a player moved from the
                    // other target no longer holds the side recorded for them there.
                    if (draggedView.getId() == R.id.dragPlayer1 && v.getId() == R.id.target1) {

                        // The side is recorded before the view moves, so the check below compares
                        // against the other side's older value.
                        playerOnTheLeft = player1Name;
                        // A view can have only one parent, so the button must leave its current
                        // layout before addView, or addView throws IllegalStateException.
                        LinearLayout owner = (LinearLayout) draggedView.getParent();
                        owner.removeView(draggedView);
                        // Example: player 1 sits in target2, so playerOnTheRight is player1Name.
                        // Dropping player 1 on target1 sets the left side to player1Name and
                        // clears the right to null, so Next is blocked until player 2 is placed.
                        // Dropping onto the target the button is already in leaves the other side
                        // alone.
                        if (owner == target2 && player1Name.equals(playerOnTheRight)) {
                            playerOnTheRight = null;
                        }
                        // The placeholder is hidden once a side has a player and is not shown
                        // again here, even if that side is later cleared.
                        leftToChair.setVisibility(View.GONE);
                        ((LinearLayout) v).addView(draggedView);
                        // The background follows the target, not the player: the left target
                        // always gets player1background and the right gets player2background.
                        draggedView.setBackgroundResource(R.drawable.player1background);
                        Log.i("Player on the left", player1Name);
                        // Both sides are written together, so a side cleared above is sent as
                        // null, and in Firebase setValue(null) removes that node.
                        addLeftAndRightToChairToFirebase();

                    } else if (draggedView.getId() == R.id.dragPlayer1 && v.getId() == R.id.target2) {
                        playerOnTheRight = player1Name;

                        LinearLayout owner = (LinearLayout) draggedView.getParent();
                        owner.removeView(draggedView);
                        if (owner == target1 && player1Name.equals(playerOnTheLeft)) {
                            playerOnTheLeft = null;
                        }
                        rightToChair.setVisibility(View.GONE);
                        ((LinearLayout) v).addView(draggedView);
                        draggedView.setBackgroundResource(R.drawable.player2background);
                        Log.i("Player on the right", player1Name);
                        addLeftAndRightToChairToFirebase();
                    }

                    // This is a new if, not an else-if of the player 1 chain; the dragged view has
                    // one id, so at most one branch in all of the four runs.
                    if (draggedView.getId() == R.id.dragPlayer2 && v.getId() == R.id.target1) {
                        playerOnTheLeft = player2Name;
                        LinearLayout owner = (LinearLayout) draggedView.getParent();
                        owner.removeView(draggedView);
                        if (owner == target2 && player2Name.equals(playerOnTheRight)) {
                            playerOnTheRight = null;
                        }
                        leftToChair.setVisibility(View.GONE);
                        ((LinearLayout) v).addView(draggedView);
                        draggedView.setBackgroundResource(R.drawable.player1background);
                        Log.i("Player on the left", player2Name);
                        addLeftAndRightToChairToFirebase();
                    } else if (draggedView.getId() == R.id.dragPlayer2 && v.getId() == R.id.target2) {

                        playerOnTheRight = player2Name;
                        LinearLayout owner = (LinearLayout) draggedView.getParent();
                        owner.removeView(draggedView);
                        if (owner == target1 && player2Name.equals(playerOnTheLeft)) {
                            playerOnTheLeft = null;
                        }
                        rightToChair.setVisibility(View.GONE);
                        ((LinearLayout) v).addView(draggedView);
                        draggedView.setBackgroundResource(R.drawable.player2background);
                        Log.i("Player on the right", player2Name);
                        addLeftAndRightToChairToFirebase();
                    }


            }

            // Returns true for every event type, including drops that match no branch.
            return true;
        }
    };

    /**
     * Binds the views from frg_toss; next is a CardView that acts as the Next button.
     */
    void initView(View view) {

        player1toss = (Button) view.findViewById(R.id.player1toss);
        player2toss = (Button) view.findViewById(R.id.player2toss);
        player1choice = (Button) view.findViewById(R.id.player1call);
        player2choice = (Button) view.findViewById(R.id.player2call);
        leftToChair = (Button) view.findViewById(R.id.leftToChair);
        rightToChair = (Button) view.findViewById(R.id.rightToChair);
        dragPlayer1 = (Button) view.findViewById(R.id.dragPlayer1);
        dragPlayer2 = (Button) view.findViewById(R.id.dragPlayer2);
        target1 = (LinearLayout) view.findViewById(R.id.target1);
        target2 = (LinearLayout) view.findViewById(R.id.target2);
        next = view.findViewById(R.id.nextBtnCategoryView);
        player1Serving = view.findViewById(R.id.player1Serving);
        player2Serving = view.findViewById(R.id.player2Serving);

    }


    void setData() {
        Bundle bundle = getArguments();
        // getArguments() must be non-null here; a fragment created without arguments throws
        // NullPointerException on this first read.
        player1Name = bundle.getString("player1Name");
        player2Name = bundle.getString("player2Name");
        matchId = bundle.getString("matchId");
        tournamentName = bundle.getString("tournamentName");
        categoryId = bundle.getString("category");
        categoryName = bundle.getString("categoryName");
        matchTypeName = bundle.getString("matchTypeName");
        tournamentId = bundle.getString("tournamentId");
        user_id = bundle.getString("user_id");
        // Shows the raw matchId as a toast each time the view is created.
        Toast.makeText(getActivity(), matchId, Toast.LENGTH_SHORT).show();
        // Every player button is labelled with a name, so all later comparisons and Firebase
        // values use these same strings.
        player1toss.setText(player1Name);
        player2toss.setText(player2Name);
        player1choice.setText(player1Name);
        player2choice.setText(player2Name);
        dragPlayer1.setText(player1Name);
        dragPlayer2.setText(player2Name);
        player1Serving.setText(player1Name);
        player2Serving.setText(player2Name);


    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                // With RESULT_OK the returned Intent is assumed non-null.
                toss = data.getStringExtra("toss");
                playerChoice = data.getStringExtra("choice");
                firstserver = data.getStringExtra("firstserver");
                playerOnTheLeft = data.getStringExtra("lefttochair");
                playerOnTheRight = data.getStringExtra("righttochair");
                // DetailsConfirmation sends matchId back under "matchtype".
                matchId = data.getStringExtra("matchtype");

            }
        }
    }

    /**
     * The pressed button gets togglebg, and the other is reset to textinputborder with its name
     * written again; both texts end up white. The choice and serving methods below follow the same
     * pattern. Pressing the same button again only repeats the toast and the write.
     */
    public void player1WonTheToss() {
        player1toss.setBackgroundResource(R.drawable.togglebg);
        Toast.makeText(getActivity(), player1Name + " won the toss", Toast.LENGTH_SHORT).show();
        player1toss.setTextColor(getResources().getColor(R.color.white));
        toss = player1Name;
        player2toss.setBackgroundResource(R.drawable.textinputborder);
        player2toss.setText(player2Name);
        player2toss.setTextColor(getResources().getColor(android.R.color.white));

    }

    public void player2WonTheToss() {
        player2toss.setBackgroundResource(R.drawable.togglebg);
        Toast.makeText(getActivity(), player2Name + " won the toss", Toast.LENGTH_SHORT).show();
        player2toss.setTextColor(getResources().getColor(R.color.white));
        toss = player2Name;
        player1toss.setBackgroundResource(R.drawable.textinputborder);
        player1toss.setText(player1Name);
        player1toss.setTextColor(getResources().getColor(android.R.color.white));
    }

    /**
     * Stores the choosing player's name in playerChoice and highlights that button over the other.
     */
    public void player1MadeTheChoice() {
        playerChoice = player1Name;
        player1choice.setBackgroundResource(R.drawable.togglebg);
        Toast.makeText(getActivity(), player1Name + " Made the choice", Toast.LENGTH_SHORT).show();
        player1choice.setTextColor(getResources().getColor(R.color.white));
        player2choice.setBackgroundResource(R.drawable.textinputborder);
        player2choice.setText(player2Name);
        player2choice.setTextColor(getResources().getColor(android.R.color.white));

    }

    public void player2MadeTheChoice() {
        playerChoice = player2Name;
        player2choice.setBackgroundResource(R.drawable.togglebg);
        Toast.makeText(getActivity(), player2Name + " made the choice", Toast.LENGTH_SHORT).show();
        player2choice.setTextColor(getResources().getColor(R.color.white));
        player1choice.setBackgroundResource(R.drawable.textinputborder);
        player1choice.setText(player1Name);
        player1choice.setTextColor(getResources().getColor(android.R.color.white));

    }


    /**
     * Stores the first server's name in firstserver and highlights that button over the other.
     */
    public void player1Servingfirst() {
        firstserver = player1Name;
        player1Serving.setBackgroundResource(R.drawable.togglebg);
        Toast.makeText(getActivity(), player1Name + " Is serving", Toast.LENGTH_SHORT).show();
        player1Serving.setTextColor(getResources().getColor(R.color.white));
        player2Serving.setBackgroundResource(R.drawable.textinputborder);
        player2Serving.setText(player2Name);
        player2Serving.setTextColor(getResources().getColor(android.R.color.white));

    }

    public void player2ServingFirst() {
        firstserver = player2Name;
        player2Serving.setBackgroundResource(R.drawable.togglebg);
        Toast.makeText(getActivity(), player2Name + " Is serving", Toast.LENGTH_SHORT).show();
        player2Serving.setTextColor(getResources().getColor(R.color.white));
        player1Serving.setBackgroundResource(R.drawable.textinputborder);
        player1Serving.setText(player1Name);
        player1Serving.setTextColor(getResources().getColor(android.R.color.white));

    }


    /**
     * Writes to the Toss child under the user_id node and overwrites any earlier value, so only
     * the latest pick is kept. setValue runs asynchronously and no completion listener is
     * attached, so a failed write goes unreported here.
     */
    public void addTossDataToFirebase() {

        databaseReference = FirebaseDatabase.getInstance().getReference(user_id);
        databaseReference.child("Toss").setValue(toss);


    }

    /**
     * Overwrites ChoiceMadeByPlayer under the user_id node with the current choice.
     */
    public void addChoiceDataToFirebase() {

        databaseReference = FirebaseDatabase.getInstance().getReference(user_id);
        databaseReference.child("ChoiceMadeByPlayer").setValue(playerChoice);


    }

    /**
     * Overwrites PlayerServingfirst under the user_id node with the current first server.
     */
    public void addServingDataToFirebase() {

        databaseReference = FirebaseDatabase.getInstance().getReference(user_id);
        databaseReference.child("PlayerServingfirst").setValue(firstserver);


    }

    public void addLeftAndRightToChairToFirebase() {

        // Left and right are two separate setValue calls, so they are not written as one atomic
        // update.
        databaseReference = FirebaseDatabase.getInstance().getReference(user_id);
        databaseReference.child("PlayerLeftToChairWhenMatchStarted").setValue(playerOnTheLeft);
        databaseReference.child("PlayerRightToChairWhen").setValue(playerOnTheRight);

    }


    /**
     * Replaces the content of R.id.container and adds the change to the back stack under the same
     * tag. commitAllowingStateLoss lets the commit go through after the activity has saved its
     * state, and the change may then be lost on restore. Any exception is printed and swallowed.
     */
    private void showFragment(Fragment fragment, String tag) {
        try {
            FragmentTransaction fragmentTransaction = getActivity()
                    .getSupportFragmentManager()
                    .beginTransaction();
            if (fragmentTransaction != null) {
                fragmentTransaction.replace(R.id.container, fragment, tag);
                fragmentTransaction.addToBackStack(tag);
                fragmentTransaction.commitAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
