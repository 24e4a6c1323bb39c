/*
 * Runs the app's main screen, which loads the user's data from a remote database through a servlet
 * and shows a weekly ranking. On creation it starts KeremVarjonAblak, whose background step checks
 * connectivity, reads the device account email into gmail, fetches the profile row, refreshes the
 * ranking fields and collects unread messages. Its UI step then shows a restart prompt, a
 * registration dialog, an error dialog or the filled ranking with an envelope and confetti. The
 * fields written by that task (gmail, userID, aktualisEv, aktualisHet, the t_ slots and the
 * profile counters) are read later by the menu items, list cells and icons that open dialog
 * fragments. The admin menu item runs a second task, KeremVarjonAblakZaras, which executes a
 * closing procedure on the server.
 */
package ute.example.lepesverseny;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Activity whose fields act as shared state between the startup task, the click handlers and the
 * dialog fragments they open.
 */
public class Foablak extends FragmentActivity {

    /**
     * Resources looked up once in onCreate and used for the version label and the text of the
     * info, help and registration dialogs.
     */
    Resources res;

    /**
     * Support fragment manager that every dialog fragment on this screen is shown with.
     */
    FragmentManager fm;
    Context mContext;
    public  static final int RequestPermissionCode  = 1 ;

    /**
     * Set by Get_Van_e_net_elerese_a_telefonnak to one of three status texts; onPostExecute
     * compares it with the offline text to choose between the restart prompt and the other
     * results.
     */
    String internetStatus = "";
    /**
     * Shown in the version label and compared with the VERZIO column from the profile query; a
     * mismatch shows the R.string.s1 notice.
     */
    String programVerzio = "1.30";
    String warningUzenet = "";
    /**
     * partnerID, adatbazisNeve and servletURL are passed unchanged to SegedFuggvenyek.getInput,
     * HTTPServletKomunikacio and every dialog fragment opened from this screen.
     */
    public String partnerID = "0";
    public String adatbazisNeve = ":C:/DIR_DATABASE/LEPESZAM/LEPESZAM";
    public String servletURL = "https://servlet.example/ServletDatabase.java/";
    /**
     * Username from the profile query or the registration dialog; HetiTabellaFrissitese compares
     * it with the first column of each ranking row to find the user's own row.
     */
    public String userID = "";
    /**
     * Email of the device account, empty until GoogleAccountLekerdezes finds one; most click
     * handlers call finish() when it is still empty.
     */
    public String gmail = "";
    public String nickName = "";
    public String regdate = "";
    /**
     * External cache directory path, or empty if it could not be read; the registration step
     * writes mentes.sav into it.
     */
    public String programUtvonala = "";

    private String TAG = "AccountsActivityTAG";

    private String wantPermission = Manifest.permission.GET_ACCOUNTS;
    private static final int PERMISSION_REQUEST_CODE = 1;



    /**
     * Backing list of the one-row header under the ranking, whose four cells open the weekly,
     * monthly, quarterly and yearly tables.
     */
    ArrayList<FoablakTablazata2> foablakTablazata2;
    LitemItemAdapter2 mcqListAdapter2;

    ListView koneappListView2;

    ImageView konfektiImg;
    ImageView boritekImg;


    /**
     * Slots for the five ranking rows shown on screen: rows 1 to 3 hold name and the second column
     * of the first three result rows, slot 4 holds a position plus name and value, and slot 5
     * always holds the last row.
     */
    String  t_1_1= "";
    String  t_1_2= "";
    String  t_2_1= "";
    String  t_2_2= "";
    String  t_3_1= "";
    String  t_3_2= "";
    String  t_4_0= "";
    String  t_4_1= "";
    String  t_4_2= "";
    String  t_5_0= "";
    String  t_5_1= "";
    String  t_5_2= "";
    /**
     * Falling animation for the confetti image, built in onCreate from the window height and
     * started in onPostExecute.
     */
    TranslateAnimation anim;
    /**
     * Display height in pixels, read once in onCreate and used only to size the confetti
     * animation.
     */
    int windowheight ;
    /**
     * Set to 1 by the startup task when at least one unread message exists; onPostExecute then
     * makes the envelope visible.
     */
    int boritekImgBekapcs = 0;
    /**
     * All unread message texts joined together; handed to the Help dialog when the envelope is
     * tapped.
     */
    String boritekUzenet = "";
    /**
     * Set to 1 when any unread message has its second column equal to "1"; this triggers the toast
     * and the confetti animation.
     */
    int konfektiAnimacioBekapcs = 0;


    /**
     * Year and week from columns 2 and 3 of the profile query, passed to the table dialogs to
     * select which period to show.
     */
    String aktualisEv = "";
    String aktualisHet = "";

     /**
      * Profile counters from columns 5 to 16 of the profile query, passed as strings to the Profil
      * dialog in the same order.
      */
     String LEJATSZOTT_HETEK = "";
     String LEJATSZOTT_HONAPOK = "";
     String LEJATSZOTT_NEGYEDEVEK= "";
     String LEJATSZOTT_EVEK= "";
     String MEGYNYERT_HETEK= "";
     String MEGYNYERT_HONAPOK= "";
     String MEGYNYERT_NEGYEDEVEK= "";
     String MEGYNYERT_EVEK= "";
     String DOBOGOS_HETEK= "";
     String DOBOGOS_HONAPOK= "";
     String DOBOGOS_NEGYEDEVEK= "";
     String DOBOGOSEVEK= "";

    /**
     * Declared but not bound by any method of this class.
     */
    ImageButton buttonUj;

    /**
     * Drawable ids resolved by name in onCreate and passed to the Adatmodositas dialog;
     * getIdentifier returns 0 when no drawable has that name.
     */
    public int ikonPipa;
    public int ikonLakat ;


    /**
     * Frame animation of the envelope, started in onCreate while the image is still invisible so
     * it is already playing when shown.
     */
    AnimationDrawable boritekAnimation;
    int resID1;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Builds the screen, wires the click handlers, then starts the startup task; all data
        // fields are still empty when this method returns.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_foablak);

        getWindow().setTitle("My title");

