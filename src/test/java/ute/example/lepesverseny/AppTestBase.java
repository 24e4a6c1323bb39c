package ute.example.lepesverseny;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The app under Robolectric against the servlet stand-in and the Firebird database
 * (stubs/servlet_start.sh). Each test starts from empty tables.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	@Before
	public void uresAdatbazis() {
		// the AsyncTasks run at once; their onPostExecute waits for the main looper
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		dml("delete from LEPESSZAM");
		dml("delete from UZENET");
		dml("delete from TROFEAK");
		dml("delete from TABELLA");
		dml("delete from FELHASZNALO");
		dml("update NAPTAR set ZARAS = 0");
		dml("update BEALLITAS set VERZIO = '1.30'");
	}

	/** One statement through the app's own servlet call; the answer must be OK. */
	static void dml(String sql) {
		String valasz = HTTPServletKomunikacio.kommunikacioServlettel(new Foablak().servletURL,
				SegedFuggvenyek.getInput("0", "", "LILATOTO_", "", "DML", sql));
		assertEquals(sql, "OK", SegedFuggvenyek.Dekodolas(valasz));
	}

	/** Runs the steps while the servlet can't be reached (nothing listens on the proxy port). */
	static void szerverNelkul(Runnable lepesek) {
		String port = System.getProperty("https.proxyPort");
		System.setProperty("https.proxyPort", "1");
		try {
			lepesek.run();
		} finally {
			System.setProperty("https.proxyPort", port);
		}
	}

	/** Foablak as the launcher opens it, the e-mail alone on the phone's account list. */
	static Foablak indit(String email) {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(AccountManager.get(app)).removeAllAccounts();
		shadowOf(AccountManager.get(app)).addAccount(new Account(email, "com.google"));
		shadowOf(app).grantPermissions(Manifest.permission.GET_ACCOUNTS);
		return inditas();
	}

	static Foablak inditas() {
		Foablak foablak = Robolectric.buildActivity(Foablak.class).setup().get();
		idle();
		return foablak;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static String cim(Dialog d) {
		return String.valueOf(shadowOf(d).getTitle());
	}

	static String uzenet() {
		return String.valueOf(shadowOf(dialog()).getMessage());
	}

	/** Types into the last dialog's input field, then presses its positive button. */
	static void beir(String szoveg) {
		((EditText) shadowOf(dialog()).getView()).setText(szoveg);
		gomb(AlertDialog.BUTTON_POSITIVE);
	}

	static void gomb(int melyik) {
		dialog().getButton(melyik).performClick();
		idle();
	}

	static String szoveg(Foablak foablak, int id) {
		return ((TextView) foablak.findViewById(id)).getText().toString();
	}

	static DialogFragment ablak(Foablak foablak, String tag) {
		return (DialogFragment) foablak.getSupportFragmentManager().findFragmentByTag(tag);
	}

	/** A list's row views, as its adapter makes them. */
	static List<View> sorNezetek(DialogFragment ablak, int listaId) {
		ListView lista = (ListView) ablak.getView().findViewById(listaId);
		List<View> sorok = new ArrayList<View>();
		for (int i = 0; i < lista.getCount(); i++) sorok.add(lista.getAdapter().getView(i, null, lista));
		return sorok;
	}

	/** A list's rows, each the texts of its views joined by spaces. */
	static List<String> sorok(DialogFragment ablak, int listaId) {
		List<String> sorok = new ArrayList<String>();
		for (View sor : sorNezetek(ablak, listaId)) sorok.add(szovegek(sor).trim());
		return sorok;
	}

	private static String szovegek(View v) {
		if (v instanceof TextView) return ((TextView) v).getText() + " ";
		String s = "";
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) s += szovegek(((ViewGroup) v).getChildAt(i));
		}
		return s;
	}
}
