package ute.example.lepesverseny;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The start (README): Robolectric is the app's host, standing in for the phone. Foablak is opened as a
 * launcher opens it, with -Demail=... on the phone's account list and GET_ACCOUNTS granted, as the
 * phone's owner would. It prints what the main window shows and every dialog that opens. Then it does
 * what -Dmuveletek=a,b,... asks, in order, as a user would, printing what each opens:
 *   heti, havi, negyedeves, eves, profil, lepesek, admin, sugo   the menu item of that id
 *   frissit, szem, boritek                                       the refresh, eye or envelope icon
 *   ok                                                           the last dialog's positive button
 *   nev=BECENEV                                                  types the nickname, then OK
 *   lepes=YYYY-MM-DD=SZAM                                        taps that day in Lépések, types, OK
 */
@RunWith(RobolectricTestRunner.class)
public class Inditas {

	private final Set<Object> kiirt = new HashSet<Object>();
	private Foablak foablak;

	@Test
	public void indit() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(AccountManager.get(app)).addAccount(new Account(System.getProperty("email"), "com.google"));
		shadowOf(app).grantPermissions(Manifest.permission.GET_ACCOUNTS);
		foablak = Robolectric.buildActivity(Foablak.class).setup().get();
		kiir();
		for (String muvelet : System.getProperty("muveletek", "").split(",")) {
			if (muvelet.isEmpty()) continue;
			System.out.println("\n> " + muvelet);
			muvelet(muvelet);
			kiir();
		}
	}

	private void muvelet(String muvelet) {
		String[] m = muvelet.split("=", -1);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (m[0].equals("frissit")) foablak.findViewById(R.id.refreshIkon).performClick();
		else if (m[0].equals("szem")) foablak.findViewById(R.id.szemIkon).performClick();
		else if (m[0].equals("boritek")) foablak.findViewById(R.id.swing_play2).performClick();
		else if (m[0].equals("ok")) dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		else if (m[0].equals("nev")) beir(dialog, m[1]);
		else if (m[0].equals("lepes")) {
			ListView lista = (ListView) foablak.getSupportFragmentManager().findFragmentByTag(Adatmodositas.TAG)
					.getView().findViewById(R.id.adatmodositasListView1);
			for (int i = 0; i < lista.getCount(); i++) {
				if (((AdatmodositoTablazata) lista.getItemAtPosition(i)).getDatum().equals(m[1])) {
					lista.getAdapter().getView(i, null, lista).findViewById(R.id.datum).performClick();
				}
			}
			if (ShadowAlertDialog.getLatestAlertDialog() != dialog) beir(ShadowAlertDialog.getLatestAlertDialog(), m[2]);
		}
		else shadowOf(foablak).clickMenuItem(foablak.getResources().getIdentifier(m[0], "id", foablak.getPackageName()));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void beir(AlertDialog dialog, String szoveg) {
		((EditText) shadowOf(dialog).getView()).setText(szoveg);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
	}

	/** The main window when it has changed, then each dialog that has opened since the last print. */
	private void kiir() {
		shadowOf(Looper.getMainLooper()).idle();
		StringBuilder ablak = new StringBuilder(szoveg(foablak.findViewById(R.id.textView1)) + "\n"
				+ szoveg(foablak.findViewById(R.id.textView2)).trim() + "\n");
		for (int sor = 1; sor <= 5; sor++) {
			ablak.append(sor).append(". sor: ");
			for (int oszlop = 1; oszlop <= 3; oszlop++) {
				ablak.append(szoveg(foablak.findViewById(foablak.getResources().getIdentifier(
						"textView" + sor + "_" + oszlop, "id", foablak.getPackageName()))));
			}
			ablak.append("\n");
		}
		ablak.append("boríték: ").append(foablak.findViewById(R.id.swing_play2).getVisibility() == View.VISIBLE
				? "látszik" : "nem látszik");
		if (kiirt.add(ablak.toString())) System.out.println(ablak);
		for (Fragment f : foablak.getSupportFragmentManager().getFragments()) {
			if (f instanceof DialogFragment && kiirt.add(f)) {
				Dialog d = ((DialogFragment) f).getDialog();
				kiirt.add(d);
				System.out.println("[" + shadowOf(d).getTitle() + "]" + szoveg(f.getView()));
			}
		}
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d.isShowing() && !(d instanceof ProgressDialog) && d instanceof AlertDialog && kiirt.add(d)) {
				ShadowAlertDialog s = shadowOf((AlertDialog) d);
				System.out.println("[" + s.getTitle() + "] " + (s.getMessage() == null ? "" : s.getMessage())
						+ (s.getView() instanceof EditText ? " (beviteli mező)" : ""));
			}
		}
	}

	/** The texts of a view, a list's rows each on its own line, an image by its resource's name. */
	private String szoveg(View v) {
		StringBuilder s = new StringBuilder();
		if (v instanceof ListView) {
			ListView lista = (ListView) v;
			for (int i = 0; i < lista.getCount(); i++) s.append("\n    ").append(szoveg(lista.getAdapter().getView(i, null, lista)));
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) s.append(szoveg(((ViewGroup) v).getChildAt(i)));
		} else if (v instanceof TextView) {
			s.append(((TextView) v).getText()).append(" ");
		} else if (v instanceof ImageView && ((ImageView) v).getDrawable() != null) {
			int kep = shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId();
			if (kep > 0) s.append("[").append(v.getResources().getResourceEntryName(kep)).append("] ");
		}
		return s.toString();
	}
}