        res = getResources();
        // Locks the screen to portrait, so the rotation restart that would re-run onCreate and the
        // startup task does not happen.
        super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // permitAll lifts every StrictMode thread check on the main thread, which covers the
        // servlet calls made directly from the refresh icon handler and the registration dialog.
        if (Build.VERSION.SDK_INT > 9)
        {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        TextView tView = (TextView) findViewById(R.id.textView2);
        // Version label: the localized prefix followed by programVerzio and padding spaces.
        tView.setText( res.getString( R.string.verzio ) +   programVerzio + "      ");


        fm = getSupportFragmentManager();

        mContext = this;
        // getExternalCacheDir can return null when external storage is unavailable; the exception
        // is swallowed and programUtvonala stays empty.
        try
        {
            programUtvonala = mContext.getExternalCacheDir().getAbsolutePath();
        }
        catch ( Exception ex )
        {
        }
        Log.d( "lepesverseny", "programUtvonala: " + programUtvonala );

        Log.d( "lepesverseny", "account......" );


        ImageView imgView = (ImageView) findViewById(R.id.swing_play);
        // Starts the looping progress animation of the swing_play image as soon as the layout is
        // shown.
        imgView.setBackgroundResource(R.drawable.progress_animation_2);

        AnimationDrawable animation = (AnimationDrawable) imgView.getBackground();
        animation.start();


        konfektiImg = (ImageView) findViewById(R.id.swing_play3);
        // The confetti stays hidden until onPostExecute decides a message asked for it.
        konfektiImg.setVisibility(View.INVISIBLE);

        windowheight = getWindowManager().getDefaultDisplay().getHeight();
        Log.d("lepesverseny", "windowheight: " + windowheight);

        // the confetti falls from above the screen to its bottom edge
        anim = new TranslateAnimation(0.0f,0.0f, -1*windowheight ,windowheight -25 );
        // Each fall lasts 5000 ms; a repeat count of 2 plays it three times, 15 seconds in all,
        // and fill-after keeps the image at its end position afterwards.
        anim.setDuration(5000);
        anim.setFillAfter(true);
        anim.setRepeatCount(2);


        boritekImg = (ImageView) findViewById(R.id.swing_play2);
        boritekImg.setBackgroundResource(R.drawable.boritek_animation);
        boritekAnimation = (AnimationDrawable) boritekImg.getBackground() ;
        boritekImg.setVisibility(View.INVISIBLE);
        boritekAnimation.start();




        // Tapping the envelope opens the Help dialog with the joined messages and hides the
        // envelope again, so it shows only until read once per launch.
        boritekImg.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                Log.d("lepesverseny", "Üzenet elolvasása" );
                // An empty gmail means no account was read, so the screen is closed instead of
                // opening a dialog without an identity.
                if ( gmail.equals("") )  finish();

                Help.newInstance(  gmail,  partnerID, adatbazisNeve,  servletURL, boritekUzenet).show(fm, "helpablak");

                boritekImg.setVisibility(View.INVISIBLE);

            }
        });






        ikonPipa = getResources().getIdentifier("pipa", "drawable", getPackageName());

        ikonLakat = getResources().getIdentifier("lakat", "drawable", getPackageName());



        ImageView refreshIkon = (ImageView) findViewById(R.id.refreshIkon);
        // Refresh reruns the ranking query synchronously on the UI thread and redraws the five
        // rows from the updated t_ fields.
        refreshIkon.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View arg0)
            {
                String s1 = "ok";
                Log.d("lepesverseny", "HetiTabellaFrissitese Frissítés...");

                if ( gmail.equals("") )  finish();

                // The returned status is "ok" on success or the error text; the redraw runs either
                // way, showing whatever the fields now hold.
                s1 = HetiTabellaFrissitese(s1);
                HetiTabellaMegjekenites();
            }

        });

        ImageView szemIkon = (ImageView) findViewById(R.id.szemIkon);
        // Opens the current-table dialog for the year and week found by the startup query; both
        // are empty if that query has not finished or failed.
        szemIkon.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View arg0)
            {
                Log.d("lepesverseny", "HetiTabella...");

                if ( gmail.equals("") )  finish();

                Aktualistabellaablak.newInstance( gmail,  partnerID, adatbazisNeve,  servletURL, aktualisEv, aktualisHet).show(fm, "aktualistabellaablak");
            }

        });


        koneappListView2 = (ListView) findViewById(R.id.koneappListView2);
        foablakTablazata2 = new ArrayList<FoablakTablazata2>();
        // The single header row supplies the four labels that LitemItemAdapter2 binds to clickable
        // cells.
        foablakTablazata2.add(new FoablakTablazata2("Heti", "Havi", "Negyedéves", "Éves"));
        mcqListAdapter2 = new LitemItemAdapter2(mContext, R.layout.foablakmenurow2, foablakTablazata2);
        koneappListView2.setAdapter(mcqListAdapter2);

        // Startup chain: connectivity, account, profile, ranking, messages in the background, then
        // the UI decision in onPostExecute.
        new KeremVarjonAblak(mContext).execute();

    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.game_menu, menu);
        return true;
    }


    /**
     * Handles each menu item by opening a dialog fragment with the shared fields; the four table
     * items share the tag "hetitabellaablak" and differ only in the title text passed in.
     */
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch ( item.getItemId())
        {
            case R.id.heti:
                if ( gmail.equals("") )  finish();
                Hetitabellaablak.newInstance( gmail,  partnerID, adatbazisNeve,  servletURL, "Heti tabella", aktualisEv, aktualisHet).show(fm, "hetitabellaablak");
                return true;

            case R.id.havi:
                if ( gmail.equals("") )  finish();
                Hetitabellaablak.newInstance( gmail,  partnerID, adatbazisNeve,  servletURL, "Havi tabella", aktualisEv, aktualisHet).show(fm, "hetitabellaablak");
                return true;

            case R.id.negyedeves:
                if ( gmail.equals("") )  finish();
                Hetitabellaablak.newInstance( gmail,  partnerID, adatbazisNeve,  servletURL, "Negyedéves tabella", aktualisEv, aktualisHet).show(fm, "hetitabellaablak");
                return true;

            case R.id.eves:
                if ( gmail.equals("") )  finish();
                Hetitabellaablak.newInstance( gmail,  partnerID, adatbazisNeve,  servletURL, "Éves tabella", aktualisEv, aktualisHet).show(fm, "hetitabellaablak");
                return true;

            case R.id.profil:
                // Passes the registration date and the twelve profile counters loaded by the
                // startup task; they are empty strings if that task did not reach the profile row.
                Profil.newInstance(gmail,  partnerID,  adatbazisNeve,  servletURL,
                        regdate,
                LEJATSZOTT_HETEK,
                 LEJATSZOTT_HONAPOK,
                 LEJATSZOTT_NEGYEDEVEK,
                LEJATSZOTT_EVEK,
                 MEGYNYERT_HETEK,
                  MEGYNYERT_HONAPOK,
                MEGYNYERT_NEGYEDEVEK,
                  MEGYNYERT_EVEK,
                 DOBOGOS_HETEK,
                  DOBOGOS_HONAPOK,
                 DOBOGOS_NEGYEDEVEK,
                  DOBOGOSEVEK).show(fm, "profilablak");
                return true;

            case R.id.lepesek:
                // Opens the data-change dialog with the two icon ids resolved in onCreate.
                Adatmodositas.newInstance(gmail,  partnerID,  adatbazisNeve,  servletURL, ikonPipa, ikonLakat ).show(fm, "adatmodositoablak");
                return true;

            case R.id.admin:

                // Only the one fixed administrator email sees the confirmation; for every other
                // account this item does nothing and still reports the event as handled.
                if ( gmail.equals("admin@mail.example") )
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("Zárás, heti, havi, negyedébes, éves tabella generalas")
                            .setMessage("Biztosan futtatni akarja a heti zárást??")
                            .setCancelable(false)
                            .setIcon(R.drawable.ic_launcher)
                            .setPositiveButton("Igen", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {

                                    // The closing procedure runs in its own task so its progress
                                    // dialog and result dialog do not block the menu.
                                    new KeremVarjonAblakZaras(Foablak.this).execute();
                                }
                            })
                            .setNegativeButton("Nem", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {

                                    dialog.cancel();

                                }

                            });
                    AlertDialog alert = builder.create();
                    alert.show();
                }
                return true;

            case R.id.sugo:

                // Shows the help text from R.string.sugo in a dialog with a single dismiss button.
                AlertDialog.Builder builder5 = new AlertDialog.Builder(this);
                builder5.setTitle("Súgó");
                builder5.setMessage( res.getString(R.string.sugo) );
                builder5.setPositiveButton("ok",null);
                builder5.show();
                return true;
        }

        // Ids not listed above fall through to the default handling.
        return super.onOptionsItemSelected(item);
    }


    /**
     * Startup task; the status string s1 is passed from step to step, each step running only if
     * the previous one left "ok" (or "REGISZTRACIO" for the ranking), and onPostExecute branches
     * on its final value.
     */
    private class KeremVarjonAblak extends AsyncTask<String, Void, String>
    {
        private ProgressDialog progressDialog;
        private Context context = null;

        /**
         * Status carried between steps: "ok", "REGISZTRACIO" when no profile row exists, or an
         * error message that is shown to the user.
         */
        private String s1 = "";
        /**
         * Server-side version read from the profile row; stays empty unless the profile query was
         * reached.
         */
        private String tmpVerzio = "";
        public KeremVarjonAblak(Context context) {
            this.context = context;

        }


        @Override
        protected void onPreExecute() {

            // Modal progress dialog shown on the UI thread before the background work and
            // dismissed first thing in onPostExecute.
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("Kérem várjon... ");
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... urls) {
            Log.d("lepesverseny", "doInBackground..." + s1 );


            // Returns "ok" when online or the offline or error text, which then skips every
            // following step.
            s1 = Get_Van_e_net_elerese_a_telefonnak();

            Log.d("lepesverseny", "Get_Van_e_net_elerese_a_telefonnak : " + s1 );
            Log.d("lepesverseny", "internetStatus : " + internetStatus );

            if ( s1.equals("ok") )
            {



                Log.d("lepesverseny", "doInBackground gmail: " + gmail );
                // This method always returns "ok", so the profile query always runs next, even
                // when gmail is still empty because the permission was just requested.
                s1 = GoogleAccountLekerdezes();

                Log.d("lepesverseny", "Email cím lekérdezése befejezõdött...");
                Log.d("lepesverseny", "gmail: " + gmail );
                if ( gmail.equals("admin@mail.example"))
                {
                }
                Log.d("lepesverseny", "s1: " + s1 );

                if ( s1.equals("ok") )
                {
                    // Starting from programVerzio means no version notice appears if the query
                    // returns no row or fails.
                    tmpVerzio = programVerzio;
                    String sql = " ";
                    // Column order matters: 0 VERZIO, 1 USERNAME, 2 current year, 3 current week
                    // looked up in naptar for today's date, 4 registration date, 5 to 16 the
                    // profile counters read below by index.
                    sql =  sql + " select VERZIO, USERNAME, " ;
                    sql =  sql + "        EXTRACT( YEAR FROM CURRENT_DATE ) as ev, " ;
                    sql =  sql + "        (select q.het from naptar q where q.datum=current_date) as het, " ;
                    sql =  sql + "        REGISZTRACIODATUM, " ;
                    sql =  sql + "        LEJATSZOTT_HETEK, " ;
                    sql =  sql + "        LEJATSZOTT_HONAPOK, " ;
                    sql =  sql + "        LEJATSZOTT_NEGYEDEVEK, " ;
                    sql =  sql + "        LEJATSZOTT_EVEK, " ;
                    sql =  sql + "        MEGYNYERT_HETEK, " ;
                    sql =  sql + "        MEGYNYERT_HONAPOK, " ;
                    sql =  sql + "        MEGYNYERT_NEGYEDEVEK, " ;
                    sql =  sql + "        MEGYNYERT_EVEK, " ;
                    sql =  sql + "        DOBOGOS_HETEK, " ;
                    sql =  sql + "        DOBOGOS_HONAPOK, " ;
                    sql =  sql + "        DOBOGOS_NEGYEDEVEK, " ;
                    sql =  sql + "        DOBOGOSEVEK " ;
                    sql =  sql + " from VW_PROFIL ";
                    sql =  sql +  " where EMAIL='" + gmail + "'";

                    // Selects are sent in "DDL_XML" mode and return XML; the insert and the
                    // procedure call below use "DML".
                    String input = SegedFuggvenyek.getInput( partnerID, adatbazisNeve, "LILATOTO_", "DB_PASSWORD", "DDL_XML", sql  );
                    s1 = HTTPServletKomunikacio.kommunikacioServlettel( servletURL, input );
                    Log.d("lepesverseny", "s1: " + s1 );
                    // A reply containing ERROR stays in s1 as raw text and is later shown in the
                    // error dialog; otherwise it is decoded and checked again for an ERROR inside
                    // the decoded XML.
                    if ( s1.indexOf("ERROR") > -1 )
                    {
                    }
                    else
                    {
                        String eredmenyXML = SegedFuggvenyek.Dekodolas(s1);
                        Log.d("lepesverseny", "eredmenyXML: " + eredmenyXML );
                        if ( eredmenyXML.indexOf("ERROR") > -1 )
                        {
                            s1 = eredmenyXML;
                        }
                        else
                        {
                            ArrayList<String[]> myArr = new ArrayList<String[]>();
                            // Fills myArr with one String array per result row; any return value
                            // other than "OK" is treated as an error message.
                            String tmp = HTTPServletResponseFeldogozas.xmlFajlboljTableFeltoltes( eredmenyXML , myArr );
                            Log.d("lepesverseny", "tmp: " + tmp );
                            if ( tmp.equals("OK") )
                            {
                                // Set before the loop so that zero rows, meaning no profile for
                                // this email, ends as "REGISZTRACIO"; with one row and a non-empty
                                // gmail the loop turns it into "ok".
                                s1 = "REGISZTRACIO";
                                for(int i=0;i<myArr.size(); i++)
                                {
                                    tmpVerzio = ( myArr.get(i))[0];
                                    aktualisEv = ( myArr.get(i))[2];
                                    aktualisHet = ( myArr.get(i))[3];
                                    regdate = ( myArr.get(i))[4];

                                    LEJATSZOTT_HETEK =( myArr.get(i))[5];
                                     LEJATSZOTT_HONAPOK = ( myArr.get(i))[6];
                                     LEJATSZOTT_NEGYEDEVEK=( myArr.get(i))[7];
                                     LEJATSZOTT_EVEK=( myArr.get(i))[8];
                                     MEGYNYERT_HETEK=( myArr.get(i))[9];
                                     MEGYNYERT_HONAPOK=( myArr.get(i))[10];
                                     MEGYNYERT_NEGYEDEVEK=( myArr.get(i))[11];
                                     MEGYNYERT_EVEK=( myArr.get(i))[12];
                                     DOBOGOS_HETEK=( myArr.get(i))[13];
                                     DOBOGOS_HONAPOK=( myArr.get(i))[14];
                                    DOBOGOS_NEGYEDEVEK= ( myArr.get(i))[15];
                                     DOBOGOSEVEK= ( myArr.get(i))[16];


                                    Log.d("lepesverseny", ( myArr.get(i))[1] );

                                    // With an empty gmail the row cannot belong to this device, so
                                    // registration is requested instead of taking the username.
                                    if ( gmail.equals("") )
                                    {
                                        //Regisztráció
                                        s1 = "REGISZTRACIO";
                                    }
                                    else
                                    {
                                        // The username from column 1 becomes the identity matched
                                        // against the ranking rows.
                                        userID = ( myArr.get(i))[1];
                                        Log.d("lepesverseny", "userID:" + userID );
                                        s1 = "ok";
                                    }



                                }
                            }
                            else
                            {
                                s1 = tmp;
                            }

                        }
                    }

                }
                Log.d("lepesverseny", "Egyes tábla felgyûjtése befejezõdött...");
            }
            // The ranking is refreshed for both registered and new users; HetiTabellaFrissitese
            // returns the passed status on success, so "REGISZTRACIO" survives, or replaces it
            // with error text.
            if ( s1.equals("ok") || s1.equals("REGISZTRACIO") )
            {
                s1 = HetiTabellaFrissitese(s1);
            }


            // Messages are fetched only for a registered user with a readable profile.
            if ( s1.equals("ok") )
            {
                String sql = "";
                // Unread messages for this email, ordered by id; column 0 is the text and column 1
                // marks whether the confetti should play.
                sql =  sql +  "select uzenett, animacio from uzenet where elolvasva = 'N' and EMAIL ='" +  gmail + "'";
                sql =  sql + " order by id" ;
                String input = SegedFuggvenyek.getInput( partnerID, adatbazisNeve, "LILATOTO_", "DB_PASSWORD", "DDL_XML", sql  );
                s1 = HTTPServletKomunikacio.kommunikacioServlettel( servletURL, input );
                if ( s1.indexOf("ERROR") > -1 )
                {
                }
                else
                {
                    String eredmenyXML = SegedFuggvenyek.Dekodolas(s1);
                    if ( eredmenyXML.indexOf("ERROR") > -1 )
                    {
                        s1 = eredmenyXML;
                    }
                    else
                    {
                        // Reset before parsing so that a parse failure leaves "ok" and only drops
                        // the messages, not the whole main screen.
                        s1 = "ok";
                        ArrayList<String[]> myArr = new ArrayList<String[]>();
                        String tmp = HTTPServletResponseFeldogozas.xmlFajlboljTableFeltoltes( eredmenyXML , myArr );
                        if ( tmp.equals("OK") )
                        {
                            for(int i=0;i<myArr.size(); i++)
                            {
                                boritekImgBekapcs = 1;
                                // Each message is appended after a newline-space-newline
                                // separator, so two messages A and B give "\n \nA\n \nB".
                                boritekUzenet = boritekUzenet + "\n \n" + ( myArr.get(i))[0];

                                if ( ( myArr.get(i))[1].equals("1") )
                                {
                                    konfektiAnimacioBekapcs = 1;
                                }
                            }
                            Log.d("lepesverseny", "boritekUzenet:" + boritekUzenet );
                        }
                    }
                }
            }

            // The result is carried in fields instead of the return value, since onPostExecute
            // reads s1 and the activity fields directly.
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... progress) {

        }

        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(String result)
        {
            // Dismissed before any dialog is built, so the result dialogs are not hidden behind
            // it.
            progressDialog.dismiss();

            Log.d("lepesverseny", "onPostExecute...");

            Log.d("lepesverseny", "tmpVerzio: " + tmpVerzio );
            Log.d("lepesverseny", "programVerzio: " + programVerzio );

            Log.d("lepesverseny", "s1: " + s1 );
            Log.d("lepesverseny", "gmail: " + gmail );

            // No email while online means the account permission was just requested, so the user
            // is asked to restart; offline cases go on to show the offline text.
            if ( gmail.equals("") == true && internetStatus.equals("Not connected to Internet") == false )
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle("Program Újraindítása");
                builder.setMessage("Még csak most adott engedélyt arra, hogy a program elkérje a telefontól a beállított email címet a későbbi azonosításhoz. \n Ahhoz hogy ezt fel is tudja a program használni, most újra kell indítani a programot. \n Kérem zárja be a programot és indítsa újra...");
                builder.setPositiveButton("OK", null);
                DialogInterface.OnClickListener dialogClickListener3 = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which){
                            case DialogInterface.BUTTON_POSITIVE:
                                finish();
                                break;
                            case DialogInterface.BUTTON_NEGATIVE:
                                //No button clicked
                                break;
                        }
                    }
                };
                // Replaces the listener set just above, so the OK button now closes the activity.
                builder.setPositiveButton("OK",dialogClickListener3);
                builder.show();
            }
            else
            {
                // Any difference between the server version and this build shows the R.string.s1
                // notice in addition to the other result.
                if ( tmpVerzio.equals(programVerzio) == false )
                {
                    AlertDialog.Builder builder2 = new AlertDialog.Builder(mContext);
                    builder2.setTitle("Információ");
                    builder2.setMessage( res.getString(R.string.s1) );
                    builder2.setPositiveButton("ok", null);
                    builder2.show();
                }

                if (s1.equals("ok"))
                {
                    // Shows the username read from the profile row.
                    TextView textView1 = (TextView) findViewById(R.id.textView1);
                    textView1.setText(  "név: " + userID );
                }
                else
                {


                    // No profile row exists for this email, so a dialog asks for a username and
                    // inserts it on OK.
                    if (s1.equals("REGISZTRACIO"))
                    {
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setTitle( res.getString(R.string.s3) );

                        // Set up the input
                        final EditText input = new EditText(mContext);
                        builder.setView(input);

                        DialogInterface.OnClickListener dialogClickListener3 = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                // This listener runs on the UI thread and calls the servlet
                                // synchronously, without the progress dialog.
                                Log.d("lepesverseny", input.getText().toString() );

                                if ( gmail.equals("") == false )
                                {

                                    //Beszúrás

                                    String sql = " ";
                                    sql =  sql + " insert into FELHASZNALO(USERNAME, EMAIL) ";
                                    // Single quotes in the username are doubled for the SQL
                                    // literal, so a'b is sent as 'a''b'.
                                    sql =  sql + " values('" + input.getText().toString().replace("'", "''") + "', '" + gmail + "') ";
                                    // userID takes the typed name before the insert result is
                                    // known, and keeps it even if the insert fails.
                                    userID = input.getText().toString();

                                    String servletInput = SegedFuggvenyek.getInput( partnerID, adatbazisNeve, "LILATOTO_", "DB_PASSWORD", "DML", sql  );
                                    String s2 = HTTPServletKomunikacio.kommunikacioServlettel( servletURL, servletInput );
                                    // Errors before or after decoding both show the message in a
                                    // dialog whose OK closes the activity.
                                    if ( s2.indexOf("ERROR") > -1 )
                                    {
                                        AlertDialog.Builder builder5 = new AlertDialog.Builder(mContext);
                                        builder5.setTitle("Hibaüzenet");
                                        builder5.setMessage(s2 );
                                        builder5.setPositiveButton("OK",null);
                                        DialogInterface.OnClickListener dialogClickListener4 = new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                finish();
                                            }
                                        };
                                        builder5.setPositiveButton("OK",dialogClickListener4);
                                        builder5.show();
                                    }
                                    else
                                    {
                                        String eredmenyXML = SegedFuggvenyek.Dekodolas(s2);
                                        if ( eredmenyXML.indexOf("ERROR") > -1 )
                                        {
                                            Log.d("lepesverseny", sql );
                                            Log.d("lepesverseny", s2 );
                                            AlertDialog.Builder builder5 = new AlertDialog.Builder(mContext);
                                            builder5.setTitle("Hibaüzenet");
                                            builder5.setMessage( eredmenyXML );
                                            builder5.setPositiveButton("OK",null);
                                            DialogInterface.OnClickListener dialogClickListener4 = new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    finish();
                                                }
                                            };
                                            builder5.setPositiveButton("OK",dialogClickListener4);
                                            builder5.show();
                                        }
                                        else
                                        {
                                            // On success the confirmation R.string.s4 is shown and
                                            // the username label updated.
                                            AlertDialog.Builder builder5 = new AlertDialog.Builder(mContext);
                                            builder5.setTitle("Információ");
                                            builder5.setMessage( res.getString(R.string.s4) );
                                            builder5.setPositiveButton("OK",null);
                                            builder5.show();

                                            TextView textView1 = (TextView) findViewById(R.id.textView1);
                                            textView1.setText(  "név: " + userID );

                                            Log.d("lepesverseny", "Regisztráció sikeres" );

                                            try
                                            {

                                                // mentes.sav in the cache directory is written only
                                                // when it does not yet exist and holds the email on
                                                // a single line.
                                                String sFileName = programUtvonala + "/mentes.sav";
                                                File myFile = new File(sFileName);

                                                if ( myFile.exists() == true )
                                                {
                                                    Log.d("lepesverseny", "Van mentés fájl" );
                                                }
                                                else
                                                {
                                                    FileOutputStream myOutput = new FileOutputStream(myFile);
                                                    PrintWriter pw = new PrintWriter(myOutput);

                                                    pw.println(gmail );

                                                    pw.flush();
                                                    pw.close();
                                                    myOutput.close();
                                                }
                                            }
                                            catch (Exception e)
                                            {
                                                // Any file error is only logged; the registration
                                                // itself already succeeded.
                                                Log.e("lepesverseny", programUtvonala + "/mentes.sav mentési probléma" + ": " + e.getMessage());
                                            }

                                        }
                                    }

                                } //if gmail.equals == false
                            } //public void onClick

                        }; //DialogInterface.OnClickListener dialogClickListener3

                        // The dialog's only button triggers the insert; leaving the dialog without
                        // pressing it inserts nothing.
                        builder.setPositiveButton("OK",dialogClickListener3);
                        builder.show();

                    }
                    else
                    {
                        // Any other status is an error text from a failed step, shown in a dialog
                        // whose OK closes the activity.
                        AlertDialog.Builder builder5 = new AlertDialog.Builder(mContext);
                        builder5.setTitle("Hibaüzenet!!!");
                        builder5.setMessage( s1 );
                        builder5.setPositiveButton("OK",null);
                        DialogInterface.OnClickListener dialogClickListener3 = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        };
                        builder5.setPositiveButton("OK",dialogClickListener3);
                        builder5.show();
                    }

                    Log.d("lepesverseny", "VÉGEEEEEEEE" );
                }
            }


            // The ranking, envelope and confetti are shown only for an already registered user;
            // after a registration prompt the table stays empty until the refresh icon is used.
            if ( s1.equals("ok") )
            {
                // Copies the t_ slots filled in the background into their text views; this must
                // run on the UI thread, which is why it happens here.
                HetiTabellaMegjekenites();

                if ( boritekImgBekapcs == 1 )
                {
                    boritekImg.setVisibility(View.VISIBLE);
                }



                // One message flagged with "1" is enough to show the toast and start the
                // three-fall confetti animation.
                if ( konfektiAnimacioBekapcs == 1 )
                {
                    Toast.makeText( context, "GRATULÁLOK a szép eredményhez!!!", Toast.LENGTH_SHORT).show();
                    konfektiImg.setVisibility(View.VISIBLE);

                    konfektiImg.startAnimation(anim);
                }

            }

        }

        /**
         * A cancelled startup leaves the screen without data, so the activity is closed.
         */
        protected void onCancelled()
        {
            super.onCancelled();
            Log.d("lepesverseny", "onPostExecute...onCancelled");
            finish();
        }

    }



    /**
     * Maps the connectivity type to internetStatus and returns "ok", the offline text, or an error
     * text if the check throws.
     */
    private String Get_Van_e_net_elerese_a_telefonnak()
    {
        String s1;
        try
        {

            int conn = this.getConnectivityStatus(mContext);
            String status = null;

            // getConnectivityStatus returns only these three codes, so exactly one branch sets
            // internetStatus.
            if (conn == TYPE_WIFI)
            {
                status = "Wifi enabled";

                internetStatus = status;
            }
            else if (conn == TYPE_MOBILE)
            {
                status = "Mobile data enabled";
                internetStatus = status;
            }
            else if (conn == TYPE_NOT_CONNECTED)
            {
                status = "Not connected to Internet";
                internetStatus = status;
            }


            s1 = "ok";

        }
        catch (Exception e)
        {
            s1 = "A vizsgálatnak a során, hogy a program ki tud -e menni a netre vagy sem, az alábbi hiba keletkezett: " + e.getMessage();

            Log.e("lepesverseny", "Annak a vizsgálatnak a során, hogy a program ki tud -e menni a netre vagy sem, az alábbi hiba keletkezett: " + e.getMessage());
        }

        // Checked after the try block, so an offline status replaces the "ok" with the message
        // shown to the user.
        if ( internetStatus.equals("Not connected to Internet") )
        {
            s1 = "Sajnos pillanatnyilag nincs Internet elérés az Ön telefonján! Enélkül a program működésképtelen!";
        }

        return s1;
    }

    /**
     * Reads the email of a device account into gmail when GET_ACCOUNTS is already granted;
     * otherwise it requests the permission and gmail stays empty for this run, which onPostExecute
     * answers with the restart prompt.
     */
    private String GoogleAccountLekerdezes()
    {
        Log.d("lepesverseny", "GoogleAccountLekerdezes()" );

        if (ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.GET_ACCOUNTS)
                != PackageManager.PERMISSION_GRANTED)
        {
            Log.d("lepesverseny", "account 1" );

            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.GET_ACCOUNTS))
            {
                Log.d("lepesverseny", "account 2" );

                // The permission result is not handled in this class, so a grant takes effect only
                // on the next start of the screen.
                ActivityCompat.requestPermissions(this,
                        new String[]{ Manifest.permission.GET_ACCOUNTS },
                        PERMISSION_REQUEST_CODE);
            }
            else
            {
                ActivityCompat.requestPermissions(this,
                        new String[]{ Manifest.permission.GET_ACCOUNTS },
                        PERMISSION_REQUEST_CODE);



            Log.d("lepesverseny", "account 3" );
            // Also opens the system account chooser limited to the com.google account type; its
            // result is not read in this class.
            startActivityForResult(AccountManager.newChooseAccountIntent(null, null,
                    new String[]{"com.google"}, false, null, null, null, null),
                    PERMISSION_REQUEST_CODE);
            }
        }
        else
        {

            Log.d("lepesverseny", "account 4" );
            List<String> emails = new ArrayList<String>();
            Pattern emailPattern = Patterns.EMAIL_ADDRESS; // API level 8+
            // Lists every account visible to this app, which needs the permission checked above.
            Account[] accounts = AccountManager.get(this).getAccounts();
            Log.d("lepesverseny", "accounts.length: " + accounts.length );

            for (Account account : accounts)
            {
                // Only account names that match the email pattern are used; names like a plain
                // phone label are skipped.
                if (emailPattern.matcher(account.name).matches())
                {
                    emails.add(account.name);
                    Log.d("lepesverseny", "account.name: " + account.name );

                    // Each match overwrites gmail, so when several accounts match, the last one in
                    // the array is kept.
                    gmail = account.name;

                }//end if
            }/*end for*/
        }/*end else*/

        Log.d("lepesverseny", "gmail: " + gmail );
        // Always "ok"; a missing email shows up as an empty gmail, not as a status.
        return  "ok";
    }



    /**
     * Codes of this class, not ConnectivityManager's own type values; getConnectivityStatus
     * translates between them.
     */
    public static int TYPE_WIFI = 1;
    public static int TYPE_MOBILE = 2;
    public static int TYPE_NOT_CONNECTED = 0;

    /**
     * Returns TYPE_WIFI or TYPE_MOBILE for those active network types; no active network, or any
     * other type such as ethernet, gives TYPE_NOT_CONNECTED.
     */
    public static int getConnectivityStatus(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (null != activeNetwork) {
            if(activeNetwork.getType() == ConnectivityManager.TYPE_WIFI)
                return TYPE_WIFI;

            if(activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE)
                return TYPE_MOBILE;
        }
        return TYPE_NOT_CONNECTED;
    }

    /**
     * Adapter that binds each FoablakTablazata2 row to the four cells of foablakmenurow2 and
     * attaches the table listeners to them.
     */
    class LitemItemAdapter2 extends ArrayAdapter<FoablakTablazata2>
    {
        private Context context;
        private ArrayList<FoablakTablazata2> items;

        public LitemItemAdapter2(Context context, int textViewResourceId, ArrayList<FoablakTablazata2> items)
        {
            super(context, textViewResourceId, items);
            this.context = context;
            this.items = items;
        }

        /**
         * Reuses convertView when given, otherwise inflates a new row; each call sets all four
         * texts and listeners, so a reused view never keeps another row's values.
         */
        public View getView(int position, View convertView, ViewGroup parent)
        {
            View v = convertView;
            if ( v == null)
            {
                LayoutInflater vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflated without a parent, so the root layout parameters of foablakmenurow2 are
                // not applied from a parent.
                v = vi.inflate(R.layout.foablakmenurow2, null);
            }
            FoablakTablazata2 p = items.get(position);
            Log.d("lepesverseny", "Főablak menü 2 összerakása.... " );
            // A null row leaves the inflated view without texts or listeners.
            if ( p != null )
            {

                TextView heti = (TextView) v.findViewById(R.id.hetiTabella);
                TextView havi = (TextView) v.findViewById(R.id.haviTabella);
                TextView negyedeves = (TextView) v.findViewById(R.id.negyedevesTabella);
                TextView eves = (TextView) v.findViewById(R.id.evesTabella);

                heti.setText(p.getHeti());
                havi.setText(p.getHavi());
                negyedeves.setText(p.getNegyedeves());
                eves.setText(p.getEves());

                heti.setOnClickListener( listenerMenu1 );
                havi.setOnClickListener( listenerMenu2 );
                negyedeves.setOnClickListener( listenerMenu3 );
                eves.setOnClickListener( listenerMenu4 );


            }
            return v;
        }

    }

    /**
     * Cell listeners that open the table dialog with the same arguments as the matching menu
     * items; the title text is what selects weekly, monthly, quarterly or yearly.
     */
    View.OnClickListener listenerMenu1 = new View.OnClickListener(){
        public void onClick(View v)
        {
            if ( gmail.equals("") )  finish();

            Hetitabellaablak.newInstance( gmail,  partnerID, adatbazisNeve,  servletURL, "Heti tabella", aktualisEv, aktualisHet).show(fm, "hetitabellaablak");
        }
    };
    View.OnClickListener listenerMenu2 = new View.OnClickListener(){
        public void onClick(View v)
        {
            if ( gmail.equals("") )  finish();
            Hetitabellaablak.newInstance( gmail,  partnerID, adatbazisNeve,  servletURL, "Havi tabella", aktualisEv, aktualisHet).show(fm, "hetitabellaablak");
        }
    };
    View.OnClickListener listenerMenu3 = new View.OnClickListener(){
        public void onClick(View v)
        {
            if ( gmail.equals("") )  finish();
            Hetitabellaablak.newInstance( gmail,  partnerID, adatbazisNeve,  servletURL, "Negyedéves tabella", aktualisEv, aktualisHet).show(fm, "hetitabellaablak");
        }
    };
    View.OnClickListener listenerMenu4 = new View.OnClickListener(){
        public void onClick(View v)
        {
            if ( gmail.equals("") )  finish();
            Hetitabellaablak.newInstance( gmail,  partnerID, adatbazisNeve,  servletURL, "Éves tabella", aktualisEv, aktualisHet).show(fm, "hetitabellaablak");


        }
    };




    /**
     * Admin task that runs the server-side closing procedure ZARAS_2 behind a progress dialog and
     * reports success or the error text.
     */
    private class KeremVarjonAblakZaras extends AsyncTask<String, Void, String>
    {
        private ProgressDialog progressDialog;
        private Context context = null;

        private String s1 = "";
        private String tmpVerzio = "";
        /**
         * 1 when either the raw reply or the decoded reply contains ERROR; onPostExecute picks the
         * dialog from it.
         */
        private int volt_hiba = 0;


        public KeremVarjonAblakZaras(Context context)
        {
            this.context = context;

        }


        @Override
        protected void onPreExecute()
        {

            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("Kérem várjon... ");
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... urls)
        {
            String sql = "";
            sql =  sql + " ";
            sql =  sql + " execute PROCEDURE ZARAS_2 ";

            // The procedure is sent in "DML" mode, as the insert is, since it returns no table.
            String input = SegedFuggvenyek.getInput( partnerID, adatbazisNeve, "LILATOTO_", "DB_PASSWORD", "DML", sql );
            s1 = HTTPServletKomunikacio.kommunikacioServlettel( servletURL, input );
            // The raw reply is kept in s1 for the error dialog; a decoded error replaces it with
            // the decoded text.
            if ( s1.indexOf("ERROR") > -1 )
            {
                Log.d("lepesverseny", "ZARAS ERROR:" + s1 );
                volt_hiba = 1;
            }
            else
            {
                String eredmenyXML = SegedFuggvenyek.Dekodolas(s1);
                if ( eredmenyXML.indexOf("ERROR") > -1 )
                {
                    Log.d("lepesverseny", sql );
                    Log.d("lepesverseny", s1 );
                    Log.d("lepesverseny", "ZARAS ERROR 2:" + eredmenyXML );
                    volt_hiba = 1;
                    s1 = eredmenyXML;
                }
                else
                {
                    volt_hiba = 0;
                }
            }

            return null;
        }

        @Override
        protected void onProgressUpdate(Void... progress) {

        }

        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(String result)
        {
            progressDialog.dismiss();

            Log.d("lepesverseny", "onPostExecute...");

            // Error shows s1; otherwise a fixed success text; both dialogs only close on OK,
            // leaving the screen as it was.
            if ( volt_hiba == 1 )
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(Foablak.this);
                builder.setTitle("Hibaüzenet");
                builder.setMessage(s1);
                builder.setPositiveButton("OK", null);
                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which){
                            case DialogInterface.BUTTON_POSITIVE:
                                break;
                            case DialogInterface.BUTTON_NEGATIVE:
                                break;
                        }
                    }
                };
                builder.setPositiveButton("OK",dialogClickListener);
                builder.show();
            }
            else
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(Foablak.this);
                builder.setTitle("Infrodmáció");
                String uzeneteBeolvasott = "A zárás rendben lefutott!";

                builder.setMessage(uzeneteBeolvasott);
                builder.setPositiveButton("OK", null);
                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which){
                            case DialogInterface.BUTTON_POSITIVE:
                                //Yes button clicked
                                break;
                            case DialogInterface.BUTTON_NEGATIVE:
                                //No button clicked
                                break;
                        }
                    }
                };
                builder.setPositiveButton("OK",dialogClickListener);
                builder.show();
            }
        }

        /**
         * Cancelling the closing task also closes the main screen.
         */
        protected void onCancelled()
        {
            super.onCancelled();
            Log.d("lepesverseny", "onPostExecute...onCancelled");
            finish();
        }

    }




    /**
     * Loads the current weekly ranking and fills the t_ slots; returns the passed status s on
     * success, or the raw or decoded error text, or the parse message.
     */
    private String HetiTabellaFrissitese( String s )
    {
        String sql = "";
        sql =  sql + " ";
        sql =  sql + " select * from VW_AKTUALIS_HETI_TABELLA ";
        // Loads every row of VW_AKTUALIS_HETI_TABELLA; the rows are taken in server order, and
        // that order gives the positions shown.
        String input = SegedFuggvenyek.getInput( partnerID, adatbazisNeve, "LILATOTO_", "DB_PASSWORD", "DDL_XML", sql  );
        String s1 = HTTPServletKomunikacio.kommunikacioServlettel( servletURL, input );
        // An ERROR in the raw reply is returned as is, leaving the t_ slots with their earlier
        // values.
        if ( s1.indexOf("ERROR") > -1 )
        {
        }
        else
        {
            String eredmenyXML = SegedFuggvenyek.Dekodolas(s1);
            Log.d("lepesverseny", "eredmenyXML:" + eredmenyXML );
            if ( eredmenyXML.indexOf("ERROR") > -1 )
            {
                s1 = eredmenyXML;
            }
            else
            {
                // true when the user is already among the first three rows
                Boolean volt = false;
                ArrayList<String[]> myArr = new ArrayList<String[]>();
                String tmp = HTTPServletResponseFeldogozas.xmlFajlboljTableFeltoltes( eredmenyXML , myArr );
                Log.d("lepesverseny", "myArr.size()" + myArr.size() );
                if ( tmp.equals("OK") )
                {
                    for(int i=0;i<myArr.size(); i++)
                    {
                        Log.d("lepesverseny", SegedFuggvenyek.IntToStr(i) );
                        Log.d("lepesverseny", ( myArr.get(i))[0] );
                        Log.d("lepesverseny", ( myArr.get(i))[1] );
                        // Rows 0 to 2 always fill the three top slots and set volt when their name
                        // equals userID.
                        if ( i  == 0)
                        {
                            t_1_1 = ( myArr.get(i))[0];
                            t_1_2 = ( myArr.get(i))[1];
                            if ( userID.equals( ( myArr.get(0))[0] )  == true )
                            {
                                volt = true;
                            }
                        }

                        if ( i  == 1)
                        {
                            t_2_1 = ( myArr.get(i))[0];
                            t_2_2 = ( myArr.get(i))[1];
                            if ( userID.equals( ( myArr.get(i))[0] )  == true )
                            {
                                volt = true;
                            }
                        }

                        if ( i  == 2)
                        {
                            t_3_1 = ( myArr.get(i))[0];
                            t_3_2 = ( myArr.get(i))[1];
                            if ( userID.equals( ( myArr.get(i))[0] )  == true )
                            {
                                volt = true;
                            }
                        }

                        // When the user is already in the top three, slot 4 simply shows the
                        // fourth row with position "4".
                        if ( i  == 3)
                        {
                            if ( volt == true )
                            {
                                t_4_0 = SegedFuggvenyek.IntToStr(i+1);
                                t_4_1 = ( myArr.get(i))[0];
                                t_4_2 = ( myArr.get(i))[1];
                            }
                        }

                        // When the user is the last row, slot 5 shows them, so slot 4 shows the
                        // fourth row; with 10 rows and the user last, slot 4 is position "4" and
                        // slot 5 is position "10".
                        if ( i  == 3 && userID.equals( ( myArr.get( myArr.size()-1 ) )[0] )  == true )
                        {
                            t_4_0 = SegedFuggvenyek.IntToStr(i+1);
                            t_4_1 = ( myArr.get(i))[0];
                            t_4_2 = ( myArr.get(i))[1];
                        }
                        else
                        {
                            // Otherwise slot 4 is the user's own row when it lies at index 3 or
                            // later and is not the last row; with 10 rows and the user at index 6,
                            // slot 4 shows position "7".
                            if ( userID.equals( ( myArr.get( myArr.size()-1 ) )[0] ) == false )
                            {
                                if ( volt == false )
                                {
                                    if ( i > 2 )
                                    {
                                        if ( userID.equals( ( myArr.get(i))[0] ) )
                                        {
                                            t_4_0 = SegedFuggvenyek.IntToStr(i+1);
                                            t_4_1 = ( myArr.get(i))[0];
                                            t_4_2 = ( myArr.get(i))[1];
                                        }
                                    }
                                }
                            }

                        }

                        // Slot 5 is always the last row with its 1-based position, so with 10 rows
                        // t_5_0 is "10"; with only one row, slot 1 and slot 5 show the same row.
                        if ( i  == myArr.size()-1 )
                        {
                            t_5_0 = SegedFuggvenyek.IntToStr(i+1);
                            t_5_1 = ( myArr.get(i))[0];
                            t_5_2 = ( myArr.get(i))[1];
                        }

                    }
                    // Success hands back the caller's status, so the startup task can keep "ok" or
                    // "REGISZTRACIO".
                    s1 = s;
                }
                else
                {
                    s1 = tmp;
                }

            }
        }

        return s1;
    }

    /**
     * Copies the t_ slots into the five ranking rows of the layout; it makes no network call, so
     * it shows whatever the last HetiTabellaFrissitese left, and empty strings before any refresh.
     */
    private void HetiTabellaMegjekenites( )
    {
        TextView textView1_2 = (TextView) findViewById(R.id.textView1_2);
        textView1_2.setText( t_1_1 );
        TextView textView1_3 = (TextView) findViewById(R.id.textView1_3);
        textView1_3.setText( t_1_2 );

        TextView textView2_2 = (TextView) findViewById(R.id.textView2_2);
        textView2_2.setText( t_2_1 );
        TextView textView2_3 = (TextView) findViewById(R.id.textView2_3);
        textView2_3.setText( t_2_2 );

        TextView textView3_2 = (TextView) findViewById(R.id.textView3_2);
        textView3_2.setText( t_3_1 );
        TextView textView3_3 = (TextView) findViewById(R.id.textView3_3);
        textView3_3.setText( t_3_2 );

        TextView textView4_1 = (TextView) findViewById(R.id.textView4_1);
        textView4_1.setText( t_4_0 );
        TextView textView4_2 = (TextView) findViewById(R.id.textView4_2);
        textView4_2.setText( t_4_1 );
        TextView textView4_3 = (TextView) findViewById(R.id.textView4_3);
        textView4_3.setText( t_4_2 );

        TextView textView5_1 = (TextView) findViewById(R.id.textView5_1);
        textView5_1.setText( t_5_0 );
        TextView textView5_2 = (TextView) findViewById(R.id.textView5_2);
        textView5_2.setText( t_5_1 );
        TextView textView5_3 = (TextView) findViewById(R.id.textView5_3);
        textView5_3.setText( t_5_2 );



    }


}
