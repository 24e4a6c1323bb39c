/*
 * Tests the main window end to end against the database through AppTestBase. Each test seeds rows
 * with dml, launches the window for one account, and reads its views, toasts and dialogs. The
 * tests cover the startup ranking rows, a version mismatch, a missing permission, no network, an
 * unreachable server, refresh, the admin closing, help and the envelope message.
 */
package ute.example.lepesverseny;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class FoablakTest extends AppTestBase {

	@Test
	public void inditasANevAVerzioAzElsoHaromASajatSorEsAzUtolso() {
		dml("insert into FELHASZNALO (EMAIL, USERNAME) values ('anna@mail.example', 'Anna')");
		dml("insert into FELHASZNALO (EMAIL, USERNAME) values ('p1@mail.example', 'Első')");
		dml("insert into FELHASZNALO (EMAIL, USERNAME) values ('p2@mail.example', 'Második')");
		dml("insert into FELHASZNALO (EMAIL, USERNAME) values ('p3@mail.example', 'Harmadik')");
		dml("insert into FELHASZNALO (EMAIL, USERNAME) values ('p4@mail.example', 'Negyedik')");
		dml("insert into FELHASZNALO (EMAIL, USERNAME) values ('p6@mail.example', 'Utolsó')");
		dml("insert into LEPESSZAM values ('p1@mail.example', current_date, 9000)");
		dml("insert into LEPESSZAM values ('p2@mail.example', current_date, 8000)");
		dml("insert into LEPESSZAM values ('p3@mail.example', current_date, 7000)");
		dml("insert into LEPESSZAM values ('p4@mail.example', current_date, 6000)");
		dml("insert into LEPESSZAM values ('anna@mail.example', current_date, 5000)");
		dml("insert into LEPESSZAM values ('p6@mail.example', current_date, 1000)");
		dml("insert into UZENET (EMAIL, TARGY, UZENETT, ANIMACIO) values ('anna@mail.example', 'Gratulálok', 'Megnyerted!', '1')");

		Foablak foablak = indit("anna@mail.example");

		assertEquals("név: Anna", szoveg(foablak, R.id.textView1));
		assertEquals("Verzió: 1.30", szoveg(foablak, R.id.textView2).trim());
		// Columns 2 and 3 of each row are the name and the step count.
		assertEquals("Első 9000 Második 8000 Harmadik 7000", szoveg(foablak, R.id.textView1_2) + " "
				+ szoveg(foablak, R.id.textView1_3) + " " + szoveg(foablak, R.id.textView2_2) + " "
				+ szoveg(foablak, R.id.textView2_3) + " " + szoveg(foablak, R.id.textView3_2) + " "
				+ szoveg(foablak, R.id.textView3_3));
		assertEquals("5 Anna 5000 6 Utolsó 1000", szoveg(foablak, R.id.textView4_1) + " "
				+ szoveg(foablak, R.id.textView4_2) + " " + szoveg(foablak, R.id.textView4_3) + " "
				+ szoveg(foablak, R.id.textView5_1) + " " + szoveg(foablak, R.id.textView5_2) + " "
				+ szoveg(foablak, R.id.textView5_3));
		// The message inserted with ANIMACIO '1' is expected to show both envelope views and the
		// congratulation toast; compare the envelope test below, where a message without it leaves
		// swing_play3 invisible.
		assertEquals(View.VISIBLE, foablak.findViewById(R.id.swing_play2).getVisibility());
		assertEquals(View.VISIBLE, foablak.findViewById(R.id.swing_play3).getVisibility());
		assertEquals("GRATULÁLOK a szép eredményhez!!!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void masSzerverVerzioInformaciotAd() {
		dml("insert into FELHASZNALO (EMAIL, USERNAME) values ('anna@mail.example', 'Anna')");
		// The setup writes version 1.30, so 1.31 in the database is a mismatch, and startup shows
		// the information dialog with string s1.
		dml("update BEALLITAS set VERZIO = '1.31'");

		Foablak foablak = indit("anna@mail.example");

		assertEquals("Információ", cim(dialog()));
		assertEquals(foablak.getString(R.string.s1), uzenet());
	}

	@Test
	public void engedelyNelkulUjrainditastKer() {
		// inditas skips indit, so this test adds no account and grants no GET_ACCOUNTS, which
		// leads to the restart dialog.
		Foablak foablak = inditas();

		assertEquals("Program Újraindítása", cim(dialog()));
		gomb(AlertDialog.BUTTON_POSITIVE);
		assertTrue(foablak.isFinishing());
	}

	@Test
	public void halozatNelkulHibauzenetUtanKilep() {
		// A null active network makes startup report that there is no Internet access.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

		Foablak foablak = indit("anna@mail.example");

		assertEquals("Hibaüzenet!!!", cim(dialog()));
		assertTrue(uzenet().startsWith("Sajnos pillanatnyilag nincs Internet elérés"));
		gomb(AlertDialog.BUTTON_POSITIVE);
		assertTrue(foablak.isFinishing());
	}

	@Test
	public void szerverHibaHibauzenetUtanKilep() {
		// Inside this block every servlet call fails, startup included, because the HTTPS proxy
		// port points at 1. The error text therefore begins with ERROR.
		szerverNelkul(() -> {
			Foablak foablak = indit("anna@mail.example");

			assertEquals("Hibaüzenet!!!", cim(dialog()));
			assertTrue(uzenet().startsWith("ERROR"));
			gomb(AlertDialog.BUTTON_POSITIVE);
			assertTrue(foablak.isFinishing());
		});
	}

	@Test
	public void frissitesUjraOlvassaAzAktualisHetet() {
		dml("insert into FELHASZNALO (EMAIL, USERNAME) values ('anna@mail.example', 'Anna')");
		dml("insert into FELHASZNALO (EMAIL, USERNAME) values ('bela@mail.example', 'Béla')");
		dml("insert into LEPESSZAM values ('anna@mail.example', current_date, 100)");
		Foablak foablak = indit("anna@mail.example");
		// Only the account has steps at launch, so it heads row one. The second player's steps are
		// inserted afterwards and show only after refresh.
		assertEquals("Anna", szoveg(foablak, R.id.textView1_2));

		dml("insert into LEPESSZAM values ('bela@mail.example', current_date, 500)");
		foablak.findViewById(R.id.refreshIkon).performClick();

		// Refresh re-reads the week, so 500 steps now rank above 100.
		assertEquals("Béla 500 Anna 100", szoveg(foablak, R.id.textView1_2) + " " + szoveg(foablak, R.id.textView1_3)
				+ " " + szoveg(foablak, R.id.textView2_2) + " " + szoveg(foablak, R.id.textView2_3));
	}

	@Test
	public void adminZarasaCsakAdminnakEsHibatIsJelez() {
		dml("insert into FELHASZNALO (EMAIL, USERNAME) values ('anna@mail.example', 'Anna')");
		dml("insert into FELHASZNALO (EMAIL, USERNAME) values ('admin@mail.example', 'Admin')");
		Foablak anna = indit("anna@mail.example");
		AlertDialog elotte = dialog();
		shadowOf(anna).clickMenuItem(R.id.admin);
		idle();
		// For a regular account the admin item opens nothing: the latest dialog is still the same
		// object as before the click.
		assertSame(elotte, dialog());

		// A second launch, this time for the admin account; dialog() keeps returning the latest
		// dialog across both windows.
		Foablak foablak = indit("admin@mail.example");
		shadowOf(foablak).clickMenuItem(R.id.admin);
		assertEquals("Biztosan futtatni akarja a heti zárást??", uzenet());
		gomb(AlertDialog.BUTTON_POSITIVE);
		assertEquals("A zárás rendben lefutott!", uzenet());

		// The confirmation is accepted, but the closing call cannot reach the server. The error
		// dialog's title here has no exclamation marks, unlike the startup error.
		szerverNelkul(() -> {
			shadowOf(foablak).clickMenuItem(R.id.admin);
			gomb(AlertDialog.BUTTON_POSITIVE);
			assertEquals("Hibaüzenet", cim(dialog()));
			assertTrue(uzenet().startsWith("ERROR"));
		});
	}

	@Test
	public void sugoASugoSzoveget() {
		Foablak foablak = indit("anna@mail.example");
		shadowOf(foablak).clickMenuItem(R.id.sugo);

		assertEquals("Súgó", cim(dialog()));
		assertEquals(foablak.getString(R.string.sugo), uzenet());
	}

	@Test
	public void boritekAzOlvasatlanUzenetetMutatjaEsOlvasottraAllitja() {
		dml("insert into FELHASZNALO (EMAIL, USERNAME) values ('anna@mail.example', 'Anna')");
		// A message row without ANIMACIO; swing_play3 stays invisible below.
		dml("insert into UZENET (EMAIL, TARGY, UZENETT) values ('anna@mail.example', 'Hír', 'Új hét kezdődik')");
		Foablak foablak = indit("anna@mail.example");
		assertEquals(View.INVISIBLE, foablak.findViewById(R.id.swing_play3).getVisibility());

		// Tapping the envelope opens the Help fragment with the message text and hides the
		// envelope.
		foablak.findViewById(R.id.swing_play2).performClick();
		idle();

		TextView help = (TextView) ablak(foablak, Help.TAG).getView().findViewById(R.id.textView1);
		assertEquals("Új hét kezdődik", help.getText().toString().trim());
		assertEquals(View.INVISIBLE, foablak.findViewById(R.id.swing_play2).getVisibility());
		// A fresh launch also keeps the envelope hidden, so reading the message is recorded in the
		// database, not only in the view.
		assertEquals(View.INVISIBLE, indit("anna@mail.example").findViewById(R.id.swing_play2).getVisibility());
	}
}
